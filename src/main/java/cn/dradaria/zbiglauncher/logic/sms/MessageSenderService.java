/*
 * Handles respond-via-message requests on the IntentService worker thread. It reads the text and
 * the subscription from the extras and takes the phone number from the intent's data URI. It then
 * wraps them, with the current time, in a ChatMessage and hands that to a new SmsSender on the
 * slot mapped from the subscription. Any other action is only logged.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.util.Logger;

public class MessageSenderService extends IntentService {
	private Context serviceContext = null;

	public MessageSenderService() {
		super(MessageSenderService.class.getSimpleName());
		// With redelivery on, an intent whose handling had not finished when the process died is
		// delivered again.
		setIntentRedelivery(true);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("MessageSenderService====onCreate");
		serviceContext = this;

	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String action = intent.getAction();
		Logger.log("action=" + action);
		if (TelephonyManager.ACTION_RESPOND_VIA_MESSAGE.equals(action)) {
			Bundle extras = intent.getExtras();
			if (extras == null) {
				return;
			}
			// The fallback is the default SMS subscription id cast to int, which getLong widens
			// back to long.
			long subscription = extras.getLong("subscription",
					(int) SmsSubscription.getDefaultSmsSubId());

			String message = extras.getString(Intent.EXTRA_TEXT);
			Logger.log(" message = " + message + ",sub = " + subscription);
			Uri intentUri = intent.getData();
			String phoneNumber = intentUri.getSchemeSpecificPart();

			Logger.log(" intentUri = " + intentUri + ",phoneNumber = "
					+ phoneNumber);
			SmsSender sender = new SmsSender(serviceContext);
			String time = "" + System.currentTimeMillis();

			ChatMessage model = new ChatMessage(null, time, message,
					phoneNumber);
			sender.sendMessage(model, SmsSubscription.getSlotId(subscription));
		}

	}
}
