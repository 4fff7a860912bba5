/*
 * Robolectric tests for NubiaSwitch. They check that taps toggle it, that slow drags turn it on or
 * leave it off depending on how far they go, and that its measured width grows with a larger
 * switch text appearance. Each checked change is collected through the listener into reported, so
 * the order and count of callbacks are checked as well.
 */
package cn.dradaria.zbiglauncher.widget.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.dradaria.zbiglauncher.R;

@RunWith(RobolectricTestRunner.class)
public class NubiaSwitchTest {
    /**
     * Each value given to the listener, in order. A drag that leaves the state unchanged adds
     * nothing.
     */
    private final List<Boolean> reported = new ArrayList<Boolean>();

    private NubiaSwitch laidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NubiaSwitch nubiaSwitch = new NubiaSwitch(activity);
        activity.setContentView(nubiaSwitch);
        nubiaSwitch.setOnCheckedChangeListener((button, checked) -> reported.add(checked));
        // Running the main looper lets layout finish, so getWidth and the paddings used by drag()
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        return nubiaSwitch;
    }

    /** Drags the thumb from the off side by the given share of the switch's width, slowly, and lets go. */
    private static void drag(NubiaSwitch nubiaSwitch, float share) {
        // The clock is advanced a second before each drag, so it starts well after any earlier
        // touch or click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The right compound padding minus the plain right padding is the width of the track drawn
        // at the right end.
        int width = nubiaSwitch.getCompoundPaddingRight() - nubiaSwitch.getPaddingRight();
        // The drag starts a quarter of the track width in from the track's left edge, on the off
        // side.
        float x = nubiaSwitch.getWidth() - nubiaSwitch.getPaddingRight() - width * 0.75f;
        long time = SystemClock.uptimeMillis();
        float[] xs = {x, x + 20, x + 20 + width * share};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 2000 ms apart, which makes the drag slow. Index 3 (UP) reuses xs[2], so
            // the finger lifts where the last move ended; with a track 100 px wide and share 0.35,
            // that is x + 55.
            MotionEvent event = MotionEvent.obtain(time, time + i * 2000, actions[i], xs[Math.min(i, 2)], 20, 0);
            nubiaSwitch.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void aTapTogglesAndADragPastHalfTurnsOn() throws Exception {
        NubiaSwitch nubiaSwitch = laidOut();
        nubiaSwitch.performClick();
        assertTrue(nubiaSwitch.isChecked());
        nubiaSwitch.performClick();
        assertFalse(nubiaSwitch.isChecked());
        drag(nubiaSwitch, 0.1f);
        // A drag of 20 px plus a tenth of the track leaves the switch off and reports nothing.
        assertFalse(nubiaSwitch.isChecked());
        drag(nubiaSwitch, 0.35f);
        assertTrue(nubiaSwitch.isChecked());
        // Two taps and the long drag each report once. The short drag does not appear in the list.
        assertEquals(Arrays.asList(true, false, true), reported);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLabelsTakeTheSizeOfTheSwitchTextAppearance() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NubiaSwitch usual = new NubiaSwitch(activity);
        // The large switch gets the Material Display4 text appearance through its attribute set.
        NubiaSwitch large = new NubiaSwitch(activity, Robolectric.buildAttributeSet().addAttribute(
                R.attr.switchTextAppearance, "@android:style/TextAppearance.Material.Display4").build());
        // A spec of 0 is UNSPECIFIED, so each switch measures at its natural size.
        usual.measure(0, 0);
        large.measure(0, 0);
        assertTrue(large.getMeasuredWidth() > usual.getMeasuredWidth());
    }
}
