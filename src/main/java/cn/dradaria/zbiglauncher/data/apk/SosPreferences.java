package cn.dradaria.zbiglauncher.data.apk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SosPreferences {
	private SharedPreferences sharedFile;
	private SharedPreferences sosSettings;

	public SosPreferences(Context context) {
		this.sharedFile = context.getSharedPreferences("shared_file", 0);
		this.sosSettings = context.getSharedPreferences("SosSettinginfo", 0);
	}

	private static void putValue(SharedPreferences pref, String key,
			String value) {
		pref.edit().putString(key, value).commit();
	}

	public void setCityName(String CityName) {
		putValue(this.sharedFile, "city_name", CityName);
	}

	public void setDesOpenCheck(boolean open) {
		this.sosSettings.edit().putBoolean("des_open_check", open).commit();
	}

	public boolean isDesOpenCheck() {
		return this.sosSettings.getBoolean("des_open_check", false);
	}

	public void setAddStr(String addStr) {
		putValue(this.sharedFile, "addstr", addStr);
		return;
	}
}
