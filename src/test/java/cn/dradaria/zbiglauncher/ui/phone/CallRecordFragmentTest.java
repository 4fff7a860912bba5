/*
 * Robolectric tests for the call records page of PhoneActivity. Each test writes rows into the
 * emulated call log provider through call(), then opens the activity with the action that lands on
 * the records page. It then checks the list adapter's rows, the empty view, the time text, and
 * what a tap and a long press do. row() reads the text of a row the adapter binds for a position,
 * and count() queries the provider directly to see what the page changed. Phone.setUp() runs
 * before each test, and Phone.settle() is called after every step whose effects the assertions
 * then read.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallRecordFragmentTest {
    /**
     * Shared by call() and count(), so the inserts and the checks use the same content resolver as
     * the application the activity runs in.
     */
    private final ContentResolver calls = RuntimeEnvironment.getApplication().getContentResolver();
    private PhoneActivity phone;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /** What the phone writes to the call log after a call. */
    private void call(String number, String name, int type, long date) {
        // NEW is set to 1 on every insert, so the first test can check that opening the page
        // resets it to 0 on every row.
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.NEW, 1);
        calls.insert(CallLog.Calls.CONTENT_URI, values);
    }

    private void openRecords() throws Exception {
        // An intent with action "0086" opens the activity on its records page (PhoneActivityTest
        // expects page 1); list is looked up only after Phone.settle() returns.
        phone = Robolectric.buildActivity(PhoneActivity.class, new Intent("0086")).setup().get();
        Phone.settle();
        list = (ListView) phone.findViewById(R.id.listview);
    }

    private String row(int position, int id) {
        // A null convertView makes the adapter inflate a new row each time, so the text read comes
        // only from binding that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int count(String selection) {
        // selection is a raw where clause such as "new = 1"; null counts every row in the log.
        Cursor cursor = calls.query(CallLog.Calls.CONTENT_URI, null, selection, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void theRecordsPageListsEachNumberWithItsCallTypeAndClearsNew() throws Exception {
        long now = System.currentTimeMillis();
        // Type 9 is none of the named CallLog constants used here, and the test expects its row
        // labelled 已拒接.
        call("10010", null, 9, now - 4000);
        call("12345", null, CallLog.Calls.MISSED_TYPE, now - 3000);
        call("95588", "银行", CallLog.Calls.OUTGOING_TYPE, now - 2000);
        call("10086", null, CallLog.Calls.INCOMING_TYPE, now - 1000);
        openRecords();
        // The calls are 1 s apart, and the expected order is newest first: 10086 (now - 1000) down
        // to 10010 (now - 4000).
        assertEquals(4, list.getAdapter().getCount());
        String[] titles = {"10086", "银行", "12345", "10010"};
        String[] types = {"来电", "去电", "未接来电", "已拒接"};
        for (int i = 0; i < 4; i++) {
            // The name column shows the cached name when one was stored (银行 for 95588) and the
            // number otherwise.
            assertEquals(titles[i], row(i, R.id.calllog_name));
            assertEquals(types[i], row(i, R.id.calllog_title));
        }
        assertEquals(0, count("new = 1"));
    }

    @Test
    public void theListShowsTheEmptyViewUntilTheCallLogChanges() throws Exception {
        openRecords();
        // With an empty log the empty view is shown and the list is GONE.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // This insert comes after the page is open, so the test proves the list follows provider
        // changes rather than loading once.
        call("10086", null, CallLog.Calls.MISSED_TYPE, System.currentTimeMillis());
        Phone.settle();
        assertEquals(View.GONE, phone.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("10086", row(0, R.id.calllog_name));
    }

    @Test
    public void theTimeIsTheClockTodayYesterdayOrTheDate() throws Exception {
        // The phone's clock, which the list reads (Robolectric's starts at 1970).
        Time midnight = new Time();
        midnight.setToNow();
        midnight.hour = 0;
        midnight.minute = 0;
        midnight.second = 0;
        // today is local midnight in millis; the three calls fall 3 days before it, 1 h before it
        // (yesterday) and 1 h after it (today).
        long today = midnight.toMillis(false);
        call("10001", null, CallLog.Calls.INCOMING_TYPE, today - 3 * 86400000L);
        call("10002", null, CallLog.Calls.INCOMING_TYPE, today - 3600000L);
        call("10003", null, CallLog.Calls.INCOMING_TYPE, today + 3600000L);
        openRecords();
        // A call from today shows only the time in the locale's format, e.g. 1:00 for midnight
        // plus one hour.
        assertEquals(DateFormat.getTimeFormat(phone).format(today + 3600000L), row(0, R.id.calllog_time));
        assertEquals("昨天", row(1, R.id.calllog_time));
        // Anything older than yesterday shows its date as yyyy/MM/dd.
        assertEquals(DateFormat.format("yyyy/MM/dd", today - 3 * 86400000L).toString(), row(2, R.id.calllog_time));
    }

    @Test
    public void aTapOnARecordCallsThatNumberBack() throws Exception {
        call("95588", "银行", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis());
        openRecords();
        // The clicked view is a freshly bound row, and position 0 is the only record.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent call = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The callback uses the raw number, not the cached name 银行.
        assertEquals("tel:95588", call.getData().toString());
    }

    @Test
    public void aLongPressAndConfirmDeletesThatNumbersRecords() throws Exception {
        long now = System.currentTimeMillis();
        call("10086", null, CallLog.Calls.INCOMING_TYPE, now - 3000);
        call("95588", null, CallLog.Calls.OUTGOING_TYPE, now - 2000);
        call("10086", null, CallLog.Calls.MISSED_TYPE, now - 1000);
        openRecords();
        // Long press on position 0, the newest row, which is the missed call from 10086 at now -
        // 1000.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.settle();
        // Every record of that number goes, both the incoming call and the missed one, so only
        // 95588's row is left.
        assertEquals(0, count("number = '10086'"));
        assertEquals(1, count(null));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("95588", row(0, R.id.calllog_name));
    }
}
