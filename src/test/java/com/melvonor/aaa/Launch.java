package com.melvonor.aaa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here, from the manifest's launcher intent and keeps it
 * running for -Dlaunch.seconds (default 70), then prints the overlays and any dialog showing.
 * Not a test: run it with `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws InterruptedException {
        // Log lines go to standard output as they are written, not only into ShadowLog.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        // The banner and floating timers run in real time, the Handler delays on the looper's clock.
        for (long ms = Long.getLong("launch.seconds", 70) * 1000; ms > 0; ms -= 100) {
            // Each step passes 100 ms of real time and 100 ms of looper time, so both clocks move
            // together; 70 s is 700 steps.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        UnityPlayerActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("== content view");
        for (int i = 0; i < content.getChildCount(); i++) {
            print(content.getChildAt(i), "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog showing");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // Runs the rest of the lifecycle so that teardown work happens too.
        controller.pause().stop().destroy();
    }

    private static void print(View view, String indent) {
        // Views without an id have View.NO_ID, which is -1, and are printed as "-".
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Anything neither VISIBLE nor GONE is INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + visibility + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
