package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;

/**
 * Stand-in for the OPPO ad SDK's banner, an ad service that is not rebuilt here. Its view is a
 * plain solid bar with a word on it; a load is answered on the main thread, and fails when the
 * position id is empty.
 */
public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private TextView adView;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new TextView(activity);
            adView.setText("广告");
            adView.setGravity(Gravity.CENTER);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(Color.rgb(0x39, 0x49, 0xAB));
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            adView.setPadding(padding, padding, padding, padding);
        }
        return adView;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(NativeAdError.CODE_NO_POS_ID, NativeAdError.MSG_NO_POS_ID);
                    listener.onAdFailed(NativeAdError.MSG_NO_POS_ID);
                } else {
                    Log.i("BannerAd", "impression " + posId);
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    /** A destroyed banner reports nothing more. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
