/*
 * Places loaded items on the home workspace and closes the loading dialog; database-update events
 * do nothing here.
 */
package cn.dradaria.zbiglauncher.ui;

import cn.dradaria.zbiglauncher.apps.EasyModeListener;
import cn.dradaria.zbiglauncher.apps.ItemInfo;

import java.util.ArrayList;

final class HomeUpdateCallback implements EasyModeListener {
    final HomeActivity activity;

    HomeUpdateCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public final void onDbUpdated() {

    }

    public final void onItemsLoaded(ArrayList items) {
        for(int i = 0; i < items.size(); i++) {
            ItemInfo itemInfo = (ItemInfo)items.get(i);
            // Only items of type 2 are added; any other type is skipped.
            switch(itemInfo.itemType) {
                default:
                    break;

                case 2:
                    activity.workspace.addItem(itemInfo);
                    break;
            }
        }

        // One layout request after all adds, rather than one per item.
        activity.workspace.requestLayout();
        // Dismissing is skipped when the dialog is absent or hidden, or when the activity is
        // finishing.
        if(activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }
}
