package com.iflytek.msc.util;

import android.util.Log;

/**
 * Stand-in for the speech SDK's log: onto android.util.Log.
 */
public final class SpeechLog {
    public static void log(String msg) {
        Log.d("MSC", msg);
    }
}
