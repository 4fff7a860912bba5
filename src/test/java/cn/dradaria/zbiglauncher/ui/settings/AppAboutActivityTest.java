/*
 * Robolectric tests for the about screen's update check. Phone.serve() places a version file that
 * the activity fetches when the update button is clicked, and checkForUpdate() waits until the
 * progress dialog is closed. The tests cover the download prompt for a newer version, the toasts
 * for an equal version, a file missing its fields and a missing file, and the feedback and back
 * buttons.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppAboutActivityTest {
    private static final String VERSION_FILE = "app/apk/beanApp/BigLauncher/ver.info";

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static String version(int code) {
        // Builds the JSON the server returns; for example, code 2 gives apkname BigLauncher2.apk,
        // verName 2.0 and verCode 2.
        return "{\"appname\":\"BigLauncher\",\"apkname\":\"BigLauncher" + code + ".apk\",\"verName\":\""
                + code + ".0\",\"verCode\":" + code + "}";
    }

    private static AppAboutActivity checkForUpdate() throws Exception {
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        about.findViewById(R.id.update_button).performClick();
        // Settles at most 100 times while the progress dialog shows, so a fetch that never
        // finishes ends the loop rather than hanging the test.
        for (int i = 0; i < 100 && about.progressDialog.isShowing(); i++) {
            Phone.settle();
        }
        return about;
    }

    @Test
    public void aNewerVersionOffersItsDownload() throws Exception {
        Phone.serve(VERSION_FILE, version(2));
        AppAboutActivity about = checkForUpdate();
        // The installed version reads 1.0, so verCode 2 counts as newer.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertTrue(about.dialog.isShowing());
        about.dialog.findViewById(2131230985).performClick();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address is the version file's folder joined with apkname.
        assertEquals("http://platform.example/app/apk/beanApp/BigLauncher/BigLauncher2.apk", download.getDataString());
        // Clicking the download button leaves the dialog field null.
        assertNull(about.dialog);
    }

    @Test
    public void anEqualVersionAndTheServersErrorsGiveTheirToasts() throws Exception {
        Phone.serve(VERSION_FILE, version(1));
        // An equal verCode shows no dialog and gives the up-to-date toast.
        assertNull(checkForUpdate().dialog);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // JSON holding only appname lacks verCode and apkname, which gives the bad-version-info
        // toast.
        Phone.serve(VERSION_FILE, "{\"appname\":\"BigLauncher\"}");
        checkForUpdate();
        assertEquals("版本信息有误", ShadowToast.getTextOfLatestToast());
        // Deleting the served file makes the fetch fail, which gives the server-error toast.
        new File(Phone.PLATFORM, VERSION_FILE).delete();
        checkForUpdate();
        assertEquals("服务器错误，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeedbackRowOpensTheFeedbackScreen() throws Exception {
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        about.findViewById(R.id.feed_back).performClick();
        assertEquals(UserFeedBackActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.left_button).performClick();
        assertTrue(about.isFinishing());
    }
}
