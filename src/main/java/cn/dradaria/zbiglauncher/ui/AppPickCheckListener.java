/*
 * Toggles one row's checkbox and flips that item's enabled flag together, keeping the view and the
 * data in step. Confirm reads the flag, not the checkbox.
 */
package cn.dradaria.zbiglauncher.ui;

import android.view.View;

import cn.dradaria.zbiglauncher.apps.CustomViewInfo;

class AppPickCheckListener implements View.OnClickListener {

	final CustomViewInfo item;
	final AppPickAdapter adapter;
	final AppPickViewHolder holder;

	AppPickCheckListener(final AppPickAdapter appPickAdapter, final AppPickViewHolder appPickViewHolder, final CustomViewInfo customViewInfo) {
		adapter = appPickAdapter;
		holder = appPickViewHolder;
		item = customViewInfo;
	}

	@Override
	public void onClick(final View v) {
		holder.checkBox.toggle();
		item.enabled = !item.enabled;
	}
}
