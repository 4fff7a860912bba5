/*
 * Tests the speech settings screen, whose switches store 1 or 0 as int prefs through PrefsUtils.
 * In the first test the speech engine package is removed and a version file is served on the
 * platform stub. Switching the launcher switch on is then refused with a toast, and an update
 * dialog appears whose download opens the apk named in that file. The second test checks that the
 * switches show the saved prefs and flip them on each click.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TtsSetActivityTest {
    @Test
    public void aSpeechSwitchWithoutTheEngineOffersTheEnginesDownload() throws Exception {
        Phone.setUp();
        // Without this package installed, the screen takes its engine-missing branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.iflytek.speechcloud");
        // The apkname field takes the place of ver.info in the same folder, which gives the
        // download path asserted below.
        Phone.serve("app/apk/beanApp/Ffly/ver.info", "{\"appname\":\"Ffly\",\"apkname\":\"Ffly2.apk\",\"verCode\":\"2\"}");
        TtsSetActivity screen = Robolectric.buildActivity(TtsSetActivity.class).setup().get();
        screen.launcherSwitch.performClick();
        assertFalse(screen.launcherSwitch.isChecked());
        // A default of -1 separates a stored 0 from no stored value.
        assertEquals(0, PrefsUtils.getIntPref(screen, "tts_launcher", -1));
        assertEquals("未安装语音引擎", ShadowToast.getTextOfLatestToast());
        // The dialog is created once the version check finishes, so this polls up to 100 settles
        // for it.
        for (int i = 0; i < 100 && screen.updateDialog == null; i++) {
            Phone.settle();
        }
        assertFalse(screen.checking);
        assertTrue(screen.updateDialog.isShowing());
        // Clicking this view in the dialog starts the VIEW intent checked next.
        screen.updateDialog.findViewById(2131230985).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://platform.server.example/app/apk/beanApp/Ffly/Ffly2.apk", download.getDataString());
        // Clicking this view on the screen finishes it.
        screen.findViewById(2131230767).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSwitchesShowAndStoreTheirPrefs() throws Exception {
        Phone.setUp();
        // Saved before the screen is built, so the launcher switch starts checked while the unset
        // phone SMS pref shows unchecked.
        PrefsUtils.putIntPref(RuntimeEnvironment.getApplication(), "tts_launcher", 1);
        TtsSetActivity screen = Robolectric.buildActivity(TtsSetActivity.class).setup().get();
        assertTrue(screen.launcherSwitch.isChecked());
        assertFalse(screen.phoneSmsSwitch.isChecked());
        // Each click flips its pref: the launcher goes from 1 to 0, and the phone SMS pref goes
        // from unset to 1.
        screen.launcherSwitch.performClick();
        screen.phoneSmsSwitch.performClick();
        assertEquals(0, PrefsUtils.getIntPref(screen, "tts_launcher", -1));
        assertEquals(1, PrefsUtils.getIntPref(screen, "tts_phone_sms", -1));
    }
}
