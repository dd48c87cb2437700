/*
 * Writes debug and error lines to the Android log, tagged with the given class's simple name. Both
 * are gated by one constant flag, which isEnabled also reports.
 */
package com.qh.scrblibrary.util;

import android.util.Log;

/**
 * 日志, tagged with the calling class's simple name.
 */
public class LogUtils {
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void d(Class<?> clazz, String msg) {
        if (ENABLED) {
            Log.d(clazz.getSimpleName(), msg);
        }
    }

    public static void e(Class<?> clazz, String msg) {
        if (ENABLED) {
            Log.e(clazz.getSimpleName(), msg);
        }
    }
}
