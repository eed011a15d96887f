/*
 * Writes every message under one tag, at the priority the method name picks.
 */
package com.cyrilio.base_module.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "SuperCleaner";

    private LogUtils() {
    }

    public static void debug(String message) {
        // valueOf turns a null message into the text "null", so Log always receives a string.
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.v(TAG, String.valueOf(message));
    }

}
