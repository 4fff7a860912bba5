/*
 * Checks that package broadcasts reach the home screen. InstalledAppMonitor receives a removed or
 * replaced package and asks for UpdateDBService, which rewrites the grid so HomeActivity shows the
 * new pages. setUp saves three installed apps and opens the home screen. Each test then sends a
 * broadcast, runs the requested service by hand and reads one page's tile labels.
 */
package cn.dradaria.zbiglauncher.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.ui.HomeActivity;
import cn.dradaria.zbiglauncher.ui.HomeActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.PhoneSmsApplication.class)
public class InstalledAppMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        Phone.installApp("a.clock", "Clock");
        Phone.installApp("b.notes", "Notes");
        Phone.installApp("c.radio", "Radio");
        // With four fixed tiles on page 1 and six cells a page, Clock and Notes end page 1 and
        // Radio starts page 2.
        new EasyModeAppOperator(app).updateDbSync(new ArrayList<String>(Arrays.asList("a.clock", "b.notes", "c.radio")));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Phone.settle();
    }

    /** The phone starts the service that the receiver asked for (the test delivers the broadcast as the phone does). */
    private void runStartedService() throws Exception {
        // Robolectric records started services instead of running them, so the intent the receiver
        // sent is taken and run here. Settling then lets the reload reach the home screen.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.setupService(UpdateDBService.class).onStartCommand(started, 0, 1);
        Phone.settle();
    }

    private String page(int index) {
        ViewGroup workspace = (ViewGroup) home.findViewById(R.id.workspace);
        // The child index is the workspace page, so page(1) is the second page.
        return HomeActivityTest.labels((ViewGroup) workspace.getChildAt(index)).toString();
    }

    @Test
    public void aRemovedAppLeavesTheGridAndTheOthersMoveUp() throws Exception {
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:a.clock"));
        new InstalledAppMonitor().onReceive(app, removed);
        runStartedService();
        // With Clock gone, Radio moves up into page 1, leaving page 2 with only the add-app and
        // standard-desktop tiles.
        assertEquals("[计算器, 图库, 收音机, 设置, Notes, Radio]", page(1));
        assertEquals("[添加应用, 标准桌面]", page(2));
    }

    @Test
    public void aReplacedAppIsShownAnew() throws Exception {
        Phone.installApp("b.notes", "Notes 2");
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:b.notes"));
        // EXTRA_REPLACING marks the broadcast as an update of the package rather than a plain
        // removal.
        replaced.putExtra(Intent.EXTRA_REPLACING, true);
        new InstalledAppMonitor().onReceive(app, replaced);
        runStartedService();
        // Notes keeps its cell but shows the label of the reinstalled package.
        assertEquals("[计算器, 图库, 收音机, 设置, Clock, Notes 2]", page(1));
    }
}
