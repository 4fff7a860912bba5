package cn.dradaria.zbiglauncher.ui.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.n;

final class PhonePagerAdapter extends n {
	final PhoneActivity activity;

	public PhonePagerAdapter(PhoneActivity activity, i fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	/**
	 * Position 0 is the dial page and position 1 the call records page. Any other position returns
	 * null.
	 */
	@Override
	public final Fragment a(int position) {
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
}
