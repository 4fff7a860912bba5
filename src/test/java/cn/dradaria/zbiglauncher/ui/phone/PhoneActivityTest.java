/*
 * Robolectric tests for PhoneActivity's two-page layout. assertTabs() checks that the pager's
 * current item, the activity's currentPage field and the two tab text colours agree, with red
 * marking the selected tab. The tests cover changing page by a drag and by a tab tap, the intent
 * action that opens on the records page, and a restart after the font theme preference changes.
 * field() reads a private field by reflection.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {
    /**
     * ARGB colours the tabs are expected to show: red when selected, black otherwise.
     */
    private static final int RED = 0xFFE53935;
    private static final int BLACK = 0xFF000000;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static void assertTabs(PhoneActivity phone, int page) {
        assertEquals(page, phone.viewPager.getCurrentItem());
        assertEquals(page, phone.currentPage);
        assertEquals(page == 0 ? RED : BLACK, phone.firstTab.getCurrentTextColor());
        assertEquals(page == 0 ? BLACK : RED, phone.secondTab.getCurrentTextColor());
    }

    @Test
    public void aTabTapOrASwipeChangesThePageTheTabColoursAndTheIndicator() throws Exception {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        Phone.settle();
        assertTabs(phone, 0);

        int width = phone.viewPager.getWidth();
        phone.viewPager.beginFakeDrag();
        phone.viewPager.fakeDragBy(-width / 2f);
        int half = phone.getWindowManager().getDefaultDisplay().getWidth() / 2;
        // After a drag of half the pager width, the indicator's private position equals half the
        // display width, so the indicator tracks the drag offset.
        assertEquals(half, field(phone.tabIndicator, "position"));
        // A further quarter, three quarters in all, and the release then settles on page 1.
        phone.viewPager.fakeDragBy(-width / 4f);
        phone.viewPager.endFakeDrag();
        Phone.settle();
        assertTabs(phone, 1);

        phone.firstTab.performClick();
        Phone.settle();
        assertTabs(phone, 0);
    }

    @Test
    public void theMissedCallsActionOpensTheRecordsPage() throws Exception {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, new Intent("0086")).setup().get();
        Phone.settle();
        assertTabs(phone, 1);
    }

    @Test
    public void aChangedFontThemeRestartsTheScreen() throws Exception {
        ActivityController<PhoneActivity> screen = Robolectric.buildActivity(PhoneActivity.class).setup();
        // A different theme is stored, and pausing and resuming must then finish the screen and
        // start it again without animation.
        PrefsUtils.putIntPref(screen.get(), "font_size_theme", R.style.font_size_style_small);
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        Intent again = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, again.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        // getDeclaredField finds only fields declared on the runtime class itself, and
        // setAccessible lets the test read a private one.
        field.setAccessible(true);
        return field.get(owner);
    }
}
