/*
 * Closes the dialog opened by onAutoUpdateChecked and clears AppAboutActivity.dialog, so a later
 * check or onDestroy has nothing left to dismiss.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;
import android.view.View.OnClickListener;

class AutoUpdateCancelListener implements OnClickListener {
	final AppAboutActivity activity;

	AutoUpdateCancelListener(AppAboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
	}
}
