/*
 * Starts a background scan of launchable apps; LoadInstalledAppsTask fills the apps list and
 * passes it to the registered listener. Each load appends to that same list.
 */
package cn.dradaria.zbiglauncher.apps;

import android.content.Context;

import java.util.ArrayList;

public final class InstalledAppLoader {
	Context context = null;
	AppsLoadListener listener = null;
	ArrayList apps = new ArrayList();
	
	public InstalledAppLoader(Context context) {
		this.context = context;
	}
	
	public final void loadInstalledApps() {
		new LoadInstalledAppsTask(this).execute(new Void[0]);
	}

	/**
	 * A null argument is ignored; clearListener detaches.
	 */
	public final void setListener(AppsLoadListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}
	
	public final void clearListener() {
		if (listener != null) {
			listener = null;
		}
	}
}
