/*
 * Thin wrappers over android.util.Log; e always uses the fixed tag, and the others take the
 * caller's tag.
 */
package com.pridenix.fireclear.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "fireclear";

    public static void e(String msg) {
        // String.valueOf logs a null message as the text null.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
