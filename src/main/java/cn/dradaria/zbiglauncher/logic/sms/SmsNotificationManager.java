/*
 * Shows, cancels and sounds notifications for incoming SMS through one shared instance. Each
 * notification's id is the conversation thread id looked up from the sender's number. A later
 * message from the same sender therefore replaces the earlier one, and cancelNotificationByPhone
 * removes it by the same lookup. Showing a notification also plays the message_sound system
 * setting through a SoundPlayer, which a posted ReleaseSoundTask releases five seconds later.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.ui.sms.ConversationListActivity;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;

public final class SmsNotificationManager {
	private static SmsNotificationManager instance = null;
	private final Context context;
	/**
	 * Thread ids passed to showNotification are appended here; cancelAllNotifications is the only
	 * method shown that empties it.
	 */
	public ArrayList pendingNotificationIds;

	private SmsNotificationManager(Context context) {
		this.context = context;
		this.pendingNotificationIds = new ArrayList();
	}

	/**
	 * Creates the single instance lazily and without locking; the first caller's context is the
	 * one kept for all later calls.
	 */
	public static SmsNotificationManager getInstance(Context context) {
		if (instance == null)
			instance = new SmsNotificationManager(context);
		return instance;
	}

	/**
	 * Returns 0 for a null or empty number. Otherwise it normalizes the number before the database
	 * lookup: "+86 138 0000" loses "+86", is trimmed to "138 0000", then loses its spaces to give
	 * "1380000".
	 */
	private long getThreadId(String phoneNumber) {
		long id = 0;
		if (!TextUtils.isEmpty(phoneNumber)) {
			// Strip the country prefix and spaces before looking up the thread
			boolean hasNp = phoneNumber.contains("+86");
			if (hasNp) {
				phoneNumber = phoneNumber.replace("+86", "");
			}
			phoneNumber = phoneNumber.trim();
			phoneNumber = phoneNumber.replaceAll(" ", "");
			id = SmsDbOperator.getThreadIdByAddress(
					context.getApplicationContext(), phoneNumber);
			Logger.debug("SMSNotificationManager", "threadId:" + id);
		}
		return id;
	}

	public final void cancelAllNotifications(){
		if(pendingNotificationIds!=null){
			pendingNotificationIds.clear();
		}
		Logger.debug("SMSNotificationManager", "cancelAllNotification()");
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
	
	public final void cancelNotification(long threadId) {
		// The long thread id is narrowed to int to match the id that showNotification posts under.
		int notification_id = (int) (threadId);
		Logger.debug("SMSNotificationManager", "cancelNotification->notification_id:"
				+ notification_id);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notification_id);
	}

	public final void cancelNotificationByPhone(String phoneNumber) {
		int notification_id = (int) (getThreadId(phoneNumber));
		Logger.debug("SMSNotificationManager", "cancelNotification->notification_id:"
				+ notification_id + "phoneNumber:" + phoneNumber);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notification_id);
	}

	/**
	 * A Handler built with no looper binds to the current thread's looper, so the thread that
	 * first loads this class must have one.
	 */
	private static Handler handler = new Handler();


	public final void showNotification(String contactName, String messageBody,
			int slotId, String phoneNumber ,int threadId) {
		// The threadId argument is only recorded; the notification id comes from the phone-number
		// lookup below.
		pendingNotificationIds.add(threadId);
		int notification_id = (int) (getThreadId(phoneNumber));
		Logger.debug("SMSNotificationManager", "notification_id:"
				+ notification_id + " phoneNumber:" + phoneNumber);
		Notification notification = new Notification();
		int type = LauncherUtils.isMultiSim() ? 0 : 1;
		// A phone with one SIM gets a single icon. With two, the icon follows the SIM slot,
		// and a slot other than 0 or 1 leaves icon at 0.
		if (type != 0) {
			notification.icon = R.drawable.bb_notify_message;
		} else if (slotId == 0) {
			notification.icon = R.drawable.notification_message_icon1;
		} else if (slotId == 1) {
			notification.icon = R.drawable.notification_message_icon2;
		}
		String name = (TextUtils.isEmpty(contactName)) ? phoneNumber : contactName;

		Intent intent = new Intent(context, ConversationListActivity.class);
		// Request code 0 with flags 0 means every notification shares one PendingIntent, which
		// opens the conversation list.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent, 0);
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
		notification.setLatestEventInfo(context, name, messageBody,pendingIntent);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notification_id, notification);
		playNotificationSound(context);
	}

	private void playNotificationSound(final Context context) {
		Logger.debug("SMSNotificationManager",
				"playNotificationSound->temp:" + "message_sound");

		// The sound URI is read as a string from the system setting message_sound; a missing or
		// empty value means no sound is played.
		String ringStr = Settings.System.getString(context.getContentResolver(),
				"message_sound");
		Logger.debug("SMSNotificationManager", "ringtoneStr:" + ringStr);
		if(!TextUtils.isEmpty(ringStr)){
			Uri ringtoneUri = Uri.parse(ringStr);
			Logger.debug("SMSNotificationManager", "ringtoneUri:" + ringtoneUri);
			final SoundPlayer soundPlayer = new SoundPlayer("biglauncher");
			soundPlayer.play(context, ringtoneUri);
			// Release the player after five seconds
			handler.postDelayed(new ReleaseSoundTask(this, soundPlayer), 5000);
		}
	}


}
