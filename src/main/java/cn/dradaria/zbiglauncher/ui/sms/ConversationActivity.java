/*
 * Shows one SMS conversation with a single number and lets the user call it, open a reply screen,
 * or switch into a delete mode where messages are picked by list position and removed from the SMS
 * provider. onCreate reads the number, name and thread id from the intent extras, starts
 * LoadMessagesTask and registers ConversationObserver on the SMS URI, handing both this activity.
 * The deleteMode flag, selectedIds and the messages list are shared by the click handlers, the
 * back key and refreshMessages. The observer is unregistered and any open delete dialog dismissed
 * in onDestroy.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.data.message.SmsConstants;
import cn.dradaria.zbiglauncher.logic.call.CallManager;
import cn.dradaria.zbiglauncher.logic.sms.SmsNotificationManager;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConversationActivity extends BaseActivity implements OnClickListener {
	LinearLayout callLayout;
	LinearLayout replyLayout;
	LinearLayout deleteLayout;
	TextView headerView;
	/**
	 * Spaces are stripped in onCreate; the number is the key for dialing, replying and cancelling
	 * notifications.
	 */
	String phoneNumber;
	private TextView replyText;
	private TextView titleText;
	ProgressBar loadingBar;
	ContactDialog deleteDialog;
	ListView messageList;
	Button editButton;
	Context activityContext;
	/**
	 * Compared with messages.size() in refreshMessages to shift selected positions; it starts at
	 * 0.
	 */
	int previousCount = 0;
	boolean deleteMode = false;
	/**
	 * Messages on screen; the delete handler removes deleted entries from it, and an empty list
	 * closes the screen.
	 */
	List messages = new ArrayList();
	/**
	 * Integer positions in the adapter ticked in delete mode; the delete handler turns them into
	 * messages through messageAdapter.getEntry.
	 */
	Set selectedIds = new HashSet();
	ConversationAdapter messageAdapter;
	private ConversationObserver messageObserver;
	private String contactName;
	/**
	 * Taken from the extras, or looked up by address in onCreate when absent; the looked-up value
	 * is concatenated into a string.
	 */
	String threadId;
	

	/**
	 * Cancels notifications by phone number; called on every resume and for deleted messages still
	 * pending.
	 */
	private void cancelNotifications(String phoneNumber) {
		SmsNotificationManager.getInstance(getApplicationContext()).cancelNotificationByPhone(phoneNumber);
	}

	/**
	 * Replaces the adapter with a new one rather than notifying the old one. In delete mode, every
	 * selected position is first shifted by messages.size() - previousCount. For example, with 5
	 * messages and previousCount 0, position 2 becomes 7.
	 */
	void refreshMessages(List list) {
		if (deleteMode) {
			int more = messages.size() - previousCount;
			if (more != 0) {
				Set toOffset = new HashSet();
				Iterator iter = selectedIds.iterator();
				while (iter.hasNext()) {
					int pos = (Integer) iter.next();
					toOffset.add(pos + more); // offset adjust selected ids
				}

				selectedIds = toOffset;
			}
		}

		messageAdapter = new ConversationAdapter(this, this, list);
		messageList.setAdapter(messageAdapter);
	}


	@Override
	public void onClick(View v) {
		// Back and title share one branch, which leaves delete mode or closes the screen; the
		// other cases are the action buttons.
		switch (v.getId()) {
			case R.id.back_btn:
			case R.id.back_title:
				Logger.debug("ConversationActivity", "finishOrBack");
				selectedIds.clear();
				// The branch is chosen by the title text rather than deleteMode: the delete
				// caption means delete mode, anything else finishes.
				if (titleText.getText().toString().equals(getResources().getString(R.string.sms_delete_item))) {
					deleteMode = false;
					restoreTitle();

					editButton.setVisibility(View.VISIBLE);
					headerView.setVisibility(View.VISIBLE);
					deleteLayout.setVisibility(View.GONE);
					callLayout.setVisibility(View.VISIBLE);
					replyLayout.setVisibility(View.VISIBLE);
					// Redraws the current adapter with the cleared selection, whereas the back key
					// builds a new adapter through refreshMessages.
					messageAdapter.notifyDataSetChanged();
					return;
				} else {
					finish();
					break;
				}
			case R.id.right_button:
				Logger.debug("ConversationActivity", "editSMS->isDelete:" + deleteMode);
				// Enters delete mode, swaps the call and reply bar for the delete bar and rebuilds
				// the list; the header stays visible.
				deleteMode = true;
				titleText.setText(getResources().getString(R.string.sms_delete_item));
				editButton.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.VISIBLE);
				callLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.GONE);
				refreshMessages(messages);
				break;
			case R.id.call_button:
				// With no number the click is ignored.
				if (TextUtils.isEmpty(this.phoneNumber))
					return;
				else {
					// With more than one SIM, the choice dialog and its listener place the call;
					// otherwise the call goes out with slot -1.
					if (LauncherUtils.isMultiSim()) {
						// 显示双卡选择对话框
						ContactDialogHelper
								.showSimChoiceDialog(activityContext, new ConversationContactListener(this));
					} else {
						if (!TextUtils.isEmpty(phoneNumber))
							CallManager.dial(this, phoneNumber, -1);
					}
				}
				break;
			case R.id.reply_button:
				Logger.debug("ConversationActivity", "editSMS->replyMessage");
				// The reply screen opens only while the reply label still holds the text set in
				// onCreate; otherwise the click does nothing.
				if (replyText.getText().toString().equals(getResources().getString(R.string.sms_reply_messageBox))) {
					Intent intent = new Intent(activityContext, MessageReplyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("phoneNumber", phoneNumber);
					bundle.putString("name", contactName);
					intent.putExtras(bundle);
					startActivity(intent);
					return;
				} else {
					break;
				}
			case R.id.delete_button:
				// 确保勾中一条短信记录
				if (selectedIds == null || selectedIds.size() == 0) {
					Toast.makeText(this, R.string.sms_empty_delete_msg, Toast.LENGTH_SHORT).show();
					return;
				}
				// Builds the confirmation dialog only after at least one position is selected.
				LayoutInflater inflater = LayoutInflater.from(activityContext);

				View dialogView = inflater.inflate(R.layout.dialog_delete_msg,
						(ViewGroup) findViewById(R.id.dail_dialog_linear));
				Button okButton = (Button)dialogView.findViewById(R.id.ok_delete);
				Button cancelButton = (Button)dialogView.findViewById(R.id.cancel);
				// A new dialog is made on every press; deleteDialog holds the latest so onDestroy
				// can dismiss it.
				deleteDialog = new ContactDialog(activityContext, R.style.Theme_Dialog_Permission);
				deleteDialog.setContentView(dialogView);
				deleteDialog.setCanceledOnTouchOutside(true);
				deleteDialog.show();

				okButton.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						Logger.debug("ConversationActivity","deleteSmsBySelected");
						if (selectedIds != null) {
							// Entries for all selected positions are gathered before anything is
							// removed, so removals from messages cannot shift the positions being
							// looked up.
							ArrayList<ChatMessage> toDelete = new ArrayList();
							Logger.debug("ConversationActivity","mSelectShortMessageSet.size:"+selectedIds.size());
							Iterator it = selectedIds.iterator();
							while (it.hasNext()) {
								Integer id = (Integer)it.next();
								ChatMessage message = messageAdapter.getEntry(id);
								// A position with no entry comes back null and is skipped.
								if (message!=null)
									toDelete.add(message);
							}
							Logger.debug("ConversationActivity","NeedDeleteList.size:"+toDelete.size());
							
							// Ids of messages that still have a pending notification, read once
							// before the loop.
							ArrayList list = SmsNotificationManager.getInstance(activityContext).pendingNotificationIds;
							if(list == null){
								Logger.debug("ConversationActivity","list=null");
							}else{
								Logger.debug("ConversationActivity","list:"+list.toString());
							}
							// 删除所有已选择的短信
							Iterator iterator = toDelete.iterator();
							while (iterator.hasNext()) {
								ChatMessage message = (ChatMessage) iterator.next();
								getApplicationContext().getContentResolver().delete(
										Uri.parse("content://sms/"+  message.getSmsId()), null, null);
								//if still exist in pendingNotifications,remove it from list and cancel notification
								messages.remove(message);
								// If getSmsId is not numeric, j stays -1, and the
								// notification check below compares against -1.
								int j=-1;
								// The numeric id is needed because the pending list holds
								// integers; for example, SMS id "57" matches an entry 57.
								try {
									j = Integer.parseInt(message.getSmsId());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								Logger.debug("ConversationActivity","id:"+j);
								Logger.debug("ConversationActivity","list != null && list.contains(id):"+(list != null && list.contains(j)));
								// The cancel call takes the phone number, not the message id.
								if(list != null && list.contains(j)){
									cancelNotifications(message.getPhoneNumber());
								}
							}
							// Positions refer to the old adapter, so the selection is emptied
							// before a new adapter is set.
							selectedIds.clear();
						}
						deleteDialog.dismiss();
						// 如果列表已为空，关闭窗口
						if (messages.size() == 0){
							finish();
						} else{
							// A new adapter over the shortened list replaces the old one.
							messageAdapter = new ConversationAdapter(ConversationActivity.this, activityContext, messages);
							messageList.setAdapter(messageAdapter);
						}
						// Normal-mode views, the title and the flag are restored even on the path that calls
						// finish().
						editButton.setVisibility(View.VISIBLE);
						headerView.setVisibility(View.VISIBLE);
						deleteLayout.setVisibility(View.GONE);
						callLayout.setVisibility(View.VISIBLE);
						replyLayout.setVisibility(View.VISIBLE);       
						deleteMode =false;
						restoreTitle();
					}
				});

				cancelButton.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// Cancel only closes the dialog; delete mode and the selection stay as
						// they were.
						deleteDialog.dismiss();
						return;
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("ConversationActivity", "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_conversation);
		// Kept for dialogs and intents built inside anonymous listeners, where this would mean the
		// listener.
		activityContext = this;

		headerView = ((TextView) findViewById(R.id.list_head_title));

		replyText = (TextView)findViewById(R.id.reply_text);
		callLayout = (LinearLayout)findViewById(R.id.call_button);
		replyLayout = (LinearLayout)findViewById(R.id.reply_button);
		deleteLayout = (LinearLayout)findViewById(R.id.delete_button);
		titleText = (TextView)findViewById(R.id.back_title);
		messageList = (ListView) findViewById(R.id.message_list);
		loadingBar = (ProgressBar) findViewById(R.id.loadbar_layout);
		RelativeLayout editLayout = (RelativeLayout)findViewById(R.id.title_layout);
		editButton = (Button)findViewById(R.id.right_button);
		editButton.setText(getResources().getString(R.string.sms_delete_edit));
		editLayout.setVisibility(View.VISIBLE);
		replyText.setText(getResources().getString(R.string.sms_reply_messageBox));
		callLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.back_title).setOnClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// The title shows the name when there is one, otherwise the number.
		if (bundle != null) {
			this.phoneNumber = bundle.getString("phoneNumber");
			phoneNumber = phoneNumber.replace(" ", "");
			this.contactName = bundle.getString("name");
			this.threadId = bundle.getString("thread_id");
			if (!TextUtils.isEmpty(contactName)) {
				titleText.setText(contactName);
			} else {
				titleText.setText(phoneNumber);
			}
		}

		new LoadMessagesTask(this, this, loadingBar).execute();
		// The address lookup runs only when the extras gave no thread id.
		if (threadId == null){
			threadId = ""+SmsDbOperator.getThreadIdByAddress(this.getApplicationContext(),phoneNumber);
		}

		messageObserver = new ConversationObserver(this, this);
		// The true flag also reports changes under descendant URIs, so a change to any single
		// message reaches the observer.
		getContentResolver().registerContentObserver(SmsConstants.SMS_URI, true, messageObserver);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		getContentResolver().unregisterContentObserver(messageObserver);
		messageObserver = null;
		if (deleteDialog != null) {
			deleteDialog.dismiss();
			deleteDialog = null;
		}
		super.onDestroy();
	}

	
	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// In delete mode back only leaves the mode and returns true so the key is
				// consumed; outside it the screen finishes and the key still goes to the
				// superclass.
				if (deleteMode) {
					this.selectedIds.clear();
					deleteMode = false;
					editButton.setVisibility(View.VISIBLE);
					deleteLayout.setVisibility(View.GONE);
					callLayout.setVisibility(View.VISIBLE);
					replyLayout.setVisibility(View.VISIBLE);
					restoreTitle();
					refreshMessages(messages);

					return true;
				} else {
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Puts the title of normal mode back after delete mode. Falls back to the number when the
	 * name is null, empty, or identical to the number.
	 */
	private void restoreTitle() {
		if (contactName != null && !contactName.equals(this.phoneNumber) && !TextUtils.isEmpty(contactName)) {
			titleText.setText(contactName);
		} else { 
			titleText.setText(this.phoneNumber);
		}
	}

	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only at creation.
		cancelNotifications(phoneNumber);
	}

}
