/*
 * Checks how EasyModeAppOperator lays out the home grid in the launcher provider, and how loading
 * drops apps that are no longer installed. updateDbSync writes a list of package names after the
 * fixed tiles, and grid() reads the rows back in page order. loadItemsAsync reports items to an
 * EasyModeListener once Phone.settle has run the pending work.
 */
package cn.dradaria.zbiglauncher.apps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.logic.LauncherPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EasyModeAppOperatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /**
     * Renders each grid row as screen, cellX and cellY written back to back, followed by the
     * package name. A fixed tile has no package, so its layout resource is shown instead; "202
     * a.one" is screen 2, column 0, row 2. The digits carry no separator, so the text reads
     * correctly only while each value is a single digit.
     */
    private String grid() {
        StringBuilder rows = new StringBuilder();
        // Sorting by screen, then cellY, then cellX lists each screen row by row, left to right.
        Cursor c = context.getContentResolver().query(LauncherContract.CONTENT_URI, null, null, null,
                "screen, cellY, cellX");
        while (c.moveToNext()) {
            String name = c.getString(c.getColumnIndex("packageName"));
            rows.append(c.getInt(c.getColumnIndex("screen"))).append(c.getInt(c.getColumnIndex("cellX")))
                    .append(c.getInt(c.getColumnIndex("cellY"))).append(' ')
                    .append(name != null ? name : c.getString(c.getColumnIndex("layoutResource"))).append('\n');
        }
        c.close();
        return rows.toString();
    }

    @Test
    public void appsFollowTheFixedTilesAndTheLastScreenIsTheScreenCount() {
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("a.one", "a.two", "a.three")));
        // Each screen holds two columns of three rows. The fixed tiles fill screen 1 and the first
        // four cells of screen 2. The apps take the next free cells, and the add-app and
        // back-to-android tiles follow the last app.
        assertEquals("100 phone_item_view_layout\n110 sms_item_view_layout\n101 contact_add_view_layout\n"
                + "111 sos_item_view_layout\n102 camera_view_layout\n112 light_view_layout\n"
                + "200 calculator_view_layout\n210 gallery_view_layout\n201 fmradio_view_layout\n"
                + "211 settings_item_view_layout\n202 a.one\n212 a.two\n300 a.three\n310 add_app_item_view_layout\n"
                + "301 backtoandroid_view_layout\n", grid());
        // Three screens are used, so the stored screen count is 3.
        assertEquals(3, LauncherPrefs.getDefaultScreenSize(context));
    }

    @Test
    public void loadingDropsTheRowsOfAnAppThatIsGone() throws Exception {
        Phone.installApp("a.kept", "Kept");
        // a.gone is written to the grid but is never installed.
        new EasyModeAppOperator(context).updateDbSync(new ArrayList<String>(Arrays.asList("a.kept", "a.gone")));
        final ArrayList<CustomViewInfo> loaded = new ArrayList<CustomViewInfo>();
        EasyModeAppOperator operator = new EasyModeAppOperator(context);
        operator.setListener(new EasyModeListener() {
            public void onItemsLoaded(ArrayList items) {
                loaded.addAll(items);
            }

            public void onDbUpdated() {
            }
        });
        // loadItemsAsync only schedules the load; Phone.settle runs it and the listener callback
        // before the asserts.
        operator.loadItemsAsync(1);
        Phone.settle();
        assertEquals(1, loaded.size());
        assertEquals("Kept", loaded.get(0).title);
        // The load deleted the uninstalled app's rows from the provider, not just left them out of
        // the result.
        assertEquals(-1, grid().indexOf("a.gone"));
    }
}
