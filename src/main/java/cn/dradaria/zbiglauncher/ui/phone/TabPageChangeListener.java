/*
 * Keeps the phone screen's tab strip in step with its ViewPager. Scrolling moves the indicator,
 * and selecting a page records it and recolors the two tab labels.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.support.v4.view.ViewPager;

import cn.dradaria.zbiglauncher.R;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final PhoneActivity activity;

	TabPageChangeListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int halfWidth = this.activity.getWindowManager()
				.getDefaultDisplay().getWidth() / 2;
		// Each page maps to half the screen width, and the indicator sits at the centre of that
		// half. For a width of 1080, the half is 540, so position 0 at offset 0.5 gives 0 + 270 +
		// 270 = 540, and position 1 at offset 0 gives 810.
		float fPosition = (float) halfWidth * position
				+ positionOffset * halfWidth
				+ halfWidth / 2;
		this.activity.tabIndicator.setPosition((int) fPosition);
		// postInvalidate schedules a redraw, so the indicator shows the new position.
		this.activity.tabIndicator.postInvalidate();
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position;
		// Page 0 highlights the first tab, and every other page highlights the second.
		if (activity.currentPage == 0) {
			this.activity.firstTab.setTextColor(this.activity.getResources()
					.getColor(R.color.phone_tab_text_selected));
			this.activity.secondTab.setTextColor(this.activity.getResources()
					.getColor(R.color.phone_tab_text_unselected));
		} else {
			this.activity.firstTab.setTextColor(this.activity.getResources()
					.getColor(R.color.phone_tab_text_unselected));
			this.activity.secondTab.setTextColor(this.activity.getResources()
					.getColor(R.color.phone_tab_text_selected));
		}

	}
}
