/*
 * A reply screen that sends one SMS to the number from the extras and closes. On multi-SIM devices
 * reply_sim_container is hidden, the SIM selector shown, and its two buttons send with slot 0 or
 * 1; the send button passes -1. Every send path runs the same checks in order: restricted mode,
 * default SMS app, then number and body. Only a number that passes
 * PhoneNumberUtils.isGlobalPhoneNumber together with a non-empty trimmed body is sent. phoneNumber
 * and messageBody are fields shared by the three listeners and read when a button is pressed.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.logic.sms.SmsSender;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.ModeChecker;
import cn.dradaria.zbiglauncher.widget.phone.ImgTextBtnH;

public class MessageReplyActivity extends BaseActivity {
	EditText messageInput;
	String phoneNumber;
	String contactName;
	/**
	 * Trimmed input, read again on each send.
	 */
	String messageBody;
	TextView titleView;
	private TextView sendButton;
	private Intent intent;
	private Bundle extras;
	private LinearLayout simContainer;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("MessageReplyActivity------->onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reply);
		titleView = (TextView) this.findViewById(R.id.back_title);
		messageInput = (EditText) findViewById(R.id.sms_reply_item);
		sendButton = (TextView) this.findViewById(R.id.message_send);
		simContainer = (LinearLayout) findViewById(R.id.reply_sim_container);
		// The SIM buttons exist only on multi-SIM devices; the send button below is wired either
		// way.
		if (LauncherUtils.isMultiSim()) {
			simContainer.setVisibility(View.INVISIBLE);
			LinearLayout simLayout=(LinearLayout) findViewById(R.id.layout_sim_selector);
			simLayout.setVisibility(View.VISIBLE);
			ImgTextBtnH send_SIM1= (ImgTextBtnH) findViewById(R.id.datacard_1_selector);
			send_SIM1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ModeChecker.isRestrictedMode(MessageReplyActivity.this)) {
						Toast.makeText(MessageReplyActivity.this, MessageReplyActivity.this.getResources().getString(R.string.launcher_restricted_mode_content), Toast.LENGTH_SHORT).show();
						return;
					}
					SmsSender sms = new SmsSender(getApplicationContext());
					if (!sms.isDefaultSmsApp()) {
						Toast.makeText(getApplicationContext(), R.string.sms_settings_toast_msgs,
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Trimming means a body of only spaces counts as empty.
					messageBody = messageInput.getText().toString().trim();

					// With no number, the title text stands in; if the title shows a contact name,
					// the check below fails and the format toast appears.
					if (TextUtils.isEmpty(phoneNumber)){
						phoneNumber = titleView.getText().toString().trim();
					} else {
						phoneNumber = phoneNumber.replace(" ", "");
					}

					// An empty string fails isGlobalPhoneNumber, so the empty check inside only
					// catches an empty body.
					if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
						if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(messageBody)) {
							Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_msg), Toast.LENGTH_SHORT).show();
							return;
						} else {
							sendTime = Long.valueOf(System.currentTimeMillis());
							// Slot 0 is the first SIM; the screen finishes without waiting for the
							// send result.
							sms.sendMessage(new ChatMessage(contactName, String.valueOf(sendTime), messageBody, phoneNumber),0);
							finish();
						}
					} else {
						Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_format_msg), Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Labels come from the same slot indexes used to send, 0 and 1.
			send_SIM1.setLabel(LauncherUtils.getSimLabel(this,0));
			ImgTextBtnH send_SIM2= (ImgTextBtnH) findViewById(R.id.datacard_2_selector);
			send_SIM2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ModeChecker.isRestrictedMode(MessageReplyActivity.this)) {
						Toast.makeText(MessageReplyActivity.this, MessageReplyActivity.this.getResources().getString(R.string.launcher_restricted_mode_content), Toast.LENGTH_SHORT).show();
						return;
					}
					SmsSender sms = new SmsSender(getApplicationContext());
					if (!sms.isDefaultSmsApp()) {
						Toast.makeText(getApplicationContext(), R.string.sms_settings_toast_msgs,
								Toast.LENGTH_SHORT).show();
						return;
					}
					messageBody = messageInput.getText().toString().trim();

					if (TextUtils.isEmpty(phoneNumber)){
						phoneNumber = titleView.getText().toString().trim();
					} else {
						phoneNumber = phoneNumber.replace(" ", "");
					}
					if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
						if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(messageBody)) {
							Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_msg), Toast.LENGTH_SHORT).show();
							return;
						} else {
							sendTime = Long.valueOf(System.currentTimeMillis());
							// Slot 1 is the second SIM.
							sms.sendMessage(new ChatMessage(contactName, String.valueOf(sendTime), messageBody, phoneNumber),1);
							finish();}
					} else {
						Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_format_msg), Toast.LENGTH_SHORT).show();
					}
				}
			});
			send_SIM2.setLabel(LauncherUtils.getSimLabel(this,1));
		}
		// Read after the SIM listeners are set; those listeners read phoneNumber only when
		// clicked, so they see these values.
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			phoneNumber = extras.getString("phoneNumber");
			contactName = extras.getString("name");
			if (!TextUtils.isEmpty(contactName)) {
				titleView.setText(contactName);
			} else {
				titleView.setText(phoneNumber);
			}
		}

		sendButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Only message_send is handled; other ids fall through.
				switch (view.getId()) {
					case R.id.message_send:
						if (ModeChecker.isRestrictedMode(MessageReplyActivity.this)) {
							Toast.makeText(MessageReplyActivity.this, MessageReplyActivity.this.getResources().getString(R.string.launcher_restricted_mode_content), Toast.LENGTH_SHORT).show();
							return;
						}
						SmsSender sms = new SmsSender(getApplicationContext());
						if (!sms.isDefaultSmsApp()) {
							Toast.makeText(getApplicationContext(), R.string.sms_settings_toast_msgs,
									Toast.LENGTH_SHORT).show();
							return;
						}
						messageBody = messageInput.getText().toString().trim();

						if (TextUtils.isEmpty(phoneNumber)){
							phoneNumber = titleView.getText().toString().trim();
						} else {
							phoneNumber = phoneNumber.replace(" ", "");
						}

						if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
							if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(messageBody)) {
								Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_msg), Toast.LENGTH_SHORT).show();
								return;
							} else {
								sendTime = Long.valueOf(System.currentTimeMillis());
								// Slot -1 leaves the SIM unspecified.
								sms.sendMessage(new ChatMessage(contactName, String.valueOf(sendTime), messageBody, phoneNumber),-1);
								finish();
							}
						} else {
							Toast.makeText(MessageReplyActivity.this, getResources().getString(R.string.sms_reply_message_send_format_msg), Toast.LENGTH_SHORT).show();
						}

						break;
				}
			}
		});
		findViewById(R.id.reply_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Routes the header back button through the normal back handling.
				onBackPressed();
			}
		});

	}

	/**
	 * Send time in milliseconds; its decimal string goes into the ChatMessage.
	 */
	Long sendTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back finishes here, and the key still goes to the superclass.
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
