/*
 * Switches PhoneActivity between its two pages when a tab is tapped. It records the page in
 * currentPage, colours the chosen tab red and the other black, then moves the ViewPager. Any other
 * view id is ignored.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

import cn.dradaria.zbiglauncher.R;

final class TabClickListener implements View.OnClickListener {
	final PhoneActivity activity;
	
	TabClickListener(PhoneActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_first:
			// currentPage is set first because onResume reads it to restore the page and the
			// indicator.
			activity.currentPage = 0;
			activity.firstTab.setTextColor(activity.getResources().getColor(
					R.color.red));
			activity.secondTab.setTextColor(activity.getResources().getColor(
					R.color.black));
			activity.viewPager.setCurrentItem(activity.currentPage);
			break;
		case R.id.tab_second:
			activity.currentPage = 1;
			activity.firstTab.setTextColor(activity.getResources().getColor(
					R.color.black));
			activity.secondTab.setTextColor(activity.getResources().getColor(
					R.color.red));
			activity.viewPager.setCurrentItem(activity.currentPage);
			break;
		default:
			break;
		}
	}
}
