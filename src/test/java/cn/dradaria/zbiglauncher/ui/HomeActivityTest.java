/*
 * Robolectric tests of the home screen. They cover how the seeded tiles fill the workspace pages
 * and how pages move by swipe, by saved state and by a grid change. They also cover how the page
 * indicator draws, the default SMS role being taken and given back, and the back key. The rest
 * check speech and ring volume, call announcements and the screens that tiles open. Each test
 * starts from Phone.setUp(). The static start() and labels() helpers build a settled activity and
 * read back the tile texts of one workspace page.
 */
package cn.dradaria.zbiglauncher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.tts.TtsService;
import cn.dradaria.zbiglauncher.tts.VolumeController;
import cn.dradaria.zbiglauncher.ui.phone.PhoneActivity;
import cn.dradaria.zbiglauncher.ui.settings.SettingActivity;
import cn.dradaria.zbiglauncher.ui.settings.SosActivity;
import cn.dradaria.zbiglauncher.ui.sms.ConversationListActivity;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.widget.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Phone.PhoneSmsApplication shadow applies to every test in the class, including the speech
 * and telephony tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.PhoneSmsApplication.class)
public class HomeActivityTest {
    /**
     * The Robolectric application context, used to reach system services and to build the app
     * operator outside any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test sees the same installed apps, preferences and
        // contacts whatever an earlier test changed.
        Phone.setUp();
    }

    public static HomeActivity start() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so the workspace
        // has been filled by the time settle runs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Every start is followed by Phone.settle() before any assertion reads the workspace.
        Phone.settle();
        return home;
    }

    /**
     * Returns the texts in depth-first child order, so the list order matches the tile order on
     * the page; an empty page gives an empty list.
     */
    public static List<String> labels(ViewGroup page) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < page.getChildCount(); i++) {
            collect(page.getChildAt(i), labels);
        }
        return labels;
    }

    private static void collect(android.view.View view, List<String> labels) {
        // TextView is tested before ViewGroup, so a text view is recorded and not searched
        // further; subclasses such as buttons count as text too, and views that are neither add
        // nothing.
        if (view instanceof TextView) {
            labels.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }

    @Test
    public void showsTheSeededTilesOnTwoPagesOnTheFirstPage() throws Exception {
        HomeActivity home = start();
        // The twelve seeded tiles fill two pages of six each, and scrollX 0 means the first page
        // is the one shown.
        assertEquals(2, home.workspace.getChildCount());
        assertEquals(Arrays.asList("电话", "短信", "常用联系人", "紧急求助", "相机", "手电筒"),
                labels((ViewGroup) home.workspace.getChildAt(0)));
        assertEquals(Arrays.asList("计算器", "图库", "收音机", "设置", "添加应用", "标准桌面"),
                labels((ViewGroup) home.workspace.getChildAt(1)));
        assertEquals(0, home.workspace.getScrollX());
    }

    @Test
    public void aChangedGridReloadsOnItsLastPage() throws Exception {
        Phone.installApp("com.example.notes", "Notes");
        HomeActivity home = start();
        // Adding the installed package to the easy-mode list pushes a seventh tile onto the second
        // page, so the last seeded tile spills onto a new third page.
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("com.example.notes")));
        Phone.settle();
        assertEquals(3, home.workspace.getChildCount());
        assertEquals(Arrays.asList("计算器", "图库", "收音机", "设置", "Notes", "添加应用"),
                labels((ViewGroup) home.workspace.getChildAt(1)));
        assertEquals(Arrays.asList("标准桌面"), labels((ViewGroup) home.workspace.getChildAt(2)));
        // Scroll positions are multiples of the workspace width, so it must be laid out first; at
        // 720 px wide, page index 2 is scrollX 2 × 720 = 1440, which shows the reload landed on
        // the last page.
        home.findViewById(cn.dradaria.zbiglauncher.R.id.workspace).layout(0, 0, 720, 1000);
        assertEquals(2 * 720, home.workspace.getScrollX());
    }

    @Test
    public void aSwipeMovesToTheNextPageAndTheIndicatorFollows() throws Exception {
        HomeActivity home = start();
        int width = home.workspace.getWidth();
        long down = SystemClock.uptimeMillis();
        // Eleven events 20 ms apart: DOWN at step 0, UP at step 10, MOVE in between. x falls by 6%
        // of the width per step, from 0.9w to 0.3w; at 720 px that is 648 down to 216, a leftward
        // drag of 60% of the width in 200 ms.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            home.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, action, width * (0.9f - step * 0.06f), 300, 0));
        }
        Phone.settle();
        // The screen's next frame, drawn once the page's scrolling has had its time.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // The indicator's page is read from its private currentPage field through reflection, so
        // renaming that field breaks this test at run time and not at compile time.
        Field page = CirclePageIndicator.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        assertEquals(1, page.get(home.findViewById(R.id.indicator)));
        // Index 1 on the indicator and a scroll of exactly one width mean both the indicator and
        // the workspace moved to the second page.
        assertEquals(width, home.workspace.getScrollX());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVerticalSnappingIndicatorDrawsOnItsAxisAtTheNewPage() throws Exception {
        // The attributes set a vertical orientation ("1"), snapping on, no centring and a 2 px
        // stroke, built as if read from layout XML.
        CirclePageIndicator indicator = new CirclePageIndicator(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.Orientation, "1").addAttribute(R.attr.Snap, "true")
                .addAttribute(R.attr.Centered, "false").addAttribute(R.attr.StrokeWidth, "2px").build());
        indicator.setPageCount(3);
        indicator.onPageChanged(2);
        indicator.layout(0, 0, 20, 100);
        final List<String> circles = new ArrayList<String>();
        // The canvas subclass records each circle's centre instead of painting it, so the
        // assertion checks geometry only.
        indicator.draw(new Canvas(Bitmap.createBitmap(20, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, android.graphics.Paint paint) {
                circles.add(x + "," + y);
            }
        });
        // x stays at 4 and the centres step 12 px down the axis (4, 16, 28). Each of the three
        // positions appears twice, and one more circle lands at y 28, the position of page 2 given
        // to onPageChanged.
        assertEquals(Arrays.asList("4.0,4.0", "4.0,4.0", "4.0,16.0", "4.0,16.0", "4.0,28.0", "4.0,28.0", "4.0,28.0"), circles);
    }

    @Test
    public void thePageSurvivesRecreation() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Phone.settle();
        // Moving to screen 1 before saving is what gives the saved state a non-zero page to
        // restore.
        controller.get().workspace.setCurrentScreen(1);
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup(state).get();
        Phone.settle();
        // A new workspace has no width until laid out; 720 px wide, a scroll of 720 shows that
        // page 1 came back from the bundle.
        again.workspace.layout(0, 0, 720, 1000);
        assertEquals(720, again.workspace.getScrollX());
    }

    @Test
    public void theHomeScreenIsTheDefaultSmsAppAndGivesTheRoleBack() throws Exception {
        // Another package holds the SMS role before any home screen starts, so the test can see
        // whether it is given back.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        // A first start whose process is then killed: the next start finds the app the default.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Only this second controller is torn down; the first instance is left as it is.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(context.getPackageName(), Telephony.Sms.getDefaultSmsPackage(context));
        home.pause().stop().destroy();
        // Destroying the home screen hands the role back to the package that held it before.
        assertEquals("com.example.sms", Telephony.Sms.getDefaultSmsPackage(context));
    }

    @Test
    public void backStaysOnTheHomeScreen() throws Exception {
        HomeActivity home = start();
        // true means the back key was consumed, and the activity must not be finishing afterwards.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aSpeechRequestReachesTheEngineAndTheVolumeIsRestored() throws Exception {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume 5 is set before the home screen starts, so that level is what the activity
        // sees at startup.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        HomeActivity home = start();
        // Starting the home screen stores tts_installed as 1, which the default of 0 would
        // otherwise hide.
        assertEquals(1, PrefsUtils.getIntPref(home, "tts_installed", 0));
        Phone.connectSpeechEngine();
        PrefsUtils.putIntPref(home, "tts_launcher", 1);
        // The ring volume is then lowered to 2, so the checks can tell the level seen at startup
        // apart from the current one.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        TtsPlayer.speakIfEnabled(home, "相机");
        // Right after the request the ring stream reads 5, the startup level, and not the 2 set
        // just before it.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        Phone.settle();
        assertEquals("相机", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Once settled, the engine has spoken the text and the ring stream is back at 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void aReleasedSpeechStopsQuietlyAndAVolumeRampEnds() throws Exception {
        // The home screen is created and torn down, and the speech service is stopped, before the
        // ramp runs, so no speech is in progress.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        TtsService.getInstance(context).stop();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        VolumeController volume = VolumeController.getInstance(context);
        volume.setDefaultRingVolume(3);
        volume.startTtsVolumeRamp();
        volume.setDefaultRingVolume(5);
        // Real sleeps run the ramp in wall-clock time. After the ring is set by hand to 1, another
        // 0.7 s must pass without the ramp writing over it; the test takes about 1.7 s.
        Thread.sleep(1000);
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        Thread.sleep(700);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void anIncomingCallIsAnnouncedWhenCallSpeechIsOn() throws Exception {
        HomeActivity home = start();
        Phone.connectSpeechEngine();
        // With tts_phone_sms on, a ringing call should be spoken; without it nothing is asserted
        // to be said.
        PrefsUtils.putIntPref(home, "tts_phone_sms", 1);
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        Phone.settle();
        // The spoken text is the caller's number followed by the suffix in the expected string.
        assertEquals("10086来电", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void theScreenTilesOpenTheirScreens() throws Exception {
        HomeActivity home = start();
        // Each row holds a page index, a child index on that page and the activity that tile's
        // icon should start.
        Object[][] tiles = { { 0, 0, PhoneActivity.class }, { 0, 1, ConversationListActivity.class },
                { 0, 3, SosActivity.class }, { 1, 3, SettingActivity.class } };
        for (Object[] tile : tiles) {
            ViewGroup page = (ViewGroup) home.workspace.getChildAt((Integer) tile[0]);
            page.getChildAt((Integer) tile[1]).findViewById(R.id.icon).performClick();
            Phone.settle();
            // getNextStartedActivity removes the intent it returns, so each pass reads the
            // activity started by its own click.
            assertEquals(((Class<?>) tile[2]).getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
