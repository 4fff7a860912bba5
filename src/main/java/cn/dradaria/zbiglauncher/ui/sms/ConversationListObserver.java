/*
 * Watches for content changes and reloads the conversation list by running a ConversationLoadTask
 * for the activity.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.database.ContentObserver;

public final class ConversationListObserver extends ContentObserver {
	final ConversationListActivity activity;

	private Context context;

	public ConversationListObserver(ConversationListActivity activity, Context context) {
		// A null Handler makes onChange run on the thread that delivers the notification.
		super(null);
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Every notification starts a new full reload. Changes are not coalesced.
	 */
	@Override
	public final void onChange(boolean flag) {
		super.onChange(flag);
		(new ConversationLoadTask(activity, context)).execute(new Void[0]);
	}
}
