/*
 * Robolectric tests of the activity's launch, lifecycle, input, real-name check, back key and menu
 * calls, plus the launch and log helpers that AdsTest also uses. The game-centre and ad stubs
 * answer on the main looper, so tests idle it, some over set spans of looper time to reach delayed
 * steps. Results are read from the content frame, dialogs, preferences, toasts and log lines.
 */
package com.melvonor.aaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvonor.aaa.privacyview.PrivacyPolicyActivity;
import com.melvonor.aaa.privacyview.SPUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Runs the launcher intent through create, start, resume and visible, then idles the main
     * looper once to deliver what the stubs posted during startup; delayed posts stay queued.
     */
    static ActivityController<UnityPlayerActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static boolean logged(String tag, String text) {
        // Matches any log entry of the tag that contains the text; Robolectric clears the log
        // between tests.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchShowsTheEngineSignsInAndLoadsAds() {
        UnityPlayerActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The engine view must be first in the content frame and hold focus.
        assertTrue(content.getChildAt(0).hasFocus());
        assertTrue(logged(GameCenterSDK.TAG, "doReportUserGameInfoData"));
        assertTrue(activity.isJiaZai);
        assertTrue(activity.isJiaZai1);
        // Setting AUTO first proves that LEGACY_MANUAL, read after three seconds of looper time,
        // is written by a delayed step of the activity.
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.AUTO;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
    }

    @Test
    public void lifecycleAndInputReachTheEngine() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        activity.ShowBanner();
        // Pausing must pause the engine and clear the banner shown before it.
        controller.pause().resume();
        assertTrue(logged(UnityPlayer.TAG, "pause"));
        assertEquals(0, activity.bannerView.getChildCount());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(logged(UnityPlayer.TAG, "injectEvent MotionEvent"));
        // RUNNING_LOW must not reach the engine's low-memory call, but RUNNING_CRITICAL must.
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logged(UnityPlayer.TAG, "lowMemory"));
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(logged(UnityPlayer.TAG, "lowMemory"));
        controller.pause().stop().destroy();
        assertTrue(logged(UnityPlayer.TAG, "quit"));
    }

    @Test
    public void refusedRealNameCheckShowsTheDialogWhoseExitStoresAndFinishes() {
        UnityPlayerActivity activity = launch().get();
        // Ten seconds of looper time lets the delayed real-name check run; the stub refuses it
        // unless an age was set.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        VerifiedInfo dialog = (VerifiedInfo) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog is 80% of the display width, truncated: 480 px gives 384.
        assertEquals((int) (width * 0.8), dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences sp = activity.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE);
        // Exit must store version code 1 and a false privacy flag in share_data before the
        // activity finishes.
        assertEquals(1, sp.getLong("sp_version_code", 0));
        assertFalse(sp.getBoolean("sp_privacy", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInDismissesTheRealNameDialog() {
        UnityPlayerActivity activity = launch().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Signing in again after the dialog appears must dismiss it once the stub's posted success
        // is delivered.
        activity.oppoInto();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void verifiedPlayerGetsNoDialog() {
        launch();
        // Setting the age after launch still counts because the check runs only after a delay;
        // success is logged and no dialog is made.
        GameCenterSDK.getInstance().setVerifiedAge(18);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged(UnityPlayerActivity.TAG, "实名验证成功"));
    }

    @Test
    public void backExitsThroughTheGameCentreAndOtherKeysAreNotConsumed() {
        UnityPlayerActivity activity = launch().get();
        // Keys other than back are left unhandled, so default handling still sees them.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Back goes to the game centre's exit, which the stub confirms in a post; afterwards the
        // process is killed and the activity finishes.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoIsToasted() {
        // The sign-in posted at launch must have completed, since the stub fails user-info
        // requests before it; the toast then holds the JSON answer.
        launch().get().getUser("a", "b");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"ssoid\""));
    }

    @Test
    public void moreGamesAsksForTheLeisurePage() {
        launch().get().MoreExciting();
        assertTrue(logged(GameCenterSDK.TAG, "jumpLeisureSubject"));
    }

    @Test
    public void privacyPolicyOpensAndShowsThePolicy() {
        UnityPlayerActivity activity = launch().get();
        activity.YinSiZhengCe();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ViewGroup scroll = policy.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
    }
}
