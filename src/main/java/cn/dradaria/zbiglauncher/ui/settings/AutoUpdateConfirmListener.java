/*
 * Handles the confirm button of the automatic update dialog: it hands the captured ApkInfo's
 * downloadUrl and the activity to ApkUpdateChecker.downloadApk, then dismisses the shared dialog
 * and nulls the field.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;
import android.view.View.OnClickListener;

import cn.dradaria.zbiglauncher.data.apk.ApkInfo;
import cn.dradaria.zbiglauncher.logic.settings.ApkUpdateChecker;

class AutoUpdateConfirmListener implements OnClickListener {
	final AppAboutActivity activity;
	final ApkInfo apkInfo;

	AutoUpdateConfirmListener(AppAboutActivity activity, ApkInfo apkInfo) {
		this.activity = activity;
		this.apkInfo = apkInfo;
	}

	public void onClick(View v) {
		ApkUpdateChecker.downloadApk(apkInfo.downloadUrl, activity);
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
	}
}
