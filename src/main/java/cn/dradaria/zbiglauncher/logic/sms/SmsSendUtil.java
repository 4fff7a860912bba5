/*
 * Sends a text message, split into parts, through either the default SmsManager or one bound to a
 * SIM slot. Slot -1 uses the default manager and sends each part as its own text message. Slot 0
 * or 1 resolves that slot's first subscription id and sends all parts as one multipart message.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.app.PendingIntent;
import android.os.Build;
import android.telephony.SmsManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class SmsSendUtil {

	// Looks up the per-subscription SmsManager by reflection; the factory method differs before API 22
	private static SmsManager getSmsManager(int slotId) {
		SmsManager mSmsManager = null;
		// Only subIds[0] is used; from API 22 on it is narrowed to int for the call.
		long[] subIds = SmsSubscription.getSubIds(slotId);
		try {
			Class<?> clazz = Class.forName("android.telephony.SmsManager");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
				Method m = clazz.getMethod("getSmsManagerForSubscriber",
						new Class[] { long.class });
				mSmsManager = (SmsManager) m.invoke(clazz, subIds[0]);
			} else {
				Method m = clazz.getMethod("getSmsManagerForSubscriptionId",
						new Class[] { int.class });

				mSmsManager = (SmsManager) m.invoke(clazz, (int) subIds[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mSmsManager;
	}
	public static void sendShortMessage(String destinationAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveredIntent, int slotId) {

		// Any slot other than -1, 0 or 1 throws before anything is sent.
		if (slotId != -1
				&& slotId != 0
				&& slotId != 1) {
			throw new IllegalArgumentException(
					"SL-->sendShortMessage:slotId is error.");
		}
		if (slotId == -1) {
			SmsManager smsManager = SmsManager.getDefault();
			List<String> messages = smsManager.divideMessage(text);
			if (messages != null && messages.size() != 0) {
				for (String msgsingle : messages) {
					smsManager.sendTextMessage(destinationAddress, null,
							msgsingle, sentIntent, deliveredIntent);
				}
			}
		} else {
			SmsManager mSmsManager = getSmsManager(slotId);
			// If the reflective lookup failed, the manager is null and nothing is sent, and no
			// error reaches the caller.
			if (mSmsManager != null) {
				ArrayList<String> divideMsg = mSmsManager.divideMessage(text);
				ArrayList<PendingIntent> partsSentPIs = null;
				ArrayList<PendingIntent> partsDeliveredPIs = null;
				if (divideMsg != null) {
					partsSentPIs = new ArrayList<PendingIntent>();
					partsDeliveredPIs = new ArrayList<PendingIntent>();
					// Every part gets the same sent and delivered intents, so a message split into
					// three parts fires each of them three times.
					for (int i = 0; i < divideMsg.size(); i++) {
						partsSentPIs.add(sentIntent);
						partsDeliveredPIs.add(deliveredIntent);
					}
				}
				mSmsManager.sendMultipartTextMessage(destinationAddress, null,
						divideMsg, partsSentPIs, partsDeliveredPIs);
			}

		}

	}

}
