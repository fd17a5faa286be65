/*
 * Robolectric tests of the activity's ad calls: banner, floating icon ad, native ad and its time
 * gap, picture ad and rewarded video. Each test launches the activity with
 * UnityPlayerActivityTest.launch, calls an ad method, then checks what was added to the content
 * frame, fields the activity keeps, toasts, and log lines from the stub ad classes and the engine.
 * The stubs answer loads on the main looper, so a test idles it before it expects a load's result.
 */
package com.melvonor.aaa;

import static com.melvonor.aaa.UnityPlayerActivityTest.launch;
import static com.melvonor.aaa.UnityPlayerActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Tests take an ad's overlay to be the newest child of the content frame, so this is called
     * right after the show under test.
     */
    private static ViewGroup lastOverlay(UnityPlayerActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * A shown ad counts as one more child; a refused or unloaded ad leaves the count unchanged.
     */
    private static int overlays(UnityPlayerActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    // Returns the time now, early enough in its second that the clock does not turn a second
    // before the activity reads it.
    private static long earlyInTheSecond() throws InterruptedException {
        long now = System.currentTimeMillis();
        // For example, a reading of 12.700 s sleeps until just after 13.000, so offsets of whole
        // seconds such as 12000 or 14000 ms do not cross a second boundary before the activity
        // reads the clock.
        while (now % 1000 > 500) {
            Thread.sleep(50);
            now = System.currentTimeMillis();
        }
        return now;
    }

    // Waits for Universal Image Loader, which decodes on its own threads, to show a bitmap.
    private static boolean showsBitmap(ImageView view) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; each round idles the main looper so a
        // display step the loader posted back can run.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void bannerReplacesThePreviousOne() {
        UnityPlayerActivity activity = launch().get();
        activity.ShowBanner();
        ViewGroup first = activity.bannerView;
        // A second call must empty the first banner's holder rather than stack a new banner on it.
        activity.ShowBanner();
        // The banner stub posts its load answer, so the shown ad and its log line appear only
        // after this idle.
        ShadowLooper.idleMainLooper();
        assertEquals(0, first.getChildCount());
        assertEquals(0.25f, activity.bannerView.getAlpha(), 0);
        assertEquals(1, ((ViewGroup) activity.bannerView.findViewById(R.id.ad_container)).getChildCount());
        assertTrue(logged(UnityPlayerActivity.TAG, "横幅展示了"));
    }

    @Test
    public void floatingAdShowsOnceLoadedAndCloses() throws InterruptedException {
        UnityPlayerActivity activity = launch().get();
        int before = overlays(activity);
        // The launch's load has not been delivered yet, so no ad exists and nothing is added.
        activity.showFloatingAd();
        assertEquals(before, overlays(activity));
        ShadowLooper.idleMainLooper();
        activity.showFloatingAd();
        NativeAd ad = activity.mNativeiconAd;
        // A repeated show must neither add a second overlay nor replace the loaded ad, as the next
        // two checks require.
        activity.showFloatingAd();
        assertEquals(before + 1, overlays(activity));
        assertSame(ad, activity.mNativeiconAd);
        ViewGroup overlay = lastOverlay(activity);
        View container = overlay.findViewById(R.id.native_ad_container_small);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(showsBitmap((ImageView) overlay.findViewById(R.id.img_iv_small)));
        assertTrue(showsBitmap((ImageView) overlay.findViewById(R.id.logo_iv_small)));
        // The click must reach the ad data, which the stub logs with the floating position id.
        container.performClick();
        assertTrue(logged("NativeAd", "click " + UnityPlayerActivity.Floating_ID));
        overlay.findViewById(R.id.close_iv_small).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void nativeAdShowsItsContentAndReloadsOnClose() throws InterruptedException {
        UnityPlayerActivity activity = launch().get();
        // Twenty seconds since the last load clears the gap measured in the next test, so the ad
        // shows at once.
        activity.LastTime = earlyInTheSecond() - 20000;
        activity.ADShowNative();
        ViewGroup overlay = lastOverlay(activity);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.native_ad_container).getVisibility());
        // Title, description and button text must come straight from the loaded ad data.
        assertEquals(activity.mINativeAdData.getTitle(), ((TextView) overlay.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(activity.mINativeAdData.getDesc(), ((TextView) overlay.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(activity.mINativeAdData.getClickBnText(), ((TextView) overlay.findViewById(R.id.xiazai_bn)).getText().toString());
        assertTrue(showsBitmap((ImageView) overlay.findViewById(R.id.img_iv)));
        overlay.findViewById(R.id.xiazai_bn).performClick();
        assertTrue(logged("NativeAd", "click " + UnityPlayerActivity.Native_ID));
        // Closing must request a new load, whose answer arrives on the looper and moves LastTime
        // past this saved value.
        long lastLoad = activity.LastTime;
        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, overlay.findViewById(R.id.native_ad_container).getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.LastTime > lastLoad);
    }

    @Test
    public void nativeAdNeedsMoreThanTwelveSecondsSinceTheLastLoad() throws InterruptedException {
        UnityPlayerActivity activity = launch().get();
        int before = overlays(activity);
        // Exactly 12 s since the last load is refused, while 14 s and 60 s are accepted, so the
        // limit lies between 12 and 14 whole seconds.
        activity.LastTime = earlyInTheSecond() - 12000;
        // ShowCpVideoAd is expected to take the native-ad path, so it obeys the same gap.
        activity.ShowCpVideoAd();
        assertEquals(before, overlays(activity));
        activity.LastTime = earlyInTheSecond() - 14000;
        activity.ShowCpVideoAd();
        assertEquals(before + 1, overlays(activity));
        activity.LastTime = earlyInTheSecond() - 60000;
        activity.ShowCpVideoAd();
        assertEquals(before + 2, overlays(activity));
        // A load that finished after the request counts as 59 s.
        activity.LastTime = earlyInTheSecond() + 1000;
        activity.ShowCpVideoAd();
        assertEquals(before + 3, overlays(activity));
    }

    @Test
    public void failedNativeLoadShowsNothingAndTheNextRequestReloads() throws InterruptedException {
        String id = UnityPlayerActivity.Native_ID;
        // An empty position id makes the native stub fail every load; finally restores the static
        // field so later tests get their id back.
        UnityPlayerActivity.Native_ID = "";
        try {
            UnityPlayerActivity activity = launch().get();
            assertEquals(null, activity.mINativeAdData);
            int before = overlays(activity);
            activity.LastTime = earlyInTheSecond() - 20000;
            activity.ADShowNative();
            ShadowLooper.idleMainLooper();
            assertEquals(before, overlays(activity));
            long failures = ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream()
                    .filter(i -> i.msg.startsWith("加载原生广告失败")).count();
            // The two failures are the load made at launch and the reload this request makes.
            assertEquals(2, failures);
        } finally {
            UnityPlayerActivity.Native_ID = id;
        }
    }

    @Test
    public void pictureAdShowsAndClosingFetchesANewOne() {
        UnityPlayerActivity activity = launch().get();
        activity.ADShowTable();
        ViewGroup overlay = lastOverlay(activity);
        View container = overlay.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(overlay.findViewById(R.id.logo_iv) instanceof ImageView);
        INativeAdData used = activity.mINativeAdData1;
        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
        ShadowLooper.idleMainLooper();
        // Each stub load answers with a new data object, so a different instance proves that
        // closing fetched again.
        assertNotSame(used, activity.mINativeAdData1);
    }

    @Test
    public void rewardedVideoRewardsAndOnlyIndexOneReachesTheGame() {
        UnityPlayerActivity activity = launch().get();
        // Index "2" earns only the toast; index "1" alone sends Addonelive to the game.
        activity.ADShowAward("2");
        // The stub runs start, completion, reward and close in one posted task, so one idle plays
        // the whole video.
        ShadowLooper.idleMainLooper();
        assertEquals("发放成功", ShadowToast.getTextOfLatestToast());
        assertFalse(logged(UnityPlayer.TAG, "UnitySendMessage"));
        activity.ADShowAward("1");
        ShadowLooper.idleMainLooper();
        assertTrue(logged(UnityPlayer.TAG, "UnitySendMessage GameplayDirector.Addonelive()"));
    }

    @Test
    public void rewardedVideoThatFailsToLoadSaysSo() {
        String id = UnityPlayerActivity.Reward_ID;
        // With an empty id the load fails, and showing must then toast a playback failure.
        UnityPlayerActivity.Reward_ID = "";
        try {
            UnityPlayerActivity activity = launch().get();
            activity.ADShowAward("1");
            ShadowLooper.idleMainLooper();
            assertEquals("播放视频失败", ShadowToast.getTextOfLatestToast());
        } finally {
            UnityPlayerActivity.Reward_ID = id;
        }
    }
}
