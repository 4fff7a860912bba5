package cn.dradaria.zbiglauncher.ui.sms;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.SmsConstants;
import cn.dradaria.zbiglauncher.data.message.SmsInfo;
import cn.dradaria.zbiglauncher.logic.sms.ContactLookup;
import cn.dradaria.zbiglauncher.logic.sms.SmsNotificationManager;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConversationListActivity extends BaseActivity implements OnClickListener{
	/**
	 * Aliases give the cursor the columns _id (the thread id), date, msg_count, snippet, address,
	 * type and phone_id.
	 */
	static final String[] threadProjection = new String[] {
		"sms.thread_id AS _id", "sms.date as date",
		"groups.msg_count AS msg_count", "sms.body AS snippet",
		"sms.address as address", "sms.type as type",
		"sms.phone_id as phone_id"};
	static final Uri conversationsUri = Uri.parse("content://sms/conversations");
	ListView threadList;
	/**
	 * 66 shows the normal views in updateModeViews; any other value shows the delete-mode views.
	 */
	int mode = 66;
	/**
	 * Thread ids picked in delete mode; rows add and remove them.
	 */
	Set selectedIds;
	private Button deleteButton;
	boolean initialLoad = true;
	ConversationListAdapter threadAdapter;
	private LinearLayout newMessageLayout;
	private ImageView cancelButton;
	private TextView actionText;
	private TextView titleText;
	/**
	 * SmsInfo entries behind the list; deleteSelected removes deleted threads from it directly.
	 */
	List threads = new ArrayList();
	private ConversationListObserver threadObserver;
	ContentResolver contentResolver;
	private ConversationQueryHandler queryHandler;
	
	/**
	 * Leaves delete mode: empties the selection, resets the header views and redraws the rows.
	 */
	final void exitEditMode() {
		if (selectedIds != null) {
			selectedIds.clear();
		}

		mode = 66;
		updateModeViews();

		if (threadAdapter != null) {
			threadAdapter.notifyDataSetChanged();
		}
	}

	private void deleteSelected(){
		if (selectedIds != null && selectedIds.size() > 0) {
			Iterator it = selectedIds.iterator();
			while(it.hasNext()){
				int threadId = (Integer)it.next();
				Uri uri =  ContentUris.withAppendedId(conversationsUri, threadId);
				queryHandler.startDelete(99, null, uri, null, null);
				// The notification is cancelled by thread id.
				SmsNotificationManager.getInstance(this.getApplication()).cancelNotification(threadId);

				if (!threads.isEmpty()) {
					for(int i=0;i<threads.size();i++){
						if (((SmsInfo)threads.get(i)).getThreadId() == threadId) {
							threads.remove(i);
						}
					}
				}
			}
			exitEditMode();
		} else {
			// With nothing selected, only a toast appears and the mode is kept.
			Toast.makeText(this, R.string.sms_empty_delete_msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs the thread query again in the background through the query handler (token 98). A query
	 * still waiting is dropped first, so the rows that call this while binding share one query.
	 */
	final void startAsyncQuery() {
		queryHandler.cancelOperation(98);
		// Keeps threads whose type is not 3 or that hold more than one message, newest first.
		queryHandler.startQuery(98, null, conversationsUri, threadProjection,
				"type != 3 OR msg_count > 1", null, "date DESC");
	}

	/**
	 * Sets every mode-dependent view from mode alone, so calling it again is harmless.
	 */
	private void updateModeViews() {
		boolean normal;
		if (66 == mode) {
			normal = true;
		} else {
			normal = false;
		}
		newMessageLayout.setBackgroundResource(normal ? R.drawable.btn_new_incoming_message
						: R.drawable.btn_sms_delete);
		titleText.setText(normal ? R.string.aj_smst_into_act_name : R.string.sms_list_delete_title);
		actionText.setText(normal ? R.string.sms_new_title : R.string.sms_list_cancel);

		cancelButton.setVisibility(normal ? (View.GONE) : View.VISIBLE);
		deleteButton.setVisibility(normal ? View.VISIBLE : View.GONE);

		// Both listeners are set again on every call and only leave delete mode.
		actionText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitEditMode();
			}

		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				exitEditMode();
			}

		});
	}

	public void onBackPressed() {
		// In delete mode back only leaves the mode instead of closing the screen.
		if (66 != mode) {

			exitEditMode();
			updateModeViews();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.new_new_layout:
			

			// The same layout deletes the selection in delete mode and opens NewMessageActivity in
			// normal mode.
			if (88 == mode) {
				deleteSelected();
			} else if (66 == mode) {
				Intent intent = new Intent(this, NewMessageActivity.class);
				this.startActivity(intent);
			}

			return;
		case R.id.delete_action:

			// delete_action toggles: from normal it enters delete mode, from delete mode it
			// leaves.
			if (88 != mode) {

				if (66 == mode) {
					if (selectedIds == null) {
						selectedIds = new HashSet();
					}
					mode = 88;
					updateModeViews();
					if (threadAdapter != null) {
						threadAdapter.notifyDataSetChanged();
					}
				} 
			} else {
				exitEditMode();
			}
			return;
		case R.id.title_btn_x:
			exitEditMode();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("ConversationListActivity----------->*onCreate");
		setContentView(R.layout.activity_conversation_list);
		
		contentResolver = getContentResolver();
		// Created before any row can be tapped, since rows write into it.
		selectedIds = new HashSet();
		newMessageLayout=(LinearLayout)findViewById(R.id.new_new_layout);
		cancelButton=(ImageView)findViewById(R.id.title_btn_x);
		actionText=(TextView)findViewById(R.id.tv_title_mode);
		titleText=(TextView)findViewById(R.id.dail_title_header);
		deleteButton = (Button)findViewById(R.id.delete_action);
		ImageView emptyIcon = (ImageView)findViewById(R.id.empty_call_log_image);
		TextView emptyText = (TextView)findViewById(R.id.empty_call_log);
		deleteButton.setOnClickListener(ConversationListActivity.this);
		newMessageLayout.setOnClickListener(ConversationListActivity.this);
		threadList = (ListView)findViewById(R.id.SMSListView);
		// The empty view shows whenever the adapter has no rows.
		threadList.setEmptyView(findViewById(R.id.empty_call_log_linear));
		emptyText.setText(R.string.sms_empty_list_msg);
		emptyIcon.setBackgroundResource(R.drawable.launcher_icon_msg_empty);
		threadList.setOnItemLongClickListener(new ItemLongClickListener(this));
		// Made before the load starts, so startAsyncQuery has a handler.
		queryHandler = new ConversationQueryHandler(this, contentResolver);
		
		ContactLookup.preload(this);
		
		new ConversationLoadTask(this, this).execute();
		
		threadObserver = new ConversationListObserver(this, this);
		getContentResolver().registerContentObserver(SmsConstants.SMS_URI, true, threadObserver);
	}

	@Override
	protected void onDestroy() {
		if (threadAdapter != null) {
			threadAdapter.clearUnreadCounts();
		}
		
		getContentResolver().unregisterContentObserver(threadObserver);
		threadObserver = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All SMS notifications are cleared whenever the list comes forward.
		SmsNotificationManager.getInstance(getApplicationContext()).cancelAllNotifications();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
 }
