/*
 * Tests of the favourite contacts grid. It is reached from a home tile, and favourites are added
 * by picking from the contact list in ContactFastActivity mode, where a second pick of the same
 * contact is refused. Tapping a favourite opens its detail screen, and a confirmed long press
 * removes it. favourite(index) makes a contact a favourite directly by saving the ContactManager
 * entry at that index through ContactDataManager.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.ui.HomeActivity;
import cn.dradaria.zbiglaucher.database.ContactDataManager;
import cn.dradaria.zbiglaucher.database.ContactManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteContactActivityTest {
    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /**
     * The controller is returned instead of the activity, so a test can pause and resume the
     * screen.
     */
    private static ActivityController<FavoriteContactActivity> start() throws Exception {
        ActivityController<FavoriteContactActivity> screen = Robolectric.buildActivity(FavoriteContactActivity.class).setup();
        Phone.settle();
        return screen;
    }

    /**
     * The trailing add cell is a grid cell too, so its label always ends the list.
     */
    private static List<String> cells(FavoriteContactActivity favorites) {
        List<String> names = new ArrayList<String>();
        GridView grid = (GridView) favorites.findViewById(R.id.contact_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static void favourite(int index) {
        // The index follows ContactManager's list order, so favourite(0) marks the contact added
        // first in these tests.
        ContactEntry entry = (ContactEntry) ContactManager.getInstance(RuntimeEnvironment.getApplication()).getContacts().get(index);
        ContactDataManager.getInstance(RuntimeEnvironment.getApplication()).saveContact(entry);
    }

    @Test
    public void theHomeTileOpensTheFavourites() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Phone.settle();
        // The icon inside the contact_add tile is what starts the favourites screen.
        home.findViewById(R.id.contact_add).findViewById(R.id.app_icon).performClick();
        assertEquals(FavoriteContactActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aContactPickedFromTheAddCellBecomesAFavouriteOnlyOnce() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ActivityController<FavoriteContactActivity> screen = start();
        FavoriteContactActivity favorites = screen.get();
        // With no favourites, only the add cell is shown and the empty view is visible.
        assertEquals(List.of("添加"), cells(favorites));
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());

        GridView grid = (GridView) favorites.findViewById(R.id.contact_grid);
        // Position 0 is the add cell while the grid is empty, so this click opens the contact
        // picker.
        grid.performItemClick(null, 0, 0);
        ContactListActivity_new list = ContactListActivityTest.start(shadowOf(favorites).getNextStartedActivity());
        ContactListActivityTest.tapRow(list, 0);
        Phone.settle();
        assertTrue(list.isFinishing());
        // The grid shows the new favourite only after a pause and resume.
        screen.pause().resume();
        Phone.settle();
        assertEquals(List.of("李五", "添加"), cells(favorites));
        assertEquals(View.GONE, favorites.emptyView.getVisibility());

        // The button under the grid picks the same way.
        favorites.findViewById(R.id.create_favorite_layout).performClick();
        Intent again = shadowOf(favorites).getNextStartedActivity();
        assertEquals("ContactFastActivity", again.getStringExtra("pageActivity"));
        list = ContactListActivityTest.start(again);
        ContactListActivityTest.tapRow(list, 0);
        Phone.settle();
        // Picking a contact that is already a favourite shows a toast and keeps the list open, so
        // nothing is added twice.
        assertEquals("已是常用联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void tappingAFavouriteOpensItsDetail() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        favourite(0);
        FavoriteContactActivity favorites = start().get();
        ((GridView) favorites.findViewById(R.id.contact_grid)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        assertEquals(ContactInformationActivity_new.class.getName(), detail.getComponent().getClassName());
        assertEquals("李五", detail.getStringExtra("name"));
        assertEquals("13900139000", detail.getStringExtra("phoneNumber"));
        // The detail intent carries contactType 1 along with the favourite's name and number.
        assertEquals(1, detail.getIntExtra("contactType", 0));
    }

    @Test
    public void aLongPressAsksAndRemovesTheFavourite() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ContactListActivityTest.add("王五", "13800138000");
        favourite(0);
        favourite(1);
        FavoriteContactActivity favorites = start().get();
        assertEquals(List.of("李五", "王五", "添加"), cells(favorites));
        GridView grid = (GridView) favorites.findViewById(R.id.contact_grid);
        // The dataId is read before removal, because the entry leaves items once the favourite is
        // gone.
        int dataId = ((ContactEntry) favorites.items.get(0)).dataId;
        // The long-click listener is called directly with no view, as the grid would for cell 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // No settle is needed: the cell, the stored record and the dialog all change as soon as
        // accept is clicked.
        assertEquals(List.of("王五", "添加"), cells(favorites));
        assertFalse(ContactDataManager.getInstance(favorites).hasDataId(dataId));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
