/*
 * Builds, on a background thread, one SmsInfo per conversation row returned by the activity's
 * content resolver, newest first, and then installs the list on the activity's thread list on the
 * UI thread. When a row has no address, the thread's recipient ids are read from a second query
 * and resolved to the first recipient's address. The title is then the contact name for that
 * address, or the address itself when no name is found. The task reads and writes the activity's
 * resolver, threads, threadList and threadAdapter fields, so those must exist before it runs.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import cn.dradaria.zbiglaucher.database.ContactManager;
import cn.dradaria.zbiglauncher.data.message.SmsConstants;
import cn.dradaria.zbiglauncher.data.message.SmsInfo;
import cn.dradaria.zbiglauncher.logic.sms.ContactLookup;
import cn.dradaria.zbiglauncher.logic.sms.RecipientAddress;

/**
 * Loads the conversation thread list asynchronously.
 */
final class ConversationLoadTask extends AsyncTask {
	/**
	 * Shared with the UI: supplies the content resolver and query constants, and receives the
	 * finished list in onPostExecute.
	 */
	final ConversationListActivity activity;

	private Context context;
	/**
	 * Set to null by the constructor; onProgressUpdate only touches it when it is non-null.
	 */
	private ProgressBar progressBar;

	public ConversationLoadTask(ConversationListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		progressBar = null;
	}

	@Override
	protected final Object doInBackground(Object[] parameters) {
		List<SmsInfo> list = new ArrayList<SmsInfo>();

		// Rows of type 3 are kept only when the thread holds more than one message. A null cursor
		// skips the loop, so an empty list is returned.
		Cursor cursor = activity.contentResolver.query(
				ConversationListActivity.conversationsUri,
				ConversationListActivity.threadProjection,
				"type != 3 OR msg_count > 1", null, "date DESC");

		// Names used to look up column indexes by name, so the projection's column order does not
		// matter.
		String[] columns = new String[8];
		columns[0] = "_id";
		columns[1] = "date";
		columns[2] = "msg_count";
		columns[3] = "snippet";
		columns[4] = "address";
		columns[5] = "type";
		columns[6] = "phone_id";
		columns[7] = "phone_name";

		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex(columns[0]));
				// Boxed here and unboxed again by Long.toString below.
				Long date = cursor.getLong(cursor.getColumnIndex(columns[1]));
				String messageCount = cursor.getString(cursor.getColumnIndex(columns[2]));
				String snippet = cursor.getString(cursor.getColumnIndex(columns[3]));
				String address = cursor.getString(cursor.getColumnIndex(columns[4]));
				String boxType = cursor.getString(cursor.getColumnIndex(columns[5]));
				
				int phoneId = cursor.getInt(cursor.getColumnIndex("phone_id"));

			    if (address == null)    
				{
			    	// Look up the recipients of the thread when the address is missing
			    	Cursor recipients =  activity.getApplicationContext().getContentResolver().query(SmsConstants.CONVERSATIONS_URI,
							SmsConstants.RECIPIENT_PROJECTION,
							"_id = ? ",
							new String[] {
								String.valueOf(id)
							},  null);
			    	
					// Column 1 of the recipient projection holds the thread's recipient id string;
					// only the first matching row is read.
					String recipientIds = null;
					if (recipients != null && recipients.moveToFirst()) {
						recipientIds = recipients.getString(1);						
					}
					if (recipients != null) {
						// Closed before the contact lookup so the cursor is released even when no
						// ids were found.
						recipients.close();
					}
					if (recipientIds != null) {
						List addresses = ContactLookup.lookup(recipientIds);
						if (addresses != null && addresses.size() > 0) {
							// Only the first resolved recipient is used, so a thread with several
							// recipients shows a single address.
							address = ((RecipientAddress) addresses.get(0)).address;							
						}
					}
				}
				
				String sender = null;
				// TextUtils.isEmpty treats both null and "" as empty, so no contact lookup is made
				// for a missing address.
				if (!TextUtils.isEmpty(address)) {
					sender = ContactManager.getInstance(activity.getApplicationContext()).getPersonNameByPhoneNumber(address);
				}
				if (TextUtils.isEmpty(sender)) {
					// Falls back to the raw address; if the address is still null, the title is
					// null too.
					sender = address;
				}

				SmsInfo smsInfo = new SmsInfo();
				smsInfo.setThreadId(id);
				smsInfo.setTime(Long.toString(date));
				smsInfo.setMessageCount(messageCount);
				smsInfo.setSnippet(snippet);
				smsInfo.setPhoneNumber(address);
				smsInfo.setBoxType(boxType);
				smsInfo.setPhoneId(phoneId);
				smsInfo.setTitle(sender);
	
				list.add(smsInfo);
			}
			// Closed only after every row has been copied into SmsInfo objects.
			cursor.close();
		}
		return list;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List list = (List) result;

		// The old contents are dropped before the new list is added, and a fresh adapter is built
		// on each run.
		activity.threads.clear();
		if (list != null) {
			activity.threads.addAll(list);
			activity.threadAdapter = new ConversationListAdapter(activity, activity, activity.threads);
			activity.threadList.setAdapter(activity.threadAdapter);
		} else {
			// Reached only for a null result; doInBackground always returns a list, possibly
			// empty.
			activity.finish();
		}
	}
	
	@Override
	protected final void onProgressUpdate(Object[] params) {
		// Progress values are expected as an Integer array, and only the first element is used.
		int progress = ((Integer[])params)[0].intValue();
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

}
