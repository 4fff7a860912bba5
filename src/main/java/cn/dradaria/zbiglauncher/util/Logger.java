/*
 * Puts each call at a log level: log, debug, logTag and logMessage write at debug, info at info,
 * and error at error level.
 */
package cn.dradaria.zbiglauncher.util;

import android.util.Log;

/**
 * The app's log calls, onto android.util.Log. One-argument forms log under the app's own tag.
 */
public final class Logger {
    private static final String TAG = "zbiglauncher";

    public static void log(String msg) {
        // log(String) and logMessage make the same call, as do log(String, String), debug and
        // logTag, so either name gives the same output.
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }
}
