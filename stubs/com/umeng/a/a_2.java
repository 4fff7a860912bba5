package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics service's client (an outside SDK that reports sessions to its
 * maker's servers). Only the calls the launcher makes; they record nothing and send nothing.
 */
public final class a_2 {
    /** Setup call made when the home screen is created. */
    public static void a() {
    }

    /** Session pause. */
    public static void a(Context context) {
    }

    /** Session resume. */
    public static void b(Context context) {
    }
}
