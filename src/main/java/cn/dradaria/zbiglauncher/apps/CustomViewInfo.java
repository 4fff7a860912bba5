/*
 * Holds one grid item's data: a layout name, an optional package with its label, icon and launch
 * intent, plus the screen, cell and span fields from the base item.
 */
package cn.dradaria.zbiglauncher.apps;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class CustomViewInfo extends ItemInfo {
	public String layout = "";
	public String title = "";
	public Drawable icon;
	public Intent intent;
	public String packageName = "";
	public boolean enabled = false;
	/**
	 * Prints its own fields first, then appends the base class's fields.
	 */
	public String toString() {
		return "CustomViewInfo{" +
	           "layout='" + layout + '\'' +
	           ", title='" + title + '\'' +
	           ", icon=" + icon +
	           ", intent=" + intent +
	           ", packageName='" + packageName + '\'' +
	           "}" + super.toString();
	}
}
