package cn.dradaria.zbiglauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import cn.dradaria.zbiglauncher.logic.FlashLight;

import com.android.contacts.ContactsProvider;
import com.android.providers.contacts.CallLogProvider;
import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.android.providers.telephony.SmsProvider;

import example.platform.PlatformServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a phone's system supplies to the app, for the start runner and the tests: the speech-engine
 * app installed, activities resolved as Android resolves them, the contacts and SMS providers
 * (their stand-ins), incoming SMS, an image picker, a browser, the app maker's server (its
 * stand-in), and the main thread run until the app's background work has come back.
 */
public final class Phone {
    private static final String[] SINGLETONS = {
        "cn.dradaria.zbiglauncher.tts.TtsService", "cn.dradaria.zbiglauncher.tts.VolumeController",
        "cn.dradaria.zbiglaucher.database.ContactManager", "cn.dradaria.zbiglaucher.database.ContactDataManager",
        "cn.dradaria.zbiglauncher.logic.settings.LocationServer",
        "cn.dradaria.zbiglauncher.logic.sms.SmsNotificationManager", "cn.dradaria.zbiglauncher.logic.sms.ContactLookup",
    };

    /** A new process: the app's singletons are gone. Then the phone's own parts. */
    public static void setUp() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        FlashLight.setContext(app);
        FlashLight.close();
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.iflytek.speechcloud";
        shadowOf(app.getPackageManager()).installPackage(engine);
        shadowOf(app).checkActivities(true);
        installDownloads(app);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        installSystemScreens(app);
        PhoneGeocoder.places.clear();
        // The phone's media player knows the app's own sounds (the alarm siren lasts 20 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.sosalert), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // The telephony provider's messages, and the phone's clock, which tells the time (Android's
        // clock under Robolectric starts in 1970, behind the app's).
        Robolectric.setupContentProvider(SmsProvider.class, "sms;mms-sms");
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The phone's SMS service, which names the subscription that sends a message by default;
        // Robolectric's radio (ShadowSmsManager) takes what is sent.
        ShadowServiceManager.addBinderService("isms", ISms.class, new IInterface() {
            @Override
            public IBinder asBinder() {
                return null;
            }

            public int getPreferredSmsSubscription() {
                return SubscriptionManager.getDefaultSmsSubscriptionId();
            }
        });
        // The phone's telephony service, which keeps a subscription's mobile data switch where the
        // phone's settings have it: Settings.Global "mobile_data" + the subscription's SIM slot. The
        // new process looks it up afresh (TelephonyManager's handle of an earlier one is dropped).
        TelephonyManager.disableServiceHandleCaching();
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class,
                ReflectionHelpers.createDelegatingProxy(ITelephony.class, new Object() {
                    public void setDataEnabledForReason(int subId, int reason, boolean enabled, String callingPackage) {
                        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                                "mobile_data" + SubscriptionManager.getSlotIndex(subId), enabled ? 1 : 0);
                    }
                }));
    }

    /**
     * The system's choice of the default SMS app (use with
     * {@code @Config(shadows = Phone.PhoneSmsApplication.class)}): the hidden
     * SmsApplication.setDefaultApplication, which a firmware app may call, makes that package the
     * default, as Telephony.Sms.getDefaultSmsPackage then answers.
     */
    @Implements(className = "com.android.internal.telephony.SmsApplication", isInAndroidSdk = false)
    public static class PhoneSmsApplication {
        @Implementation
        protected static void setDefaultApplication(String packageName, Context context) {
            ShadowTelephony.ShadowSms.setDefaultSmsPackage(packageName);
        }
    }

    /**
     * The screens of Android's own apps that the app opens: an image picker for contact photos, the
     * call screen, a browser, the Settings app, the wallpaper picker and the chooser; and the Wi-Fi
     * state, which the phone keeps as a sticky broadcast.
     */
    private static void installSystemScreens(Application app) throws Exception {
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        IntentFilter calls = new IntentFilter(Intent.ACTION_CALL);
        calls.addDataScheme("tel");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        Object[][] screens = {
            {"com.android.documentsui/.Picker", images},
            {"com.android.server.telecom/.CallActivity", calls},
            {"com.android.browser/.Browser", web},
            {"com.android.settings/.Settings", new IntentFilter("android.settings.SETTINGS")},
            {"com.android.settings/.WifiSettings", new IntentFilter("android.settings.WIFI_SETTINGS")},
            {"com.android.wallpaperpicker/.Picker", new IntentFilter(Intent.ACTION_SET_WALLPAPER)},
            {"android/com.android.internal.app.ChooserActivity", new IntentFilter(Intent.ACTION_CHOOSER)},
        };
        for (Object[] screen : screens) {
            ComponentName name = ComponentName.unflattenFromString((String) screen[0]);
            IntentFilter filter = (IntentFilter) screen[1];
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
        }
        wifiStateChanged();
    }

    /** Android's broadcast of the Wi-Fi state, sent on each change. */
    public static void wifiStateChanged() {
        Application app = RuntimeEnvironment.getApplication();
        int state = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getWifiState();
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, state));
    }

    /** The phone is at this position (its GPS fix), which the geocoder knows as this city and street. */
    public static void place(double latitude, double longitude, String city, String street) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, street);
        PhoneGeocoder.places.put(latitude + "," + longitude, address);
    }

    /**
     * The phone's geocoder, with the places that place() gave it (use with
     * {@code @Config(shadows = Phone.PhoneGeocoder.class)}): Robolectric's own keeps its answers on
     * each Geocoder, out of reach of a caller that makes its own.
     */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        static final Map<String, Address> places = new HashMap<String, Address>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = places.get(latitude + "," + longitude);
            return place == null ? new ArrayList<Address>() : Collections.singletonList(place);
        }
    }

    /**
     * An SMS from that number arrives as the radio hands it to the default SMS app: an SMS_DELIVER
     * broadcast with its PDU (the text in UCS-2, up to 70 characters).
     */
    public static void receiveSms(String number, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = number.replace("+", "");
        // No service centre, an SMS-DELIVER, and the sender's number in swapped semi-octets.
        pdu.writeBytes(new byte[] { 0, 4, (byte) digits.length(), (byte) (number.startsWith("+") ? 0x91 : 0x81) });
        digits += "F";
        for (int i = 0; i + 1 < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // Protocol 0, UCS-2, sent 2024-01-01 00:00:00 UTC, then the text.
        pdu.writeBytes(new byte[] { 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) body.length });
        pdu.writeBytes(body);
        Intent deliver = new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new byte[][] { pdu.toByteArray() }).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(deliver);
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

    /** Lets a second pass on the main thread and in the background, as on a phone. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * A mounted storage card to download to, and the app maker's server (its stand-in) with nothing
     * on it.
     */
    private static void installDownloads(Application app) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PlatformServer.start(PLATFORM);
        try (Stream<Path> files = Files.walk(PLATFORM.toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (NoSuchFileException e) {
            // nothing served yet
        }
    }

    /** The folder that the stand-in of the app maker's server (stubs/example/platform) serves. */
    public static final File PLATFORM = new File("target/platform");

    /** Puts a file on the maker's server, at the path of its address. */
    public static void serve(String path, String content) throws IOException {
        File file = new File(PLATFORM, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
