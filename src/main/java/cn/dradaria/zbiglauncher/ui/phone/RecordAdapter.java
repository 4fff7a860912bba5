/*
 * Binds each entry of the shared ContactIndex to a call history row showing its title, a call type
 * icon and label, a SIM action icon and a time label. Rows are recycled through an ItemViewHolder
 * stored as the view's tag. The day boundaries used for the time label are computed once in the
 * constructor, so "today" means the day the adapter was created.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.content.Context;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.index.ContactIndex;
import cn.dradaria.zbiglauncher.index.ConversationInfo;

final class RecordAdapter extends BaseAdapter {
	final CallRecordFragment fragment;
	private ContactIndex records = null;
	/**
	 * Local midnight of the creation day, in milliseconds, produced by zeroing the hour, minute
	 * and second of the current time.
	 */
	private long todayStart;
	/**
	 * Exactly one DAY_IN_MILLIS before todayStart.
	 */
	private long yesterdayStart;
	/**
	 * Read once, so a later change in SIM count does not affect an existing adapter.
	 */
	private boolean showTypeIcon = LauncherUtils.isMultiSim();

	public RecordAdapter(CallRecordFragment callHistoryFragment,
			ContactIndex contactIndex) {
		this.fragment = callHistoryFragment;
		this.records = contactIndex;
		Time localTime = new Time();
		localTime.setToNow();
		localTime.hour = 0;
		localTime.minute = 0;
		localTime.second = 0;
		this.todayStart = localTime.toMillis(false);
		this.yesterdayStart = (this.todayStart - DateUtils.DAY_IN_MILLIS);
	}

	/**
	 * With todayStart = T, T + 1 hour shows a clock time and T - 1 hour shows "yesterday". Exactly
	 * T fails both strict tests and falls to the full date format, as does exactly yesterdayStart.
	 */
	private String formatDate(Context context, long timeStamp) {
		if ((timeStamp - this.todayStart > 0L)
				&& (timeStamp - this.todayStart < DateUtils.DAY_IN_MILLIS))
			return DateFormat.getTimeFormat(context).format(Long.valueOf(timeStamp));
		if ((timeStamp - this.yesterdayStart > 0L)
				&& (this.todayStart - timeStamp > 0L))
			return context.getResources().getString(R.string.yesterday);
		return (String) DateFormat.format(
				context.getResources().getString(R.string.datetime_format),
				timeStamp);
	}

	@Override
	public final int getCount() {
		ContactIndex index = this.records;
		// Null keys count as an empty list.
		return index.keys != null ? index.keys.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.records.getEntry(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids are not stable across reloads.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ItemViewHolder holder;
		// A null convertView gets a fresh row and holder. Otherwise the holder saved as the tag is
		// reused, which saves repeated findViewById calls.
		if (convertView == null) {
			holder = new ItemViewHolder(this.fragment);
			convertView = fragment.inflater.inflate(
					R.layout.call_history_list_item, null);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.calllog_name));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.calllog_time));
			holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.calllog_title));
			holder.iconView = ((ImageView) convertView
					.findViewById(R.id.calllog_icon));
			holder.rootLayout = ((RelativeLayout) convertView
					.findViewById(R.id.calllog_item));
			holder.actionIcon = ((ImageView) convertView
					.findViewById(R.id.call_action_icon));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		ConversationInfo info = this.records.getEntry(position);
		// When there is no entry, the row keeps whatever a recycled view last showed.
		if (info != null) {
			// showTypeIcon is read once, at construction. SIM slot 0 shows the dial icon and any
			// other slot shows the more icon. A single SIM hides the icon.
			if (showTypeIcon){
				if (info.simSlot == 0){
					holder.actionIcon
							.setImageResource(R.drawable.phone_call_action_dial);
				}else{
					holder.actionIcon
							.setImageResource(R.drawable.phone_call_action_more);
				}
			}else{
				holder.actionIcon.setVisibility(View.GONE);
			}
				
			holder.titleView.setText(info.title);
			// Each call type sets an icon and a label. Type 9 uses the missed icon with the
			// rejected label, and unknown types fall back to the outgoing icon and label.
			switch (info.type) {
			case CallLog.Calls.INCOMING_TYPE:
				holder.iconView.setImageResource(R.drawable.callicon_incoming);
				holder.subtitleView
						.setText(R.string.type_incoming_number_portable);
				break;
			case CallLog.Calls.OUTGOING_TYPE:
				holder.iconView.setImageResource(R.drawable.callicon_outgoing);
				holder.subtitleView.setText(R.string.type_outgoing_number_portable);
				break;
			case CallLog.Calls.MISSED_TYPE:
				holder.iconView.setImageResource(R.drawable.callicon_missed);
				holder.subtitleView.setText(R.string.type_missed_number_portable);
				break;
			case 9:
				holder.iconView.setImageResource(R.drawable.callicon_missed);
				holder.subtitleView.setText(R.string.type_rejected_number_portable);
				break;
			default:
				holder.iconView.setImageResource(R.drawable.callicon_outgoing);
				holder.subtitleView.setText(R.string.type_outgoing_number_portable);
				break;
			}
			// The date is formatted against the fragment's current activity, which must be
			// attached while rows are drawn.
			holder.timeView.setText(formatDate(fragment.getActivity(), info.date));
		}
		return convertView;
	}
}
