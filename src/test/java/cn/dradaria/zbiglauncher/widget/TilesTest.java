/*
 * Robolectric tests for the launcher's home-screen tiles, covering app tiles, tool tiles, the back
 * tile and the torch tile. Phone.setUp runs before each test. A test then installs apps or sets
 * prefs, and only then calls tile(), which builds HomeActivity on first use. Each tap and
 * broadcast is followed by Phone.settle before assertions. Results are read from Robolectric
 * shadows: the next started activity, the latest toast, the last spoken text, the vibration length
 * and the default SMS package.
 */
package cn.dradaria.zbiglauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.logic.FlashLight;
import cn.dradaria.zbiglauncher.logic.LightBroadcastReceiver;
import cn.dradaria.zbiglauncher.ui.HomeActivity;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.PhoneSmsApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TilesTest {
    /**
     * The application context, used both by the app code under test and for the shadow lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null until the first tile() call. This lets a test install apps and write prefs before the
     * activity is created; later calls reuse the same activity.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /**
     * The page is a child index of the workspace and the index is a child of that page, so tile(1,
     * 4) is the fifth view on the second page.
     */
    private View tile(int page, int index) throws Exception {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Phone.settle();
        }
        ViewGroup workspace = (ViewGroup) home.findViewById(R.id.workspace);
        return ((ViewGroup) workspace.getChildAt(page)).getChildAt(index);
    }

    /**
     * Tiles use different child ids for their clickable icon (icon, image, app_icon), so the
     * caller names the one to click.
     */
    private void tap(View tile, int iconId) throws Exception {
        tile.findViewById(iconId).performClick();
        Phone.settle();
    }

    /**
     * Each call consumes one started activity from the shadow application. It gives
     * "package/class", for example "com.example.notes/com.example.notes.Main", or null when
     * nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().flattenToString();
    }

    @Test
    public void anAppTileSpeaksVibratesAndStartsItsApp() throws Exception {
        Phone.installApp("com.example.notes", "Notes");
        // The app is installed and stored before tile() builds the activity, so the app tile at
        // page 1, index 4 is made for it.
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("com.example.notes")));
        // The pref is written before the activity is built, so the activity sees the value 1.
        PrefsUtils.putIntPref(context, "tts_launcher", 1);
        View notes = tile(1, 4);
        // This is called after tile() has built the activity and before the tap, so the speech
        // instance read below is the one used by the tap.
        Phone.connectSpeechEngine();
        tap(notes, R.id.icon);
        assertEquals("com.example.notes/com.example.notes.Main", started());
        assertEquals("Notes", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The tap must have vibrated for exactly 100 ms.
        assertEquals(100, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void anAppTileWhoseAppIsGoneShowsTheNoAppToast() throws Exception {
        Phone.installApp("com.example.notes", "Notes");
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("com.example.notes")));
        View notes = tile(1, 4);
        // The package is removed after the tile exists, so the tile is still shown but its app
        // cannot be started.
        shadowOf(context.getPackageManager()).removePackage("com.example.notes");
        tap(notes, R.id.icon);
        assertEquals(context.getString(R.string.no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolTilesOpenTheirAppsOrTellThatItIsMissing() throws Exception {
        Phone.installApp("cn.dradaria.calculator2", "计算器");
        Phone.installApp("com.android.fmradio", "收音机");
        tap(tile(1, 0), R.id.image);
        assertEquals("cn.dradaria.calculator2/cn.dradaria.calculator2.Main", started());
        tap(tile(1, 2), R.id.app_icon);
        assertEquals("com.android.fmradio/com.android.fmradio.Main", started());
        // The tile at page 0, index 4 has no installed app here, so no activity starts and the
        // no-app toast appears instead.
        tap(tile(0, 4), R.id.image);
        assertEquals(null, started());
        assertEquals(context.getString(R.string.no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackTileOpensThePhonesOtherHomeApp() throws Exception {
        Phone.installApp("com.android.launcher3", "Launcher");
        // This local name hides the field; it is the intent filter that marks a home activity.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Registering this filter lets the resolution of MAIN/HOME find the other launcher for the
        // back tile.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.launcher3", "com.android.launcher3.Main"), home);
        tap(tile(1, 5), R.id.icon);
        assertEquals("com.android.launcher3/com.android.launcher3.Main", started());
    }

    @Test
    public void theTorchTileSwitchesTheTorchAndFollowsItsBroadcasts() throws Exception {
        View torch = tile(0, 5);
        ImageView icon = (ImageView) torch.findViewById(R.id.app_icon);
        tap(torch, R.id.app_icon);
        assertTrue(FlashLight.isOn());
        // Sampling the centre pixel of the icon bitmap tells the on icon apart from the off icon;
        // the two expected ARGB values differ.
        assertEquals(0xFFFFEB3B, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(48, 48));

        // Sending this action through the context must turn the torch off and repaint the icon to
        // the off value.
        context.sendBroadcast(new Intent("com.ztemt.v5light.close_all_light"));
        Phone.settle();
        assertFalse(FlashLight.isOn());
        assertEquals(0xFF9E9E9E, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(48, 48));
    }

    @Test
    public void shutdownTurnsTheTorchOffAndGivesTheSmsRoleBack() throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        // Switching the torch on is expected to make the app's own package the default SMS
        // package.
        tap(tile(0, 5), R.id.app_icon);
        assertEquals(context.getPackageName(), Telephony.Sms.getDefaultSmsPackage(context));
        // The shutdown intent is handed straight to a new receiver instance rather than broadcast.
        new LightBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_SHUTDOWN));
        assertFalse(FlashLight.isOn());
        assertEquals("com.example.sms", Telephony.Sms.getDefaultSmsPackage(context));
    }
}
