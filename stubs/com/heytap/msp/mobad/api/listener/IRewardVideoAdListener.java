/*
 * Load and playback callbacks of a rewarded video.
 */
package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's rewarded-video callbacks (see ad.RewardVideoAd). */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long currentPosition);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long currentPosition);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
