package cn.dradaria.zbiglauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.android.providers.contacts.CallLogProvider;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * What a phone's system supplies to the app, for the start runner and the tests: the speech-engine
 * app installed, activities resolved as Android resolves them, and the main thread run until the
 * app's background work has come back.
 */
public final class Phone {
    private static final String[] SINGLETONS = {
        "cn.dradaria.zbiglauncher.tts.TtsService", "cn.dradaria.zbiglauncher.tts.VolumeController",
        "cn.dradaria.zbiglaucher.database.ContactManager", "cn.dradaria.zbiglaucher.database.ContactDataManager",
    };

    /** A new process: the app's singletons are gone. Then the phone's own parts. */
    public static void setUp() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.speechcloud";
        shadowOf(app.getPackageManager()).installPackage(engine);
        shadowOf(app).checkActivities(true);
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        ComponentName calls = new ComponentName("com.android.server.telecom", "com.android.server.telecom.CallActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(calls);
        IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(calls, call);
    }

    /** Installs an app with one launcher activity, as the phone's package manager has it. */
    public static void installApp(String packageName, String label) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(app);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The speech engine connects to its last client, as Android's speech service does. */
    public static void connectSpeechEngine() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    /** Runs the main thread until background tasks have posted their results and it is idle. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
