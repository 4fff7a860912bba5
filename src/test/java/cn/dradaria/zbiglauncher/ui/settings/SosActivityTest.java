/*
 * Drives the SOS alarm screen under Robolectric and checks what it dials and texts. setUp seeds
 * the SosSettinginfo preferences with a call number, an SMS number, an SMS text and the location
 * flag "on", stores an address under shared_file, and makes this app the default SMS package. Each
 * test builds the activity through start() and acts on it by advancing the main looper clock,
 * clicking its layouts or sending a key. It then reads the outcome through called() and sent(),
 * with Phone.settle run between the action and each check.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SosActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts from the same saved settings. commit() writes
     * synchronously, so the activity built afterwards already sees them.
     */
    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        context.getSharedPreferences("SosSettinginfo", 0).edit().putString("call_number", "120")
                .putString("sms_number", "10086").putString("sms_text", "救命").putString("des_open", "on").commit();
        context.getSharedPreferences("shared_file", 0).edit().putString("addstr", "长安街1号").commit();
        // Sending is allowed only while this app is the default SMS package; the last test swaps
        // in another package to reach the refusal branch.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(context.getPackageName());
    }

    private SosActivity start() {
        return Robolectric.buildActivity(SosActivity.class).setup().get();
    }

    /**
     * Joins the action and data URI, for example "android.intent.action.CALL tel:120", or gives
     * null when nothing was started; each call takes the next started activity off Robolectric's
     * queue.
     */
    private String called() {
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return call == null ? null : call.getAction() + " " + call.getData();
    }

    /**
     * Gives null until some text has been sent, which the last test relies on to prove that
     * nothing went out.
     */
    private static ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void theCountdownEndsInACallAndThenTheTextWithTheAddress() throws Exception {
        SosActivity alarm = start();
        // idleFor moves the fake clock forward. At 3.5 s the title reads "6", and by 10 s in total
        // the countdown has ended and finished the activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("6", ((TextView) alarm.findViewById(R.id.title)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertTrue(alarm.isFinishing());
        Phone.settle();
        assertEquals(Intent.ACTION_CALL + " tel:120", called());
        // The text goes out after the call, so the loop settles up to eight more times until the
        // SmsManager shadow records it.
        for (int i = 0; i < 8 && sent() == null; i++) {
            Phone.settle();
        }
        assertEquals("10086", sent().getDestinationAddress());
        // Because des_open is "on", the saved text is followed by a location label and the address
        // stored under addstr.
        assertEquals("救命我的位置：长安街1号", sent().getText());
    }

    @Test
    public void theButtonsCallTextPauseAndCancel() throws Exception {
        SosActivity alarm = start();
        // Each button is tried on a new activity, because the previous action finishes the one
        // before it.
        alarm.findViewById(R.id.sos_sms_layout).performClick();
        Phone.settle();
        assertEquals("救命我的位置：长安街1号", sent().getText());
        assertTrue(alarm.isFinishing());

        alarm = start();
        alarm.findViewById(R.id.sos_call_layout).performClick();
        Phone.settle();
        assertEquals(Intent.ACTION_CALL + " tel:120", called());

        alarm = start();
        // The first click pauses the alarm sound and relabels the button for playing; the second
        // click resumes it.
        alarm.findViewById(R.id.sos_play_layout).performClick();
        assertFalse(alarm.mediaPlayer.isPlaying());
        assertEquals("播放", ((TextView) alarm.findViewById(R.id.sos_play_text)).getText().toString());
        alarm.findViewById(R.id.sos_play_layout).performClick();
        assertTrue(alarm.mediaPlayer.isPlaying());
        alarm.findViewById(R.id.sos_cancel_layout).performClick();
        assertTrue(alarm.isFinishing());

        alarm = start();
        // The back key ends the alarm the same way the cancel layout does.
        alarm.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void whatStopsTheAlarmSendingIsTold() throws Exception {
        // With call_number removed, the call button shows the sos_call_null toast and closes the
        // screen instead of dialling.
        context.getSharedPreferences("SosSettinginfo", 0).edit().remove("call_number").commit();
        SosActivity alarm = start();
        alarm.findViewById(R.id.sos_call_layout).performClick();
        assertEquals(context.getString(R.string.sos_call_null), ShadowToast.getTextOfLatestToast());
        assertTrue(alarm.isFinishing());

        // Turning airplane mode on through the system setting makes the SMS button show a tip
        // instead of sending.
        Settings.System.putInt(context.getContentResolver(), "airplane_mode_on", 1);
        start().findViewById(R.id.sos_sms_layout).performClick();
        Phone.settle();
        assertEquals(context.getString(R.string.airplane_mode_tip), ShadowToast.getTextOfLatestToast());

        // Once another package is the default SMS app, sending is refused with its own toast. The
        // null check covers all three refusals in this test.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.mms");
        start().findViewById(R.id.sos_sms_layout).performClick();
        Phone.settle();
        assertEquals(context.getString(R.string.sms_settings_toast_msgs), ShadowToast.getTextOfLatestToast());
        assertNull(sent());
    }
}
