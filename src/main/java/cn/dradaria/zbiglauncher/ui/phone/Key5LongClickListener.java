/*
 * Long press on 5 does nothing beyond the digit entered on touch down, because returning false
 * leaves the event unconsumed.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

final class Key5LongClickListener implements View.OnLongClickListener {
	final DialFragement dialFragment;

	Key5LongClickListener(DialFragement paramDialFragment) {
		dialFragment = paramDialFragment;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		return false;
	}
}
