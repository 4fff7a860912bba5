/*
 * Checks that the slide activity forwards a currentScreen extra to the home screen and finishes
 * itself. Its started intent is fed to a new HomeActivity, and after a 720 px layout the workspace
 * sits one page width in. So currentScreen 2 lands at scrollX 720, page index 1.
 */
package cn.dradaria.zbiglauncher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.dradaria.zbiglauncher.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.PhoneSmsApplication.class)
public class ScreenSlideActivityTest {
    @Test
    public void opensTheHomeScreenOnTheGivenPage() throws Exception {
        Phone.setUp();
        Intent slide = new Intent(RuntimeEnvironment.getApplication(), ScreenSlideActivity.class)
                .putExtra("currentScreen", 2);
        // The slide activity must finish after starting the home screen.
        ScreenSlideActivity trampoline = Robolectric.buildActivity(ScreenSlideActivity.class, slide).setup().get();
        Phone.settle();
        assertTrue(trampoline.isFinishing());
        Intent started = shadowOf(trampoline).getNextStartedActivity();
        // The started intent is replayed by hand, because Robolectric only records started
        // activities and does not launch them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        Phone.settle();
        home.workspace.layout(0, 0, 720, 1000);
        assertEquals(720, home.workspace.getScrollX());
    }
}
