/*
 * Logs debug and error messages under one fixed tag; String.valueOf turns a null message into the
 * text null rather than failing.
 */
package com.peltero.library.util;

import android.util.Log;

/**
 * 日志：所有日志用同一个 tag
 */
public class DebugLogUtil {

    private static final String TAG = "HappyDay";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
