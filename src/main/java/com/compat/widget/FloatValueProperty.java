package com.compat.widget;

import android.util.Property;

/**
 * A Property of float values, for ObjectAnimator.ofFloat; subclasses set the value unboxed.
 */
public abstract class FloatValueProperty<T> extends Property<T, Float> {
    public FloatValueProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
