/*
 * Checks that CallLogObserver turns the call log into one record per number, ordered newest first.
 * Each record takes the details of that number's latest call. Its phone account is mapped to a SIM
 * slot through the active subscriptions.
 */
package cn.dradaria.zbiglauncher.logic.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.SubscriptionManager;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.index.ContactIndex;
import cn.dradaria.zbiglauncher.index.ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallLogObserverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts one call log row. The phone account id holds the subscription id as text, which is
     * what gets mapped to a slot.
     */
    private void call(String number, String name, int type, long date, int sim) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.PHONE_ACCOUNT_ID, "" + sim);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    @Test
    public void eachNumberGetsOneRecordOfItsNewestCallAndItsSimSlot() throws Exception {
        Phone.setUp();
        // Subscription 3 sits in slot 0 and subscription 7 in slot 1.
        shadowOf((SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                .setActiveSubscriptionInfos(
                        SubscriptionInfoBuilder.newBuilder().setId(3).setSimSlotIndex(0).buildSubscriptionInfo(),
                        SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1).buildSubscriptionInfo());
        call("10086", null, CallLog.Calls.MISSED_TYPE, 1000, 3);
        call("95588", null, CallLog.Calls.OUTGOING_TYPE, 2000, 3);
        call("10086", "客服", CallLog.Calls.INCOMING_TYPE, 3000, 7);
        // The observer is created only after all three calls are in the log, and the static
        // queryRecords is read afterwards.
        new CallLogObserver(context, new Handler(Looper.getMainLooper()));

        ContactIndex records = CallLogObserver.queryRecords();
        // 10086 comes first because its newest call, at 3000, is later than the single 95588 call
        // at 2000. Its two calls merge into one key.
        assertEquals(Arrays.asList("10086", "95588"), records.keys);
        ConversationInfo newest = records.getEntry(0);
        // The record takes the name, type, date and account of the call at 3000, not of the missed
        // call at 1000.
        assertEquals("客服", newest.title);
        assertEquals("10086", newest.number);
        assertEquals(CallLog.Calls.INCOMING_TYPE, newest.type);
        assertEquals(3000, newest.date);
        // That call used subscription 7, which is in slot 1.
        assertEquals(1, newest.simSlot);
        // 95588 has no cached name, so its title falls back to the number. Its subscription 3
        // gives slot 0.
        assertEquals("95588", records.getEntry(1).title);
        assertEquals(0, records.getEntry(1).simSlot);
    }
}
