package cn.dradaria.zbiglauncher.util;

import android.content.Context;

final public class PrefsUtils {
    /**
     * Returns defaultValue when the key is absent from the private "shared_file" preferences.
     */
    public static int getIntPref(final Context context, final String key, final int defaultValue) {
        return context.getSharedPreferences("shared_file", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putIntPref(final Context context, final String key, final int value) {
        // commit writes synchronously, so a read right after sees the new value.
        context.getSharedPreferences("shared_file", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
