/*
 * Tests the feedback form against the stub platform server. submit() builds the screen, fills the
 * content and contact fields, presses submit and settles while the progress bar is visible.
 * received() reads the lines the server wrote under Phone.PLATFORM, one form per line, and
 * PlatformServer.parse splits a line into its fields. The tests cover an accepted post, input that
 * is rejected before sending, and the failure result.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.settings.FeedbackSubmitter;
import example.platform.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserFeedBackActivityTest {
    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static UserFeedBackActivity submit(String content, String email) throws Exception {
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.content_edit)).setText(content);
        ((EditText) screen.findViewById(R.id.contact_edit)).setText(email);
        screen.findViewById(R.id.submit_button).performClick();
        // If validation rejects the form, the bar is never shown and the loop ends at once;
        // otherwise it waits up to 100 settles for the post to finish.
        for (int i = 0; i < 100 && screen.progressBar.getVisibility() == View.VISIBLE; i++) {
            Phone.settle();
        }
        return screen;
    }

    /** The forms that the server received. */
    private static List<String> received() throws Exception {
        File file = new File(Phone.PLATFORM, "appFeedback/received");
        // No file means the server never got a form, which gives an empty list.
        return file.exists() ? Files.readAllLines(file.toPath()) : Collections.<String>emptyList();
    }

    @Test
    public void aValidFormReachesTheServerAndClosesTheScreen() throws Exception {
        // The overridden system property reaches the server as release_version.
        ShadowSystemProperties.override("ro.build.internal.id", "V2.1.0B07");
        UserFeedBackActivity screen = submit(" 字再大一点就好了 ", "zhang.san@example.com");
        assertEquals(1, received().size());
        Map<String, String> form = PlatformServer.parse(received().get(0));
        // The spaces around the content are trimmed before posting.
        assertEquals("字再大一点就好了", form.get("content"));
        assertEquals("zhang.san@example.com", form.get("email"));
        assertEquals(screen.getPackageName(), form.get("package_name"));
        assertEquals("1.0", form.get("app_version"));
        assertEquals("V2.1.0B07", form.get("release_version"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyFormOrABadEmailGiveTheirToastsAndSendNothing() throws Exception {
        // Content made only of spaces counts as empty.
        submit("  ", "");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // An address with nothing after the "@" is rejected, and the screen stays open.
        UserFeedBackActivity screen = submit("字再大一点就好了", "zhang.san@");
        assertEquals("联系邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither rejected form reached the server.
        assertTrue(received().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedPostIsAFailureThatKeepsTheScreen() throws Exception {
        // The stub refuses this post, so submitFeedback returns 5. Passing that code to
        // showSubmitResult gives the failure toast and keeps the screen open.
        assertEquals(5, FeedbackSubmitter.submitFeedback("cn.dradaria.zbiglauncher.preset", "", "", "1.0"));
        UserFeedBackActivity screen = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        screen.showSubmitResult(5);
        assertEquals("提交失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
