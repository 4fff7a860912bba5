package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service's client (an outside SDK that reports sessions to its
 * maker's servers). Only the calls the launcher makes; they record nothing and send nothing.
 */
public final class MobclickAgent {
    /** Setup call made when the home screen is created. */
    public static void init() {
    }

    /** Session pause. */
    public static void onPause(Context context) {
    }

    /** Session resume. */
    public static void onResume(Context context) {
    }
}
