/*
 * Opens the reply screen with a spaced number and a name. It checks that the name is the title and
 * that sending with empty text only shows a toast. Sending real text goes through the default
 * SmsManager to the number with its spaces removed and finishes the screen.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageReplyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aReplyWantsItsTextThenGoesToTheNumberAndBackToTheConversation() throws Exception {
        Phone.setUp();
        // Sending is only possible once this app is the default SMS package.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        Intent intent = new Intent(app, MessageReplyActivity.class).putExtra("phoneNumber", "139 0013 9000")
                .putExtra("name", "李五");
        MessageReplyActivity reply = Robolectric.buildActivity(MessageReplyActivity.class, intent).setup().get();
        assertEquals("李五", ((TextView) reply.findViewById(R.id.back_title)).getText().toString());
        reply.findViewById(R.id.message_send).performClick();
        assertEquals("信息内容不能为空", ShadowToast.getTextOfLatestToast());

        reply.messageInput.setText("好的");
        reply.findViewById(R.id.message_send).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // "139 0013 9000" goes out as "13900139000".
        assertEquals("13900139000 好的", sent.getDestinationAddress() + " " + sent.getText());
        assertTrue(reply.isFinishing());
    }
}
