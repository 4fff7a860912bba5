/*
 * Reads the result code of a sent-SMS broadcast. A success shows a success toast. Any other code
 * reads the ChatMessage from the intent's "model" extra into fields, marks that stored message as
 * failed by address, timestamp and text, and shows a failed or error toast.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;

public class SenderReceiver extends BroadcastReceiver {
    private String address = null;
    private String messageText = null;
    private String timestamp = null;


    @Override
    public void onReceive(Context context, Intent intent) {
            // getResultCode gives the status set on the sent PendingIntent. For example,
            // RESULT_ERROR_RADIO_OFF takes the second branch and shows message_send_failed.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    showResultToast(context, 0);
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    // The three listed errors and the default branch both mark the message failed;
                    // they differ only in which toast they show.
                    readModel(intent);
                    SmsDbOperator.markSmsSendFailed(context, address, timestamp, messageText);
                    showResultToast(context, 1);
                    break;
                default:
                    readModel(intent);
                    SmsDbOperator.markSmsSendFailed(context, address, timestamp, messageText);
                    showResultToast(context, 2);
                    break;
            }
    }

    /**
     * resultCode here is a local code, not the SMS result: 0 means succeeded, 1 failed, 2 error,
     * and any other value also shows failed.
     */
    private static void showResultToast(Context context, int resultCode) {
        switch (resultCode) {
            case 0:
                Toast.makeText(context, R.string.message_send_succeeded, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, R.string.message_send_failed, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, R.string.message_send_error, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, R.string.message_send_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Requires a ChatMessage under "model"; the fields it fills are then read right away by
     * markSmsSendFailed.
     */
    private void readModel(Intent intent) {
        ChatMessage model = (ChatMessage) intent.getSerializableExtra("model");
        address = model.getPhoneNumber();
        messageText = model.getMessage();
        timestamp = model.getDate();
    }




}
