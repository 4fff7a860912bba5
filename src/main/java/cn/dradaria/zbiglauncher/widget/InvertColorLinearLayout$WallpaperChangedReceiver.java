/*
 * Receives broadcasts for one layout and logs each one. On the wallpaper-changed action it
 * invalidates that layout, so the layout's next draw re-applies its label color; any other action
 * is only logged.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.util.Logger;

public class InvertColorLinearLayout$WallpaperChangedReceiver extends BroadcastReceiver {

	final InvertColorLinearLayout layout;

	public InvertColorLinearLayout$WallpaperChangedReceiver(
			InvertColorLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("WallpaperChangedReceiver********>onReceive");
		String action = intent.getAction();
		if (Intent.ACTION_WALLPAPER_CHANGED.equals(action))
			this.layout.invalidate();
	}

}
