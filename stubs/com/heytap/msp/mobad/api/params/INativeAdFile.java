package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's image of a native ad (see ad.NativeAd). */
public interface INativeAdFile {
    String getUrl();
}
