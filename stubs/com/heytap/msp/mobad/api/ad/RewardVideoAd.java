package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO ad SDK's rewarded video, an ad service that is not rebuilt here. A load
 * answers on the main thread, failing when the position id is empty; showAd() plays the video
 * through to its reward and close.
 */
public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.i("RewardVideoAd", "load " + posId + ", fetch timeout " + params.fetchTimeout + " ms");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(NativeAdError.CODE_NO_POS_ID, NativeAdError.MSG_NO_POS_ID);
                    listener.onAdFailed(NativeAdError.MSG_NO_POS_ID);
                } else {
                    listener.onAdSuccess();
                }
            }
        });
    }

    public void showAd() {
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward();
                listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
            }
        });
    }
}
