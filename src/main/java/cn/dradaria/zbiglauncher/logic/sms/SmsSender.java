/*
 * Sends a ChatMessage. It works out the phone id and stores the message as sent in the SMS
 * database first. It then builds the sent and delivered PendingIntents and passes everything to
 * SmsSendUtil. The sent intent carries the model, which SenderReceiver reads to find the stored
 * row when sending fails.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.text.TextUtils;

import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;

public final class SmsSender {


	private Context context = null;


    /**
     * A static counter shared by all instances; each send increments it before use, so request
     * codes start at 1.
     */
    private static int sendCount = 0;
    private PendingIntent sentIntent;
    private PendingIntent deliveredIntent;

	public SmsSender(Context context) {
        this.context = context;
    }

    public final void sendMessage(ChatMessage model, int slotId) {
        int phoneId;
        // -1 means no slot chosen: use the default SMS subscription's phone
        if (slotId == -1) {
            phoneId = SmsSubscription.getPhoneId(SmsSubscription.getDefaultSmsSubId());
        } else {
            phoneId = slotId;
        }
        model.setPhoneId(phoneId);
        final String address = model.getPhoneNumber();
        final String messageText = model.getMessage();

        final String date = model.getDate();
        // The row is written before sending, so it exists even when the send fails or SmsSendUtil
        // throws on a bad slot id.
        SmsDbOperator.insertSms(this.context, address, messageText, phoneId,
                Telephony.Sms.MESSAGE_TYPE_SENT, 1,
                date);
        Intent intentBack = new Intent("zbiglauncher_sms_sender_action");
        intentBack.putExtra("model", model);
        // A request code of its own gives each send its own PendingIntent, with its own "model".
        sentIntent = PendingIntent.getBroadcast(this.context, ++sendCount, intentBack, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intentDeliver = new Intent("zbiglauncher_sms_deliver_action");
        // Request code 0 makes every send share one delivered PendingIntent, whose intent carries
        // no extras.
        deliveredIntent = PendingIntent.getBroadcast(this.context, 0, intentDeliver, PendingIntent.FLAG_UPDATE_CURRENT);
        SmsSendUtil.sendShortMessage(address, messageText, sentIntent, deliveredIntent, slotId);
    }

    /**
     * Returns true only when the system's default SMS package equals this app's package, and false
     * when no default is set.
     */
    public final boolean isDefaultSmsApp() {
        boolean isDefault = false;
        String packageName = context.getPackageName();
        String defPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (!TextUtils.isEmpty(defPackage) && defPackage.equals(packageName)) {
            isDefault = true;
        }
        return isDefault;
    }
}
