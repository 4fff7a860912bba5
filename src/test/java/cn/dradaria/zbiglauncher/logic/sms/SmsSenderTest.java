/*
 * Checks sending SMS through MessageSenderService and SmsSendUtil against Robolectric's
 * SmsManager. A quick reply, sent the way the incoming-call screen asks for one, is both sent and
 * saved in its thread. A long text is split, then sent either part by part or as one multipart
 * message, depending on the chosen SIM slot.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SmsSenderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /** A phone with two SIMs: subscription 1 in slot 0, 2 in slot 1. */
    public static void twoSims() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("移动").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("联通").buildSubscriptionInfo());
    }

    @Test
    public void aQuickReplyFromTheIncomingCallScreenIsSentAndStored() throws Exception {
        // The smsto URI carries the recipient and EXTRA_TEXT the reply text, the form that
        // TelephonyManager.ACTION_RESPOND_VIA_MESSAGE uses.
        Intent respond = new Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, Uri.parse("smsto:10086"))
                .putExtra(Intent.EXTRA_TEXT, "稍后回电");
        // The service is started with that intent, and Phone.settle runs the work it posts.
        Robolectric.buildService(MessageSenderService.class, respond).create().startCommand(0, 1);
        Phone.settle();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("10086 稍后回电", sent.getDestinationAddress() + " " + sent.getText());
        // The thread is looked up by address, and its first message is the reply just sent.
        assertEquals("稍后回电", ((ChatMessage) SmsDbOperator.getSmsByThreadId(app,
                "" + SmsDbOperator.getThreadIdByAddress(app, "10086")).get(0)).getMessage());
    }

    /** The default SIM sends each part as a message of its own, a chosen SIM one multipart message. */
    @Test
    public void aLongTextIsSplitIntoPartsAndOnlySlotsMinusOneZeroAndOneAreTaken() throws Exception {
        twoSims();
        // The 200 digits are more than one message can hold, so divideMessage returns two parts.
        String text = "0123456789".repeat(20);
        List<String> parts = SmsManager.getDefault().divideMessage(text);
        assertEquals(2, parts.size());
        // Slot -1 uses the default SmsManager. The last text it records is the second part,
        // because each part goes out as a separate message.
        SmsSendUtil.sendShortMessage("10086", text, null, null, -1);
        assertEquals(parts.get(1), shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // twoSims maps slot 1 to subscription 2, whose SmsManager receives one multipart message
        // with a sent intent for each part.
        SmsSendUtil.sendShortMessage("10086", text, null, null, 1);
        ShadowSmsManager.TextMultipartParams multipart =
                shadowOf(SmsManager.getSmsManagerForSubscriptionId(2)).getLastSentMultipartTextMessageParams();
        assertEquals(parts, multipart.getParts());
        assertEquals(2, multipart.getSentIntents().size());
        // No SIM is mapped to slot 2, so that slot is rejected.
        assertThrows(IllegalArgumentException.class, () -> SmsSendUtil.sendShortMessage("10086", text, null, null, 2));
    }
}
