package cn.dradaria.zbiglauncher.util;

import android.content.Context;

final public class PrefsUtils {
    /**
     * Returns n when the key is absent from the private "shared_file" preferences.
     */
    public static int getIntPref(final Context context, final String s, final int n) {
        return context.getSharedPreferences("shared_file", 0).getInt(s, n);
    }

    public static void putIntPref(final Context context, final String s, final int n) {
        // commit writes synchronously, so a read right after sees the new value.
        context.getSharedPreferences("shared_file", 0).edit().putInt(s, n).commit();
    }
}
