/*
 * Tests the SOS settings screen: the saved call number, SMS number and SMS text, and the location
 * switch. enter() clicks a row, types into the screen's shared editText and confirms the latest
 * dialog, and the tests read the result back from the SosSettinginfo preferences and from the row
 * labels. The location tests use the Phone.PhoneGeocoder shadow registered in @Config. Phone.place
 * supplies a position, and leaving it out gives none. waitForTheFix polls until the switch is
 * clickable again before any outcome is checked.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.InputType;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.PhoneGeocoder.class)
public class SosSettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Points at the same preference file the screen writes, so saved values can be checked
     * directly.
     */
    private final SharedPreferences sos = context.getSharedPreferences("SosSettinginfo", Context.MODE_PRIVATE);
    private SosSettingActivity screen;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        screen = Robolectric.buildActivity(SosSettingActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the confirm lets posted label updates land before text() reads
     * them.
     */
    private void enter(int row, String value) {
        screen.findViewById(row).performClick();
        screen.editText.setText(value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The switch is locked while the location server looks for a fix, and unlocked by its result. */
    private void waitForTheFix() throws Exception {
        // Stops as soon as the switch unlocks, and gives up after 100 settles.
        for (int i = 0; i < 100 && !screen.sosSwitch.isClickable(); i++) {
            Phone.settle();
        }
    }

    @Test
    public void theNumbersAndTheTextAreSavedWithinTheirLimits() throws Exception {
        assertEquals("未设置，点击设置号码", text(R.id.call_number_text));
        // Sixteen digits are entered, but only the first twelve, "120123456789", are stored and
        // shown.
        enter(R.id.sos_card1_row, "1201234567890123");
        // Read after the call-number dialog closes, the shared editText still carries that
        // dialog's numeric input type.
        assertEquals(InputType.TYPE_CLASS_NUMBER, screen.editText.getInputType());
        enter(R.id.sos_card2_row, "13800138000");
        // The thirteen-character sentence is repeated ten times, giving 130 characters, and only
        // the first 70 are kept.
        String help = "我需要帮助，请尽快联系我。".repeat(10);
        enter(R.id.sos_card3_row, help);
        assertEquals("120123456789", sos.getString("call_number", null));
        assertEquals("13800138000", sos.getString("sms_number", null));
        assertEquals(help.substring(0, 70), sos.getString("sms_text", null));
        assertEquals("120123456789", text(R.id.call_number_text));
        assertEquals("13800138000", text(R.id.sms_number_text));
        assertEquals(help.substring(0, 70), text(R.id.sms_text_tip));
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLocationSwitchWithAPositionStoresTheCityAndTheAddress() throws Exception {
        // Gives the geocoder shadow a coordinate together with its city and street address.
        Phone.place(31.2304, 121.4737, "上海市", "上海市黄浦区人民大道200号");
        screen.sosSwitch.performClick();
        // While the fix is pending, the tip shows the locating text and the switch stays locked.
        assertEquals("正在定位…", text(R.id.sos_tip_text));
        waitForTheFix();
        SharedPreferences shared = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        assertEquals("上海市", shared.getString("city_name", null));
        assertEquals("上海市黄浦区人民大道200号", shared.getString("addstr", null));
        assertEquals("定位成功，求助短信将附带您的位置", text(R.id.sos_tip_text));
        // A successful fix paints the tip black; a failed one paints it red, as the next test
        // checks.
        assertEquals(Color.BLACK, screen.tipText.getCurrentTextColor());
        assertTrue(screen.sosSwitch.isChecked());
        // The switch state is stored twice: as the boolean des_open_check and as the string
        // des_open read by the alarm screen.
        assertTrue(sos.getBoolean("des_open_check", false));
        assertEquals("on", sos.getString("des_open", null));
    }

    @Test
    public void theLocationSwitchWithoutAPositionTurnsBackOff() throws Exception {
        // No position was placed, so the lookup fails and the switch springs back off with both
        // preferences set off.
        screen.sosSwitch.performClick();
        waitForTheFix();
        assertFalse(screen.sosSwitch.isChecked());
        assertTrue(screen.sosSwitch.isClickable());
        assertEquals(context.getResources().getColor(R.color.red), screen.tipText.getCurrentTextColor());
        assertFalse(sos.getBoolean("des_open_check", false));
        assertEquals("off", sos.getString("des_open", null));
    }
}
