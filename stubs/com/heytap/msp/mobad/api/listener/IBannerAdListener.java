package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's banner callbacks (see ad.BannerAd). */
public interface IBannerAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();
}
