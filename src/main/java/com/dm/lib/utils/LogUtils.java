/*
 * Each of the four methods hands tag and message unchanged to the Log call of the same level, from
 * e for error down to d for debug.
 */
package com.dm.lib.utils;

import android.util.Log;

/**
 * Log lines through android.util.Log; safe from any thread.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
