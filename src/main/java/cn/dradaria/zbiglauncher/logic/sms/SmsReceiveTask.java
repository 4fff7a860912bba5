/*
 * Finishes handling one received SMS off the main thread. doInBackground stores the message in the
 * inbox, records the returned thread id on the receiver and looks up the sender's contact name.
 * onPostExecute runs on the main thread. It shows the notification and speaks an announcement,
 * both built from the receiver's fields.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.os.AsyncTask;
import android.provider.Telephony;

import cn.dradaria.zbiglaucher.database.ContactManager;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.Logger;

final class SmsReceiveTask extends AsyncTask {

	final SMSReceiver receiver;

	SmsReceiveTask(SMSReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		String time = "" + System.currentTimeMillis();
		// threadId is written on the worker thread and read in onPostExecute, which AsyncTask runs
		// after this method returns.
		receiver.threadId = SmsDbOperator.insertSms(
				receiver.context, receiver.senderNumber, receiver.messageBody, receiver.phoneId,
				Telephony.Sms.MESSAGE_TYPE_INBOX,
				0, time);
		String phoneName = ContactManager.getInstance(receiver.context)
				.getPersonNameByPhoneNumber(receiver.senderNumber);

		return phoneName;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The background result is the contact name; when it is null, only the someMessage text is
		// spoken, without a name in front.
		receiver.contactName = (String) result;
		Logger.debug("SMSReceiver", "senderNumber:" + receiver.senderNumber);

		SmsNotificationManager.getInstance(receiver.context).showNotification(
				receiver.contactName, receiver.messageBody, receiver.phoneId, receiver.senderNumber,
				receiver.threadId);

		// Spoken when the speech settings' calls-and-SMS switch (tts_phone_sms) is on.
		if (receiver.contactName != null)
			TtsPlayer.speakIfEnabled(receiver.context, "tts_phone_sms", receiver.contactName
					+ receiver.context.getString(R.string.someMessage));
		else
			TtsPlayer.speakIfEnabled(receiver.context, "tts_phone_sms",
					receiver.context.getString(R.string.someMessage));
	}

}
