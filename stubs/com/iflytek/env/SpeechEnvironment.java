package com.iflytek.env;

import android.content.Context;

/**
 * Stand-in for the speech SDK's environment: the context that its sessions run in.
 */
public final class SpeechEnvironment {
    private static Context context;

    public static void setContext(Context context) {
        SpeechEnvironment.context = context;
    }
}
