/*
 * Checks the app picker. It lists installed apps with the saved ones first, in saved order and
 * checked, and AppPickActivity's rows are reordered through AppPickDragListener. Confirm writes
 * the checked apps to the grid in list order, so the home screen reloads, while cancel changes
 * nothing. setUp installs three apps and saves Radio, then Clock.
 */
package cn.dradaria.zbiglauncher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPickActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        Phone.installApp("a.clock", "Clock");
        Phone.installApp("b.notes", "Notes");
        Phone.installApp("c.radio", "Radio");
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("c.radio", "a.clock")));
    }

    private AppPickActivity open() throws Exception {
        // The apps load in the background, so the picker is settled before its list is read.
        AppPickActivity picker = Robolectric.buildActivity(AppPickActivity.class).setup().get();
        Phone.settle();
        return picker;
    }

    /**
     * Lists the picker's rows in order, "+" for a checked app and "-" for an unchecked one.
     */
    private static String rows(AppPickActivity picker) {
        StringBuilder rows = new StringBuilder();
        for (Object app : picker.allApps) {
            CustomViewInfo info = (CustomViewInfo) app;
            rows.append(info.enabled ? "+" : "-").append(info.title).append(' ');
        }
        return rows.toString();
    }

    @Test
    public void listsTheOtherAppsWithTheSavedOnesFirstAndChecked() throws Exception {
        AppPickActivity picker = open();
        // Radio and Clock keep their saved order; Notes, which was not saved, comes last and
        // unchecked.
        assertEquals("+Radio +Clock -Notes ", rows(picker));
        assertEquals(3, picker.adapter.getCount());
        // The loading dialog is gone once loading has finished.
        assertFalse(picker.progressDialog != null && picker.progressDialog.isShowing());
    }

    @Test
    public void dropMovesTheDraggedApp() throws Exception {
        AppPickActivity picker = open();
        // drop(from, to) moves the row at index from to index to. Here Notes goes from 2 to 0 and
        // the others move down.
        new AppPickDragListener(picker).drop(2, 0);
        assertEquals("-Notes +Radio +Clock ", rows(picker));
        // Dropping a row on its own index leaves the order as it is.
        new AppPickDragListener(picker).drop(1, 1);
        assertEquals("-Notes +Radio +Clock ", rows(picker));
    }

    @Test
    public void confirmWritesTheChosenOrderAndTheHomeScreenReloads() throws Exception {
        HomeActivity home = HomeActivityTest.start();
        AppPickActivity picker = open();
        ViewGroup list = (ViewGroup) picker.findViewById(R.id.listview);
        // A list creates its row views only when it is laid out, so it is measured and laid out
        // before row 2's checkbox is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 2 is Notes, which becomes checked.
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        // Radio moves from the top to the end, giving Clock, Notes, Radio.
        new AppPickDragListener(picker).drop(0, 2);
        picker.findViewById(R.id.tv_confirm).performClick();
        Phone.settle();
        assertTrue(picker.isFinishing());
        List<String> second = HomeActivityTest.labels((ViewGroup) home.workspace.getChildAt(1));
        // The four fixed tiles take the first cells of page 1, so Clock and Notes follow them and
        // Radio starts page 2.
        assertEquals(Arrays.asList("Clock", "Notes"), second.subList(4, 6));
        assertEquals(Arrays.asList("Radio", "添加应用", "标准桌面"),
                HomeActivityTest.labels((ViewGroup) home.workspace.getChildAt(2)));
    }

    @Test
    public void cancelLeavesTheGridAsItWas() throws Exception {
        AppPickActivity picker = open();
        picker.findViewById(R.id.tv_cancel).performClick();
        assertTrue(picker.isFinishing());
        // A freshly opened picker shows the saved order again, so cancel wrote nothing.
        assertEquals("+Radio +Clock -Notes ", rows(open()));
    }
}
