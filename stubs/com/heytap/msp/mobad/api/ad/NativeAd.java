package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO ad SDK's native ad, an ad service that is not rebuilt here. A load
 * answers on the main thread with one ad whose images are framework drawables (drawable:// URLs,
 * which Universal Image Loader shows with no network), or fails when the position id is empty.
 * Impressions and clicks are logged with the position id; destroyAd() makes the ad invalid.
 */
public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onAdFailed(new NativeAdError(NativeAdError.CODE_NO_POS_ID, NativeAdError.MSG_NO_POS_ID));
                } else {
                    listener.onAdSuccess(Collections.<INativeAdData>singletonList(new AdData()));
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static INativeAdFile file(final int drawable) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return "drawable://" + drawable;
            }
        };
    }

    private class AdData implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return !destroyed;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file(android.R.drawable.ic_menu_gallery));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file(android.R.drawable.star_big_on);
        }

        @Override
        public String getTitle() {
            return "广告 " + posId;
        }

        @Override
        public String getDesc() {
            return "广告服务替身的原生广告";
        }

        @Override
        public String getClickBnText() {
            return "查看";
        }

        @Override
        public void onAdShow(View view) {
            Log.i("NativeAd", "impression " + posId);
        }

        @Override
        public void onAdClick(View view) {
            Log.i("NativeAd", "click " + posId);
        }
    }
}
