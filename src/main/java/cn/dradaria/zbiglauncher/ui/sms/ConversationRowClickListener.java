/*
 * Handles a tap on one thread row of ConversationListActivity. The thread is marked read first;
 * then in delete mode (activity mode 88) the row's checkbox is toggled and its thread id added to
 * or removed from the activity's selectedIds. In any other mode ConversationActivity opens with
 * the row's number, name and thread id as extras.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cn.dradaria.zbiglauncher.widget.BadgeView;

class ConversationRowClickListener implements View.OnClickListener {
	final ConversationListAdapter adapter;
	final Integer threadId;
	final BadgeView badge;
	final CheckBox checkBox;
	final String phoneNumber;
	final String contactName;

	ConversationRowClickListener(ConversationListAdapter adapter,
												  Integer threadId,
												  BadgeView badge,
												  CheckBox checkBox,
												  String phoneNumber,
												  String contactName) {
		this.adapter = adapter;
		this.threadId = threadId;
		this.badge = badge;
		this.checkBox = checkBox;
		this.phoneNumber = phoneNumber;
		this.contactName = contactName;
	}

	@Override
	public void onClick(View view) {
		// Runs in both modes, so picking a row for deletion also marks it read.
		this.adapter.markThreadRead(this.threadId, this.badge);
		if (88 == adapter.activity.mode) {
			
			if (this.checkBox.isChecked()) {
				this.checkBox.setChecked(false);
				this.adapter.activity.selectedIds.remove(this.threadId);

			} else {
				this.checkBox.setChecked(true);
				this.adapter.activity.selectedIds.add(this.threadId);
			}
		} else {
			Intent intent = new Intent(adapter.activity,ConversationActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("phoneNumber",this.phoneNumber);
			bundle.putString("name", this.contactName);
			// Sending the thread id lets ConversationActivity skip its lookup by address.
			bundle.putString("thread_id",String.valueOf(threadId));
			intent.putExtras(bundle);

			adapter.activity.startActivity(intent);
		}
	}
}
