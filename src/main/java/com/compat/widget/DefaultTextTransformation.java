package com.compat.widget;

import android.content.Context;
import android.view.View;

import java.util.Locale;

/**
 * Upper-cases the text in the context's locale. Until init(), a result of another length is
 * dropped for the source.
 */
public class DefaultTextTransformation implements TextTransformation {
    private final Locale locale;
    private boolean lengthChangesAllowed;

    public DefaultTextTransformation(Context context) {
        locale = context.getResources().getConfiguration().getLocales().get(0);
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (source == null) {
            return null;
        }
        String upper = source.toString().toUpperCase(locale);
        return lengthChangesAllowed || upper.length() == source.length() ? upper : source;
    }

    @Override
    public void init() {
        lengthChangesAllowed = true;
    }
}
