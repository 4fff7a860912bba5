/*
 * Checks the path of an incoming SMS. The message is stored in the SMS provider as unread, and a
 * notification names the sender from the contacts. The message sound plays with audio focus on the
 * notification stream. When the SMS speech preference is on, the text-to-speech service announces
 * the sender. Phone.receiveSms delivers the message and Phone.settle runs the work it starts.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.contact.ContactDetail;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.tts.TtsService;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglaucher.database.ContactManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Android gives the SMS_DELIVER broadcast and write access to the SMS provider to the
        // default SMS package, so this app takes that role.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
    }

    /** Adds a contact as the app does. */
    public static void addContact(String name, String number) {
        // The detail comes from a fresh ContactEntry and is saved through ContactManager, so the
        // receiver can show a name instead of the number.
        ContactDetail detail = new ContactEntry().detail;
        detail.name = name;
        detail.phoneNumber = number;
        ContactManager.getInstance(RuntimeEnvironment.getApplication()).addContact(detail);
    }

    @Test
    public void anIncomingSmsIsStoredUnreadNotifiedWithTheSendersNameSoundedAndSpokenWhenSmsSpeechIsOn() throws Exception {
        addContact("李五", "13900139000");
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), "message_sound", sound.toString());
        // Robolectric's MediaPlayer needs media info for a data source before it can play it; this
        // sound lasts 500 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Both preferences are set so that the SMS speech branch runs.
        PrefsUtils.putIntPref(app, "tts_installed", 1);
        PrefsUtils.putIntPref(app, "tts_phone_sms", 1);
        TtsService.getInstance(app);
        // The speech service is created and its engine connected before the message arrives, so
        // the announcement can be spoken at once.
        Phone.connectSpeechEngine();

        // The sender carries the +86 prefix while the contact is stored without it, yet the
        // notification still shows the contact's name.
        Phone.receiveSms("+8613900139000", "晚上一起吃饭");
        Phone.settle();
        Cursor stored = app.getContentResolver().query(Uri.parse("content://sms"),
                new String[] { "address", "body", "type", "read" }, null, null, null);
        stored.moveToFirst();
        // Type 1 is an inbox message, and read 0 marks it unread.
        assertEquals("+8613900139000 晚上一起吃饭 1 0", stored.getString(0) + " " + stored.getString(1) + " "
                + stored.getInt(2) + " " + stored.getInt(3));
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("李五", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("晚上一起吃饭", notification.extras.getString(Notification.EXTRA_TEXT));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The message sound requests focus on the notification stream.
        assertEquals(AudioManager.STREAM_NOTIFICATION, shadowOf(audio).getLastAudioFocusRequest().streamType);
        assertEquals("李五发来一条信息", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The launcher's speech switch alone does not speak messages.
        PrefsUtils.putIntPref(app, "tts_phone_sms", 0);
        PrefsUtils.putIntPref(app, "tts_launcher", 1);
        Phone.receiveSms("10086", "话费余额");
        Phone.settle();
        // The last spoken text is still the first announcement, so the second message was not
        // spoken.
        assertEquals("李五发来一条信息", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
