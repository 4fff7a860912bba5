package cn.dradaria.zbiglaucher.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.SparseIntArray;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.data.message.SmsBoxType;
import cn.dradaria.zbiglauncher.data.message.SmsConstants;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SmsDbOperator {
    private static final String TAG = "SMSDBOperator";

    /**
     * Counts all messages with read = 0 across every thread, and returns 0 when the query gives no
     * cursor.
     */
    public static int getUnreadSmsCount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms"), null,
                "read = ?", new String[] { "0" }, null);
        int result = 0;
        try {
            if (cursor != null) {
                result = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.log(TAG, "getUnreadSMSCount()->result:" + result);
        return result;
    }
    
    public static int insertSms(Context context, String address, String body, int phoneId, int type,
            int read, String date) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("read", read);
        values.put("type", type);
        values.put("address", address);
        values.put("body", body);
        values.put("phone_id", phoneId);

        Uri uri = context.getContentResolver().insert(Uri.parse("content://sms"), values);

        int messageId = -1;
        if (uri != null) {
            String url = uri.toString();
            if (!TextUtils.isEmpty(url) && url.contains("content://sms/")) {
                try {
                    messageId = Integer.parseInt(url.replace("content://sms/", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            Logger.log("insertSMS2DB---url=" + url + " msgId:" + messageId);
        }
        return messageId;
    }

    /**
     * Reads the thread id from the first column of the first row of the recipient lookup. Returns
     * -1 when there is no cursor or no row.
     */
    public static long getThreadIdByAddress(Context context, String address) {
        Uri.Builder uriBuilder = SmsConstants.THREAD_ID_URI.buildUpon();
        uriBuilder.appendQueryParameter("recipient", address);
        Uri uri = uriBuilder.build();
        Cursor cursor = context.getContentResolver().query(uri, SmsConstants.EMPTY_PROJECTION, null,
                null, null);
        long threadId = -1;
        if (cursor != null)
            try {
                if (cursor.moveToFirst()) {
                    threadId = cursor.getLong(0);
                } else {
                    Logger.log(TAG, "getOrCreateThreadId returned no rows!");
                }
            } finally {
                cursor.close();
            }
        Logger.log(TAG, "getThreadIdFromAddressPhone===>threadId=" + threadId);
        return threadId;
    }
    
    /**
     * Marks as failed every message whose address, body and date all equal the given strings
     * exactly, so time must match the stored date value.
     */
    public static void markSmsSendFailed(Context context, String phoneNumber, String time,
            String smsContent) {
        Logger.log(TAG, "updateSMSSendFailed()");
        StringBuffer selection = new StringBuffer();
        selection.append("address").append(" = ? ");
        selection.append(" and ").append("body").append(" = ? ");
        selection.append(" and ").append("date").append(" = ? ");
        Logger.log("where = " + selection.toString());
        // The order must follow the placeholders: address, body, date.
        String[] selectionArgs = new String[] { phoneNumber, smsContent, time };
        Logger.log("selection = " + Arrays.toString(selectionArgs));

        ContentValues values = new ContentValues();
        values.put("type", SmsBoxType.FAILED.getCode());
        context.getContentResolver().update(SmsConstants.SMS_URI, values, selection.toString(),
                selectionArgs);
    }
    
    /**
     * Maps thread_id to its number of unread messages. Returns null when the query gives no cursor
     * and an empty map when nothing is unread, so callers must handle both.
     */
    public static SparseIntArray getUnreadCountByThread(Context context) {
        SparseIntArray sparseIntArray = null;
        Cursor smsCursor = context.getContentResolver().query(Uri.parse("content://sms"),
                SmsConstants.THREAD_ID_PROJECTION, "read = ? ", new String[] { "0" }, null);
        if (smsCursor != null) {
            try {
                sparseIntArray = new SparseIntArray();
                while (smsCursor.moveToNext()) {
                    int threadId = smsCursor.getInt(0);
                    Integer value = sparseIntArray.get(threadId);
                    if (value != null) {
                        sparseIntArray.put(threadId, value + 1);
                    } else {
                        sparseIntArray.put(threadId, 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                smsCursor.close();
            }
        } else {
            Logger.log(TAG, "getConversationIdRelatedUnreadSMSCount() cursor == null");
        }
        return sparseIntArray;
    }
    
    /**
     * Returns the thread's messages oldest first, leaving out rows of type 3, and returns null
     * only when threadId is null. After reading, every unread message in the thread is marked
     * read, even when the query returned no cursor.
     */
    public static List getSmsByThreadId(Context context, String threadId) {
        List result = null;
        if (threadId != null) {
            result = new ArrayList();
            String[] cols = {
                    "_id", "address", "person",
                    "body", "date", "type",
                    "thread_id", "phone_id"
                    };
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(SmsConstants.SMS_URI, cols, "thread_id"
                    + " = ? and type != 3", new String[] { threadId }, "date" + " asc");
            if (cursor != null) {
                try {
                    int addressIndex = cursor.getColumnIndex("address");
                    int dateIndex = cursor.getColumnIndex("date");
                    int bodyIndex = cursor.getColumnIndex("body");
                    int _idIndex = cursor.getColumnIndex("_id");
                    int typeIndex = cursor.getColumnIndex("type");
                    int phoneIdIndex = cursor.getColumnIndex("phone_id");

                    while (cursor.moveToNext()) {
                        ChatMessage chatMessage = new ChatMessage();
                        String address = cursor.getString(addressIndex);
                        String body = cursor.getString(bodyIndex);
                        String smsId = cursor.getString(_idIndex);
                        int type = cursor.getInt(typeIndex);
                        String date = cursor.getString(dateIndex);
                        int phoneId = cursor.getInt(phoneIdIndex);

                        chatMessage.setPhoneNumber(address);
                        chatMessage.setMessage(body);
                        chatMessage.setSmsId(smsId);
                        chatMessage.setPhoneId(phoneId);
                        // The date column is read as epoch milliseconds. A non-numeric value
                        // throws, which ends the loop and keeps the messages built so far.
                        long dateTime = Long.parseLong(date);
                        // date format string resource
                        String dataFormat = context.getResources().getString(R.string.sms_date_format);
                        StringBuilder dateStringBuilder = new StringBuilder();
                        // The time text is appended straight after the date with no separator.
                        dateStringBuilder.append(DateFormat.format(dataFormat, dateTime));
                        dateStringBuilder.append(DateFormat.getTimeFormat(context).format(
                                Long.valueOf(dateTime)));
                        chatMessage.setDate(dateStringBuilder.toString());

                        String typeStr = String.valueOf(type);
                        // Only type 1 is flagged as received; every other type counts as not
                        // received.
                        if ("1".equals(typeStr)) {
                            chatMessage.setReceived(true);
                        } else {
                            chatMessage.setReceived(false);
                        }
                        chatMessage.setType(typeStr);
                        result.add(chatMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }

            // clear unread message of current conversation
            Logger.log(TAG, "===updateSMSState2Read===");
            ContentValues values = new ContentValues();
            values.put("read", 1);
            resolver = context.getContentResolver();
            resolver.update(SmsConstants.SMS_URI, values, "read"
                    + " = ? and " + "thread_id" + " = ? ", new String[] {
                    "0",
                    threadId
            });
        }

        return result;
    }
}
