/*
 * Reacts to the picker's data events. A reported database update finishes the activity. When saved
 * items arrive, the matching apps are marked enabled, moved to the head of the list, and the
 * adapter is refreshed.
 */
package cn.dradaria.zbiglauncher.ui;

import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.apps.EasyModeListener;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AppPickUpdateCallback implements EasyModeListener {
    final AppPickActivity activity;

    AppPickUpdateCallback(AppPickActivity activity) {
        this.activity = activity;
    }

    public final void onDbUpdated() {
        Logger.log("onUpdateComplete");
        activity.finish();
    }

    public final void onItemsLoaded(ArrayList items) {
        // Working copy, so matched entries can be removed while allApps itself is being iterated.
        List allAppsTmp = new ArrayList();
        allAppsTmp.addAll(activity.allApps);
        if(items != null && items.size() > 0) {
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                CustomViewInfo saveAppInfo = (CustomViewInfo)(iterator.next());
                // Finds the first app with the same package name. Each saved item takes at most
                // one match, and a saved item with no match is skipped.
                Iterator i = activity.allApps.iterator();
                do {
                    if(!i.hasNext()) {
                        break;
                    }
                    CustomViewInfo removeInfo = (CustomViewInfo)i.next();
                    if(removeInfo.packageName.equals(saveAppInfo.packageName)) {
                        removeInfo.enabled = true;
                        activity.savedApps.add(activity.savedApps.size(), removeInfo);
                        allAppsTmp.remove(removeInfo);
                        break;
                    }
                }while(true);
            }

        }
        // Example: allApps [A, B, C] with saved items [C] gives savedApps [C] and a copy [A, B],
        // so allApps becomes [C, A, B] with C checked.
        if(activity.savedApps.size() > 0) {
            allAppsTmp.addAll(0, activity.savedApps);
            activity.allApps.clear();
            activity.allApps.addAll(allAppsTmp);
        }
        activity.adapter.setItems(activity.allApps);
        activity.adapter.notifyDataSetChanged();
        activity.dismissProgressDialog();
    }
}
