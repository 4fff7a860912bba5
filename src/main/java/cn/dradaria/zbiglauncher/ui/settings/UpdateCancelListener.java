/*
 * Handles the cancel button of the manual update dialog from onUpdateChecked: it dismisses the
 * dialog and clears AppAboutActivity.dialog so the next check or onDestroy finds none.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;
import android.view.View.OnClickListener;

class UpdateCancelListener implements OnClickListener {
	final AppAboutActivity activity;

	UpdateCancelListener(AppAboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
	}
}
