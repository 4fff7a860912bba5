/*
 * Supplies the phone screen's two ViewPager pages. Position 0 is a DialFragement and position 1 a
 * CallRecordFragment, both built with the activity. Any other position yields null, but getCount
 * of 2 limits the positions requested.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class PhonePagerAdapter extends FragmentPagerAdapter {
	final PhoneActivity activity;

	public PhonePagerAdapter(PhoneActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new DialFragement(this.activity);
			break;
		case 1:
			fragment = new CallRecordFragment(this.activity);
			break;
		}
		return fragment;
	}

	@Override
	public final int getCount() {
		return 2;
	}
}
