/*
 * Wraps two private SharedPreferences files: "shared_file" holds the city name and address
 * strings, and "SosSettinginfo" holds the des_open_check flag. Each write goes through commit(),
 * so the value is stored before the setter returns. The listener is only held here and is not read
 * by this code.
 */
package cn.dradaria.zbiglauncher.data.apk;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dradaria.zbiglauncher.logic.settings.LocationResultListener;

public final class SosPreferences {
	private SharedPreferences sharedFile;
	private SharedPreferences sosSettings;
	private LocationResultListener listener;

	public SosPreferences(Context context) {
		this.sharedFile = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
		this.sosSettings = context.getSharedPreferences("SosSettinginfo", Context.MODE_PRIVATE);
	}

	private static void putValue(SharedPreferences pref, String key,
			String value) {
		// commit() writes synchronously, and its boolean result is dropped, so a write that fails
		// gives no sign to the caller.
		pref.edit().putString(key, value).commit();
	}

	public void setCityName(String cityName) {
		putValue(this.sharedFile, "city_name", cityName);
	}

	public void setDesOpenCheck(boolean open) {
		this.sosSettings.edit().putBoolean("des_open_check", open).commit();
	}

	public boolean isDesOpenCheck() {
		// An absent key reads as false, so after setFlag(null) removes it, this returns false
		// again.
		return this.sosSettings.getBoolean("des_open_check", false);
	}

	public void setAddStr(String addStr) {
		putValue(this.sharedFile, "addstr", addStr);
		return;
	}

	/**
	 * Sets des_open_check, which LocationServer needs before it starts; null removes it, so that
	 * it reads false.
	 */
	public void setFlag(Boolean open) {
		if (open == null) {
			this.sosSettings.edit().remove("des_open_check").commit();
		} else {
			setDesOpenCheck(open);
		}
	}

	public void setListener(LocationResultListener listener) {
		this.listener = listener;
	}
}
