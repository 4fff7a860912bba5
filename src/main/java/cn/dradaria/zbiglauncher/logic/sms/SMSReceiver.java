/*
 * Handles SMS_DELIVER broadcasts. It joins the message body from all PDUs and stores the sender,
 * body, subscription and phone id in fields. It then starts an SmsReceiveTask that reads those
 * fields back to store the message, notify and speak. The fields are state shared between this
 * receiver instance and its task, which also writes contactName and threadId back.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import cn.dradaria.zbiglauncher.util.Logger;

public class SMSReceiver extends BroadcastReceiver {
	
	int phoneId;
	private long subscriptionId;
	String senderNumber;
	Context context;
	String contactName;
	String messageBody;
	int threadId;
	private PowerManager.WakeLock wakeLock;
	
	 @Override  
	 public void onReceive(Context context, Intent intent) {  
		final String action = intent.getAction();
		if (action.equals(Telephony.Sms.Intents.SMS_DELIVER_ACTION)) {
			this.context = context;
			// The wake lock is created once per receiver instance. It is held only until the task
			// is started, not while the task runs.
			if (wakeLock == null) {
				PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "startSmsOperation");
			}
			wakeLock.acquire();
			Logger.log("SMSReceiver", "easy mode is running====");
			Bundle bundle = intent.getExtras();
			SmsMessage msg = null;
			String body = "";
			String address = "";
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				for (Object pdu : pdus) {
					msg = SmsMessage.createFromPdu((byte[]) pdu);
					body += msg.getMessageBody();
					// Each PDU's body is appended in order, so a message split over several PDUs
					// is rebuilt whole. The address ends up as the last PDU's sender.
					address = msg.getOriginatingAddress();
				}
				int defaultSubId = (int) SmsSubscription.getDefaultSmsSubId();
				subscriptionId = intent.getIntExtra("subscription", defaultSubId);
				
				phoneId = SmsSubscription.getPhoneId(subscriptionId);
				senderNumber = address;
				messageBody = body;
				new SmsReceiveTask(this).execute();
			}
			wakeLock.release();
		}

	}

}
