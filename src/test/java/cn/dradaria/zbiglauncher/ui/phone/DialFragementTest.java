/*
 * Robolectric tests for the dialpad of PhoneActivity and for the ImgTextBtnH button it uses. Keys
 * are driven as a finger drives them: press() sends a touch down, then an optional long click,
 * then a touch up. type() maps each digit to its key id, and field() reads the digits box after
 * each step. The tests cover insertion at the cursor, key tones and vibration, the long-press
 * symbols, deletion, redialling the last number, the empty-field toast, one labelled call button
 * per SIM when two are active, and the icon and text attributes of ImgTextBtnH.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.widget.phone.ImgTextBtnH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialFragementTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PhoneActivity phone;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private void start() throws Exception {
        // No intent action is given, so the activity opens on page 0, the page the dialpad tests
        // use.
        phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        Phone.settle();
    }

    private View key(int id) {
        return phone.findViewById(id);
    }

    private static void touch(View key, int action) {
        // The coordinates are 0,0, so each key is expected to react to the event's action alone.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** A key's touch down types it, as a finger does; a long press then follows before the lift. */
    private void press(int id, boolean longPress) {
        touch(key(id), MotionEvent.ACTION_DOWN);
        if (longPress) {
            // As the "12,;+" check shows, the long press leaves its own character in place of the
            // one typed on touch down, not beside it.
            key(id).performLongClick();
        }
        touch(key(id), MotionEvent.ACTION_UP);
    }

    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' indexes the array, so only '0' to '9' are accepted; any other character
            // gives an index outside 0..9 and throws ArrayIndexOutOfBoundsException.
            press(new int[] {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5,
                    R.id.key6, R.id.key7, R.id.key8, R.id.key9}[c - '0'], false);
        }
    }

    private String field() {
        return ((EditText) key(R.id.digitsEditText)).getText().toString();
    }

    @Test
    public void keysTypeAtTheCursorWithTheirToneAndAVibration() throws Exception {
        start();
        type("123");
        ((EditText) key(R.id.digitsEditText)).setSelection(1);
        // With the cursor at 1, between "1" and "23", the 9 and the * go in there: "123" becomes
        // "19*23", so keys insert at the selection rather than at the end.
        type("9");
        press(R.id.key_star, false);
        assertEquals("19*23", field());
        Phone.settle();
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        // One tone is played per key press, in order 1, 2, 3, 9, *, so index 3 is the 9's tone and
        // index 4 is the *'s.
        assertEquals(5, tones.size());
        assertEquals(ToneGenerator.TONE_DTMF_9, tones.get(3).type());
        assertEquals(ToneGenerator.TONE_DTMF_S, tones.get(4).type());
        // Each press vibrates for 100 ms; the shadow keeps the duration of the last vibration.
        assertEquals(100, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void longPressesGivePauseWaitAndPlusAndDeleteRemovesOneOrAll() throws Exception {
        start();
        type("12");
        press(R.id.key_star, true);
        press(R.id.key_hash, true);
        press(R.id.key0, true);
        // A long press on * gives ',', on # gives ';' and on 0 gives '+'.
        assertEquals("12,;+", field());
        key(R.id.deleteButton).performClick();
        assertEquals("12,;", field());
        // A long click on delete clears the whole field, and the button is GONE once the field is
        // empty.
        key(R.id.deleteButton).performLongClick();
        assertEquals("", field());
        assertEquals(View.GONE, key(R.id.deleteButton).getVisibility());
    }

    @Test
    public void theCallButtonCallsTheNumberAndAnEmptyFieldRecallsTheLastOne() throws Exception {
        start();
        type("10086");
        key(R.id.call_layout).performClick();
        Intent call = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getData().toString());
        // Placing a call empties the field.
        assertEquals("", field());

        // A second click on an empty field fills in the last number called and starts no call.
        key(R.id.call_layout).performClick();
        assertEquals("10086", field());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldWithNoLastNumberSaysSo() throws Exception {
        start();
        key(R.id.call_layout).performClick();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void withTwoSimsEachSimHasItsOwnLabelledCallButton() throws Exception {
        SubscriptionManager sims = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // Two active subscriptions in slots 0 and 1 with display names, which the test expects as
        // the two button labels.
        shadowOf(sims).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("中国移动").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("中国联通").buildSubscriptionInfo());
        TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle[] accounts = new PhoneAccountHandle[2];
        for (int slot = 0; slot < 2; slot++) {
            // The handle for slot i has the id of i as a string; the dial check below expects
            // accounts[1] behind the second SIM button.
            accounts[slot] = new PhoneAccountHandle(new android.content.ComponentName("com.android.phone", "Sim"), "" + slot);
            telecom.registerPhoneAccount(PhoneAccount.builder(accounts[slot], "SIM").build());
            shadowOf(telecom).enablePhoneAccount(accounts[slot], true);
        }
        start();
        // With two SIMs the single call button is INVISIBLE, so it still takes its space, and the
        // dual buttons are shown.
        assertEquals(View.INVISIBLE, key(R.id.call_layout).getVisibility());
        assertEquals(View.VISIBLE, key(R.id.leftButton).getVisibility());
        assertEquals("中国移动", ((TextView) key(R.id.dualCallSim1Button).findViewById(R.id.img_txt_text)).getText().toString());
        assertEquals("中国联通", ((TextView) key(R.id.dualCallSim2Button).findViewById(R.id.img_txt_text)).getText().toString());

        type("10086");
        key(R.id.dualCallSim2Button).performClick();
        Intent call = shadowOf(phone).getNextStartedActivity();
        assertEquals("tel:10086", call.getData().toString());
        // The chosen SIM travels in the call intent as its phone account handle extra.
        assertEquals(accounts[1], call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aButtonsIconAndLabelTakeTheirAttributes() throws Exception {
        start();
        ImgTextBtnH button = new ImgTextBtnH(phone, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.IMGHeight, "20px").addAttribute(R.attr.IMGWidth, "30px")
                .addAttribute(R.attr.IMGScaleType, "6").addAttribute(R.attr.IMGBaseLine, "10px")
                .addAttribute(R.attr.TVTextSize, "24px").build());
        ImageView icon = (ImageView) button.findViewById(R.id.img_txt_icon);
        assertEquals(20, icon.getMaxHeight());
        assertEquals(30, icon.getMaxWidth());
        // The test expects scale type attribute value 6 to come back as CENTER_CROP.
        assertEquals(ImageView.ScaleType.CENTER_CROP, icon.getScaleType());
        assertEquals(10, icon.getBaseline());
        assertEquals(24f, ((TextView) button.findViewById(R.id.img_txt_text)).getTextSize(), 0f);
    }
}
