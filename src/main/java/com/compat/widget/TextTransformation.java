package com.compat.widget;

import android.view.View;

/**
 * Turns a view's text into the text that it draws.
 */
public interface TextTransformation {
    CharSequence getTransformation(CharSequence source, View view);

    /** Allows the transformed text to differ in length from the source. */
    void init();
}
