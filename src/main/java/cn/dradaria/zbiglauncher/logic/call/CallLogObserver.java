package cn.dradaria.zbiglauncher.logic.call;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import cn.dradaria.zbiglauncher.index.ContactIndex;
import cn.dradaria.zbiglauncher.index.ConversationInfo;

/**
 * Watches the call log and reads it. A change sends message 1 to the handler, which reloads the
 * records. queryRecords uses the context of the last observer made, since it takes none.
 */
public final class CallLogObserver extends ContentObserver {
    private static Context context;
    private final Handler handler;

    public CallLogObserver(Context context, Handler handler) {
        super(handler);
        CallLogObserver.context = context.getApplicationContext();
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(1);
    }

    /**
     * One entry per number, newest call first: keys hold the numbers, entries the newest call of
     * each (title: the cached name, else the number; simSlot: the slot of the SIM it went through).
     */
    public static ContactIndex queryRecords() {
        ContactIndex index = new ContactIndex();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.PHONE_ACCOUNT_ID },
                null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return index;
        }
        SubscriptionManager sims = (SubscriptionManager) context
                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (index.entries.containsKey(number)) {
                    continue;
                }
                ConversationInfo info = new ConversationInfo();
                info.uri = ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, cursor.getLong(0));
                String name = cursor.getString(2);
                info.title = name == null || name.isEmpty() ? number : name;
                info.number = number;
                info.type = cursor.getInt(3);
                info.date = cursor.getLong(4);
                SubscriptionInfo sim = sims.getActiveSubscriptionInfo(cursor.getInt(5));
                info.simSlot = sim == null ? 0 : sim.getSimSlotIndex();
                index.keys.add(number);
                index.entries.put(number, info);
            }
        } finally {
            cursor.close();
        }
        return index;
    }
}
