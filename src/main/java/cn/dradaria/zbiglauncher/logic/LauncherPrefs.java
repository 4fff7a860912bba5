/*
 * Stores the default screen size as an int in the private "zbiglauncher.preference" file. Until a
 * value is saved, it comes from the zbiglauncher_default_screen_size integer resource.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dradaria.zbiglauncher.R;

public final class LauncherPrefs {
	public static String defaultScreenSizeKey; // = "default_screen_size"

	static {
		defaultScreenSizeKey = "default_screen_size";
	}

	public static int getDefaultScreenSize(final Context context) {
		return context.getSharedPreferences("zbiglauncher.preference", Context.MODE_PRIVATE)
				.getInt(LauncherPrefs.defaultScreenSizeKey, context
						.getResources()
						.getInteger(
								R.integer.zbiglauncher_default_screen_size));
	}

	public static void setDefaultScreenSize(final Context context, int val) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"zbiglauncher.preference", Context.MODE_PRIVATE).edit();
		editor.putInt(LauncherPrefs.defaultScreenSizeKey, val);
		// commit writes synchronously on the calling thread, so the value is on disk before this
		// returns.
		editor.commit();
	}
}
