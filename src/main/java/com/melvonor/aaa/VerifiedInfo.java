package com.melvonor.aaa;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The real-name check dialog: it tells the player to verify in the game centre, and its only
 * control (btn_exit) leaves the game. It cannot be cancelled, so the check cannot be skipped.
 */
public class VerifiedInfo extends Dialog {

    public VerifiedInfo(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verified_info);
        setCancelable(false);
    }
}
