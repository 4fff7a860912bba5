/*
 * Appends the loaded apps to the picker's allApps and then requests the saved items with
 * loadItemsAsync(1). A null or empty list requests nothing.
 */
package cn.dradaria.zbiglauncher.ui;

import cn.dradaria.zbiglauncher.apps.AppsLoadListener;

import java.util.List;

final class AppPickListener implements AppsLoadListener {
    final AppPickActivity activity;

    AppPickListener(AppPickActivity activity) {
        this.activity = activity;
    }

    public final void onAppsLoaded(List appsList) {
        if(appsList != null && appsList.size() != 0) {
            activity.allApps.addAll(appsList);
            activity.easyModeManager.loadItemsAsync(1);
        }
    }
}
