/*
 * Tests the thread list screen. start() builds it and settles. rows() renders each adapter row as
 * "title|snippet|time|badge", with the badge left empty when hidden, so a whole list is checked in
 * one assertion. The time column depends on the date: a message from today shows its time of day,
 * one a day old shows the word for yesterday, and older ones show yyyy/MM/dd. The tests seed
 * through SmsDbOperator.insertSms, SMSReceiverTest.addContact, SmsSenderTest.twoSims and
 * Phone.receiveSms.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.sms.SMSReceiverTest;
import cn.dradaria.zbiglauncher.logic.sms.SmsSenderTest;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {
    /**
     * 86,400,000 ms, used to date messages one and three days back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test instance, so the seeded dates and expected strings share the same
     * instant.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
    }

    private ConversationListActivity start() throws Exception {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        Phone.settle();
        return list;
    }

    private static View row(ConversationListActivity list, int position) {
        return list.threadList.getAdapter().getView(position, null, list.threadList);
    }

    /** Each row's title, snippet, time and badge. */
    private static List<String> rows(ConversationListActivity list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.threadList.getAdapter().getCount(); i++) {
            View row = row(list, i);
            TextView badge = (TextView) row.findViewById(R.id.badgeView);
            rows.add(text(row, R.id.title) + "|" + text(row, R.id.conversation_snippet) + "|" + text(row, R.id.timestamp)
                    + "|" + (badge.getVisibility() == View.VISIBLE ? badge.getText() : ""));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void threadsShowNameOrNumberSnippetTimeBadgeAndSimAndATapOpensTheThreadAndClearsItsBadge() throws Exception {
        SmsSenderTest.twoSims();
        SMSReceiverTest.addContact("李五", "13900139000");
        // Both messages to the contact, one with a spaced +86 form, end up in a single thread with
        // badge 2 and the newer snippet.
        SmsDbOperator.insertSms(app, "13900139000", "早", 1, 1, 0, String.valueOf(now - 1000));
        SmsDbOperator.insertSms(app, "+86 139 0013 9000", "晚上好", 1, 1, 0, String.valueOf(now));
        SmsDbOperator.insertSms(app, "10086", "话费", 0, 2, 1, String.valueOf(now - DAY));
        SmsDbOperator.insertSms(app, "95588", "账单", 0, 1, 1, String.valueOf(now - 3 * DAY));
        ConversationListActivity list = start();
        // Threads are ordered newest first: the contact's thread from today, the thread from one
        // day back, then the one from three days back.
        assertEquals(List.of("李五|晚上好|" + DateFormat.getTimeFormat(app).format(now) + "|2", "10086|话费|昨天|",
                "95588|账单|" + DateFormat.format("yyyy/MM/dd", now - 3 * DAY) + "|"), rows(list));
        // With two SIMs set up, the first row's icon is card_icon_2.
        View first = row(list, 0);
        assertEquals(R.drawable.card_icon_2,
                shadowOf(((ImageView) first.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // The click passes the newest message's address, spaces included, as phoneNumber.
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("+86 139 0013 9000 李五", open.getStringExtra("phoneNumber") + " " + open.getStringExtra("name"));
        // Opening the thread hides that row's badge and leaves no unread messages.
        assertEquals(View.GONE, first.findViewById(R.id.badgeView).getVisibility());
        assertEquals(0, SmsDbOperator.getUnreadSmsCount(app));

        // A new message moves its thread to the top with badge 1.
        Phone.receiveSms("10086", "余额不足");
        Phone.settle();
        assertEquals("10086|余额不足|" + DateFormat.getTimeFormat(app).format(System.currentTimeMillis()) + "|1",
                rows(list).get(0));
        // Outside delete mode, this layout opens the compose screen.
        list.findViewById(R.id.new_new_layout).performClick();
        assertEquals(NewMessageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteModeDeletesTheCheckedThreadsAndTheirNotificationsAndWantsAChoice() throws Exception {
        SmsDbOperator.insertSms(app, "10086", "话费", 0, 2, 1, String.valueOf(now));
        ConversationListActivity list = start();
        // Received after the list is built, so the list must pick it up live; it also posts one
        // notification.
        Phone.receiveSms("95588", "账单");
        Phone.settle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());

        // The delete action switches the header and turns the new-message layout into the delete
        // button.
        list.findViewById(R.id.delete_action).performClick();
        assertEquals("删除信息", ((TextView) list.findViewById(R.id.dail_title_header)).getText().toString());
        // Deleting with nothing checked shows a toast.
        list.findViewById(R.id.new_new_layout).performClick();
        assertEquals("请先选择要删除的信息", ShadowToast.getTextOfLatestToast());
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.conversation_checkbox).getVisibility());
        // In delete mode a row click checks the row instead of opening it.
        first.performClick();
        list.findViewById(R.id.new_new_layout).performClick();
        Phone.settle();
        // The newest thread is removed along with its notification, and the header returns to
        // normal.
        assertEquals(List.of("10086|话费|" + DateFormat.getTimeFormat(app).format(now) + "|"), rows(list));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("信息", ((TextView) list.findViewById(R.id.dail_title_header)).getText().toString());
    }
}
