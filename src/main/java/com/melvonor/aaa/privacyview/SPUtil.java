/*
 * Writes one value into the app-private share_data preferences, choosing the typed put by the
 * value's runtime class.
 */
package com.melvonor.aaa.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

// 保存到应用的 SharedPreferences
public class SPUtil {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Every other type, Integer included, is stored as text; null becomes the string
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
}
