package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

/** Stand-in for the game-centre SDK's process helper (see GameCenterSDK). */
public class AppUtil {

    /** Ends the game's own process. */
    public static void exitGameProcess(Activity activity) {
        Process.killProcess(Process.myPid());
    }
}
