/*
 * Tests a single SMS thread screen. open() starts ConversationActivity with phoneNumber and name
 * extras, the way other screens open it, and settles until the list has rows. bubbles() renders
 * every adapter row into its body text plus "!" for the failed-send mark. Both helpers are static
 * and package-visible so NewMessageActivityTest can reuse them. Messages are seeded through
 * SmsDbOperator.insertSms and Phone.receiveSms, and the tests check order, read state,
 * notifications, the call and reply buttons, and delete mode.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.sms.SMSReceiverTest;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Without this the app would not be the default SMS package.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
    }

    /** The conversation with that number, opened as the list or the new-message screen opens it. */
    static ConversationActivity open(String number, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("phoneNumber", number).putExtra("name", name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        Phone.settle();
        // A busy machine may need longer than one settle for the messages to load.
        for (int i = 0; i < 10 && conversation.messageList.getAdapter().getCount() == 0; i++) {
            Phone.settle();
        }
        return conversation;
    }

    /** Each bubble's text, with "!" when it shows the failed-send mark. */
    static List<String> bubbles(ConversationActivity conversation) {
        List<String> bubbles = new ArrayList<String>();
        ListAdapter adapter = conversation.messageList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new row each time, so no row is reused
            // between positions.
            View row = adapter.getView(i, null, conversation.messageList);
            View status = row.findViewById(R.id.status);
            bubbles.add(((TextView) row.findViewById(R.id.message_body)).getText()
                    + (status != null && status.getVisibility() == View.VISIBLE ? "!" : ""));
        }
        return bubbles;
    }

    @Test
    public void theThreadShowsOldestFirstWithFailedSendsMarkedIsReadAndCallsAndReplies() throws Exception {
        SMSReceiverTest.addContact("李五", "13900139000");
        // Dated a minute back so it sorts before the received message; this stored row is expected
        // to show the failed mark.
        SmsDbOperator.insertSms(app, "13900139000", "在吗", -1, 5, 1, String.valueOf(System.currentTimeMillis() - 60000));
        // The sender has a +86 prefix while the stored message does not, yet both land in the one
        // thread opened below.
        Phone.receiveSms("+8613900139000", "在");
        Phone.settle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The incoming message posts one notification, which opening the thread must clear.
        assertEquals(1, shadowOf(notifications).size());

        ConversationActivity conversation = open("+8613900139000", "李五");
        assertEquals("李五", ((TextView) conversation.findViewById(R.id.back_title)).getText().toString());
        assertEquals(List.of("在吗!", "在"), bubbles(conversation));
        // Opening the thread marks its messages read and removes the notification.
        assertEquals(0, SmsDbOperator.getUnreadSmsCount(app));
        assertEquals(0, shadowOf(notifications).size());

        conversation.findViewById(R.id.call_button).performClick();
        // The call intent carries the thread's number as its data.
        assertEquals("+8613900139000", shadowOf(conversation).getNextStartedActivity().getData().getSchemeSpecificPart());
        conversation.findViewById(R.id.reply_button).performClick();
        Intent reply = shadowOf(conversation).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("+8613900139000 李五", reply.getStringExtra("phoneNumber") + " " + reply.getStringExtra("name"));
    }

    @Test
    public void deleteModeRemovesTheCheckedMessagesAfterTheConfirmation() throws Exception {
        long now = System.currentTimeMillis();
        // The timestamps rise by a second each, so rows 0, 1 and 2 hold the three messages in that
        // order.
        SmsDbOperator.insertSms(app, "10086", "一", -1, 1, 1, String.valueOf(now - 2000));
        SmsDbOperator.insertSms(app, "10086", "二", -1, 2, 1, String.valueOf(now - 1000));
        SmsDbOperator.insertSms(app, "10086", "三", -1, 1, 1, String.valueOf(now));
        ConversationActivity conversation = open("10086", "中国移动");
        // The right button switches to delete mode, which changes the title.
        conversation.findViewById(R.id.right_button).performClick();
        assertEquals("选择要删除的信息", ((TextView) conversation.findViewById(R.id.back_title)).getText().toString());
        ListAdapter adapter = conversation.messageList.getAdapter();
        ((CheckBox) adapter.getView(0, null, conversation.messageList).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) adapter.getView(2, null, conversation.messageList).findViewById(R.id.checkbox)).setChecked(true);
        conversation.findViewById(R.id.delete_button).performClick();
        // Nothing is deleted until the confirmation dialog's button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_delete).performClick();
        Phone.settle();
        // Only the middle message is left, and the title and reply button show that delete mode
        // has ended.
        assertEquals(List.of("二"), bubbles(conversation));
        assertEquals("中国移动", ((TextView) conversation.findViewById(R.id.back_title)).getText().toString());
        assertEquals(View.VISIBLE, conversation.findViewById(R.id.reply_button).getVisibility());
        // The database holds one row for the thread too, not just the list.
        assertEquals(1, SmsDbOperator.getSmsByThreadId(app, conversation.threadId).size());
    }
}
