/*
 * Tests the compose screen. start() sets the class on an intent the test built, so a test can pass
 * ACTION_SENDTO data or extras, then builds the activity and settles. recipient() joins the
 * recipients field's text and its parsed phone numbers. The tests cover picking a contact for a
 * result, sending and opening the conversation, sent results marking bubbles, smsto addresses
 * turned into contact names, sending on each of two SIMs, and the order of the checks made before
 * sending.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserManager;
import android.telephony.SmsManager;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.logic.sms.SMSReceiverTest;
import cn.dradaria.zbiglauncher.logic.sms.SmsSenderTest;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static NewMessageActivity start(Intent intent) throws Exception {
        NewMessageActivity compose = Robolectric.buildActivity(NewMessageActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NewMessageActivity.class)).setup().get();
        Phone.settle();
        return compose;
    }

    private static String recipient(NewMessageActivity compose) {
        // Shows the display text first, then the numbers that will be sent to.
        return compose.recipients.getText() + " " + compose.recipients.getPhoneNumbers();
    }

    @Test
    public void aPickedContactIsSentToOnTheOneSimThenTheConversationShowsTheMessageAndItsResult() throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        NewMessageActivity compose = start(new Intent());
        compose.findViewById(R.id.contact_btn).performClick();
        // The contact button starts a picker for a result and names this screen in pageActivity.
        ShadowActivity.IntentForResult pick = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals("NewMessageActivity", pick.intent.getStringExtra("pageActivity"));
        // Feeds a picked contact back as the picker's OK result, so the field shows the name while
        // keeping the spaced number.
        shadowOf(compose).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("phoneNumber", "139 0013 9000").putExtra("name", "李五"));
        assertEquals("李五 139 0013 9000", recipient(compose));
        compose.messageInput.setText("明天见");
        // With one SIM, this layout is the send button.
        compose.findViewById(R.id.bottom_layout).performClick();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13900139000 明天见", sent.getDestinationAddress() + " " + sent.getText());
        // After sending, the screen opens the conversation with the spaceless number and finishes.
        Intent open = shadowOf(compose).getNextStartedActivity();
        assertTrue(compose.isFinishing());
        assertEquals("13900139000 李五", open.getStringExtra("phoneNumber") + " " + open.getStringExtra("name"));
        // Spaces the two sends a second apart so the second message is dated later and shows after
        // the first.
        SystemClock.sleep(1000);
        NewMessageActivity second = start(new Intent().putExtra("phoneNumber", "13900139000"));
        second.messageInput.setText("后天见");
        second.findViewById(R.id.bottom_layout).performClick();
        ShadowSmsManager.TextSmsParams sentSecond = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // The conversation is opened from the intent captured after the first send.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        Phone.settle();
        assertEquals(List.of("明天见", "后天见"), ConversationActivityTest.bubbles(conversation));

        // Firing the first send's result intent with a radio error gives the failure toast. The OK
        // result for the second send leaves it unmarked, so each result reaches only its own
        // message.
        sent.getSentIntent().send(app, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        Phone.settle();
        assertEquals("信息发送失败", ShadowToast.getTextOfLatestToast());
        sentSecond.getSentIntent().send(app, Activity.RESULT_OK, null);
        Phone.settle();
        assertEquals("信息已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("明天见!", "后天见"), ConversationActivityTest.bubbles(conversation));
    }

    @Test
    public void anSmstoAddressGetsItsContactsNameAndTheContactScreenHandsOnItsContact() throws Exception {
        SMSReceiverTest.addContact("李五", "13900139000");
        // A number that matches a contact is shown by name; an unknown number is shown as itself
        // twice.
        assertEquals("李五 13900139000", recipient(start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13900139000")))));
        assertEquals("10086 10086", recipient(start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10086")))));
        NewMessageActivity fromContact = start(new Intent().putExtra("phoneNumber", "13900139000")
                .putExtra("name", "李五").putExtra("from", "ContactDetailsActivity"));
        assertEquals("李五 13900139000", recipient(fromContact));
        // Typing into the field replaces the contact, and the numbers are parsed again from the
        // new text.
        fromContact.recipients.setText("10010");
        assertEquals("10010", fromContact.recipients.getPhoneNumbers());
    }

    @Test
    public void withTwoSimsEachSendButtonSendsOnItsSim() throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        SmsSenderTest.twoSims();
        NewMessageActivity compose = start(new Intent().putExtra("phoneNumber", "10086"));
        // The second button's label comes from the second SIM.
        assertEquals("联通", ((TextView) compose.findViewById(R.id.send_button2).findViewById(R.id.img_txt_text)).getText());
        compose.messageInput.setText("查询");
        compose.findViewById(R.id.send_button2).performClick();
        // The second button sends through the manager for subscription 2 as a multipart message,
        // here of one part.
        ShadowSmsManager.TextMultipartParams sent =
                shadowOf(SmsManager.getSmsManagerForSubscriptionId(2)).getLastSentMultipartTextMessageParams();
        assertEquals("10086 [查询]", sent.getDestinationAddress() + " " + sent.getParts());
        // The stored message records phone id 1 for the send on the second button.
        assertEquals(1, ((ChatMessage) SmsDbOperator.getSmsByThreadId(app,
                "" + SmsDbOperator.getThreadIdByAddress(app, "10086")).get(0)).getPhoneId());
    }

    /** Restricted mode, then the default SMS app, then the number, then the text. */
    @Test
    public void theSendChecksRunInOrderAndEachShowsItsToast() throws Exception {
        // Cleared so that the final null reflects only the clicks in this test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        UserManager users = app.getSystemService(UserManager.class);
        // The SMS restriction is the first check, ahead of the invalid number typed next.
        shadowOf(users).setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_SMS, true);
        NewMessageActivity compose = start(new Intent());
        // "a1" stays in the field until the number check is reached, so it cannot stop the earlier
        // checks.
        compose.recipients.setText("a1");
        compose.findViewById(R.id.bottom_layout).performClick();
        assertEquals("受限模式下不能发送信息", ShadowToast.getTextOfLatestToast());
        shadowOf(users).setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_SMS, false);
        compose.findViewById(R.id.bottom_layout).performClick();
        assertEquals("大字桌面不是默认短信应用，不能发送信息", ShadowToast.getTextOfLatestToast());
        // The default package is set only now, so the previous click hit the default-app check.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        compose.findViewById(R.id.bottom_layout).performClick();
        assertEquals("号码格式不正确", ShadowToast.getTextOfLatestToast());
        // With a valid number, the remaining check is the empty text, and nothing is sent.
        compose.recipients.setText("10086");
        compose.findViewById(R.id.bottom_layout).performClick();
        assertEquals("信息内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
