/*
 * Checks that a screen applies the font theme stored under "font_size_theme". When the stored
 * theme changes, a screen that is already open finishes on resume and the same activity is started
 * again.
 */
package cn.dradaria.zbiglauncher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.TypedValue;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void aScreenTakesTheStoredFontThemeAndRestartsWhenItChanges() throws Exception {
        Phone.setUp();
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.putIntPref(context, "font_size_theme", R.style.font_size_style_small);
        ActivityController<AppPickActivity> screen = Robolectric.buildActivity(AppPickActivity.class).setup();
        TypedValue size = new TypedValue();
        // largeTextSize resolves through the theme, so its resource shows which font style was
        // applied.
        screen.get().getTheme().resolveAttribute(R.attr.largeTextSize, size, true);
        assertEquals(R.dimen.normal_large_textSize, size.resourceId);

        PrefsUtils.putIntPref(context, "font_size_theme", R.style.font_size_style_normal);
        // The theme check runs on resume, so pausing and resuming after the preference changes
        // triggers it.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        // The next activity started is the same AppPickActivity class.
        assertEquals(AppPickActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
