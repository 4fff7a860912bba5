/*
 * Callback through which the installed-app loader hands over its finished list of apps.
 */
package cn.dradaria.zbiglauncher.apps;

import java.util.List;

public interface AppsLoadListener {

	public abstract void onAppsLoaded(List apps);
}
