/*
 * Handles the picker's confirm and cancel buttons. Confirm collects the enabled apps from allApps
 * in display order. It saves their package names only when that list differs from savedApps in
 * length or at any position; otherwise it finishes, just as cancel does.
 */
package cn.dradaria.zbiglauncher.ui;

import android.view.View;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.List;

class AppPickClickListener implements View.OnClickListener {
	final AppPickActivity activity;

	AppPickClickListener(final AppPickActivity appPickActivity) {
		activity = appPickActivity;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.tv_confirm:
			boolean needRealUpdate;
			String pkgName;
			Logger.log("AppPickActivity", "updateEasyModeApps start");
			List displayList = new ArrayList<CustomViewInfo>();
			for (int i = 0, size = activity.allApps.size(); i < size; i++) {
				CustomViewInfo customViewInfo = (CustomViewInfo) activity.allApps.get(i);
				if (customViewInfo.enabled) {
					displayList.add(customViewInfo);
				}
			}
			ArrayList pkgNameList = new ArrayList<String>();
			// Equal sizes still need a position check. Example: saved [a, b] and chosen [b, a]
			// differ at index 0, so an update follows.
			if (displayList.size() == activity.savedApps.size()) {
				needRealUpdate = false;
				for (int i = 0; i < displayList.size(); i++) {
					CustomViewInfo info = (CustomViewInfo) displayList.get(i);
					CustomViewInfo saveInfo = (CustomViewInfo) activity.savedApps.get(i);
					// The loop does not stop at the first difference, because it must also fill
					// pkgNameList.
					if (!info.packageName.equals(saveInfo.packageName)) {
						needRealUpdate = true;
					}
					pkgNameList.add(info.packageName);
				}
			} else {
				for (int i = 0; i < displayList.size(); i++) {
					pkgNameList.add(((CustomViewInfo) displayList.get(i)).packageName);
				}
				needRealUpdate = true;
			}
			if (needRealUpdate) {
				Logger.log("AppPickActivity", "updateEasyModeApps needRealUpdate = true");

				for (int i = 0; i < pkgNameList.size(); ++i) {
					pkgName = (String) pkgNameList.get(i);
					Logger.log("AppPickActivity", "pkgName[" + i + "] = " + pkgName);
				}
				// This branch does not call finish itself.
				activity.easyModeManager.updateDbAsync(pkgNameList);
			} else {
				activity.finish();
			}
			break;
		case R.id.tv_cancel:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
