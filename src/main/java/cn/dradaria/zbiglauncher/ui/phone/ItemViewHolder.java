/*
 * Holds the title, subtitle, time, icons and root layout of one call-record row, together with the
 * fragment that owns it.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
	TextView subtitleView;
	final CallRecordFragment owner;
	ImageView iconView;
	TextView timeView;
	TextView titleView;
	RelativeLayout rootLayout;
	ImageView actionIcon;

	public ItemViewHolder(CallRecordFragment fragment) {
		owner = fragment;
	}
}
