/*
 * Robolectric tests for the settings screen. tap() clicks a row and returns the class name of the
 * started screen, or its action when the intent has no component. The tests cover where each row
 * leads and the Wi-Fi switch following WifiManager and the state change. They check that the data
 * switch reads and writes the global setting mobile_data0, refuses without a ready SIM and is held
 * while the primary SIM changes. They also cover the font size choice, which stores a theme and
 * restarts open screens.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static String tap(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Explicit intents give their component class, and implicit ones, such as system settings
        // screens, give their action.
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void theRowsStartTheirScreens() throws Exception {
        // A second home activity is registered, and the feedback row is expected to start that
        // activity's class.
        ComponentName other = new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(other, home);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("android.settings.WIFI_SETTINGS", tap(settings, R.id.wlan_set));
        settings.findViewById(R.id.wallpaper_set).performClick();
        // The wallpaper row starts a chooser, and the intent wrapped in its EXTRA_INTENT carries
        // ACTION_SET_WALLPAPER.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("android.settings.SETTINGS", tap(settings, R.id.sys_set));
        assertEquals(SosSettingActivity.class.getName(), tap(settings, R.id.sos_set));
        assertEquals(TtsSetActivity.class.getName(), tap(settings, R.id.tts_set));
        assertEquals(AppAboutActivity.class.getName(), tap(settings, R.id.about_set));
        assertEquals(other.getClassName(), tap(settings, R.id.feedback_set));
    }

    @Test
    public void theWifiSwitchShowsSetsAndFollowsTheWifiState() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Phone.settle();
        // The test expects Wi-Fi on at the start, with the switch checked and usable.
        assertTrue(wifi.isWifiEnabled());
        assertTrue(settings.wifiSwitch.isChecked());
        assertTrue(settings.wifiSwitch.isEnabled());
        // A click turns Wi-Fi off at once but leaves the switch disabled until the state change is
        // announced.
        settings.wifiSwitch.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertFalse(settings.wifiSwitch.isEnabled());
        Phone.wifiStateChanged();
        Phone.settle();
        // Once the change is announced, the switch shows off and can be used again.
        assertFalse(settings.wifiSwitch.isChecked());
        assertTrue(settings.wifiSwitch.isEnabled());
    }

    @Test
    public void theDataSwitchShowsTheSettingAndNeedsASim() throws Exception {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Phone.wifiStateChanged();
        // mobile_data0 holds 1 for on and 0 for off; the switch reads it when the screen opens and
        // follows later writes.
        Settings.Global.putInt(context.getContentResolver(), "mobile_data0", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.dataSwitch.isChecked());
        Settings.Global.putInt(context.getContentResolver(), "mobile_data0", 0);
        Phone.settle();
        assertFalse(settings.dataSwitch.isChecked());
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        // With no SIM in slot 0, a click leaves the switch off.
        settings.dataSwitch.performClick();
        assertFalse(settings.dataSwitch.isChecked());
        shadowOf(phone).setSimState(0, TelephonyManager.SIM_STATE_READY);
        // A ready SIM lets the same click turn the switch on.
        settings.dataSwitch.performClick();
        assertTrue(settings.dataSwitch.isChecked());

        // While the primary SIM changes, the switch is held; afterwards it shows the setting again.
        settings.sendBroadcast(new Intent("android.phone.action.PRIMARY.STATE.CHANGED").putExtra("primary_state_key", 1));
        Phone.settle();
        // primary_state_key 1 marks the change as in progress: the data switch is disabled while
        // the Wi-Fi switch stays usable.
        assertFalse(settings.dataSwitch.isEnabled());
        assertTrue(settings.wifiSwitch.isEnabled());
        settings.sendBroadcast(new Intent("android.phone.action.PRIMARY.STATE.CHANGED").putExtra("primary_state_key", 0));
        Phone.settle();
        assertTrue(settings.dataSwitch.isEnabled());
        // After the change the switch shows the stored setting, still 0, even though it was
        // checked before the hold.
        assertFalse(settings.dataSwitch.isChecked());
    }

    @Test
    public void theDataSwitchTurnsTheSimsMobileDataOnAndOff() throws Exception {
        SubscriptionManager sims = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // One ready SIM, subscription id 7 in slot 0; each click must write mobile_data0 and move
        // the switch with it.
        shadowOf(sims).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.dataSwitch.performClick();
        Phone.settle();
        // The default of 0 here, and of 1 below, makes each check fail if the key was never
        // written.
        assertEquals(1, Settings.Global.getInt(context.getContentResolver(), "mobile_data0", 0));
        assertTrue(settings.dataSwitch.isChecked());
        settings.dataSwitch.performClick();
        Phone.settle();
        assertEquals(0, Settings.Global.getInt(context.getContentResolver(), "mobile_data0", 1));
        assertFalse(settings.dataSwitch.isChecked());
    }

    @Test
    public void choosingAFontSizeStoresItsThemeAndTheScreensRestartInIt() throws Exception {
        // A second screen opened first checks that a font change restarts other screens too, not
        // only the settings screen.
        ActivityController<SosSettingActivity> other = Robolectric.buildActivity(SosSettingActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fontsize_set).performClick();
        // The dialog's custom frame holds the list of choices as its first child.
        ListView choices = (ListView) ((ViewGroup) settings.fontSizeDialog.findViewById(android.R.id.custom)).getChildAt(0);
        // Position 1 must store font_size 1 and the theme font_size_style_small, then finish and
        // restart the settings screen.
        choices.performItemClick(null, 1, 1);
        assertEquals(1, PrefsUtils.getIntPref(context, "font_size", 0));
        assertEquals(R.style.font_size_style_small, PrefsUtils.getIntPref(context, "font_size_theme", 0));
        assertTrue(settings.isFinishing());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The reopened screen labels the choice 标准字体, and its theme resolves largeTextSize to
        // normal_large_textSize.
        assertEquals("标准字体", ((TextView) again.findViewById(R.id.font_size_text)).getText().toString());
        TypedValue size = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.largeTextSize, size, true);
        assertEquals(R.dimen.normal_large_textSize, size.resourceId);

        // The other screen finishes on its next resume, once it sees the stored theme.
        other.pause().resume();
        assertTrue(other.get().isFinishing());
    }
}
