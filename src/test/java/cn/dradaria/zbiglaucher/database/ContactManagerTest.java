/*
 * Runs ContactManager and ContactDataManager under Robolectric against the contacts provider that
 * Phone.setUp registers. One test looks up a name by a number written as a caller sends it; the
 * other saves two favourites, deletes both contact rows, re-adds one number, and checks that the
 * favourites list follows it to its new data row and drops the other.
 */
package cn.dradaria.zbiglaucher.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.contact.ContactDetail;
import cn.dradaria.zbiglauncher.contact.ContactEntry;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ContactManager contacts;
    private ContactDataManager favorites;

    @Before
    public void setUp() throws Exception {
        // Clears the managers' singleton fields, so the getInstance calls below build fresh ones
        // for this test.
        Phone.setUp();
        contacts = ContactManager.getInstance(context);
        favorites = ContactDataManager.getInstance(context);
    }

    /**
     * Adds the contact, then scans getContacts for the first entry with this number to get its
     * dataId and accountType; fails the test when none has it.
     */
    private ContactEntry add(String name, String number) {
        ContactDetail detail = new ContactEntry().detail;
        detail.name = name;
        detail.phoneNumber = number;
        contacts.addContact(detail);
        for (Object entry : contacts.getContacts()) {
            if (number.equals(((ContactEntry) entry).detail.phoneNumber)) {
                return (ContactEntry) entry;
            }
        }
        throw new AssertionError(number + " not added");
    }

    @Test
    public void theNameOfAStoredNumberIsFoundAsTheCallerSendsIt() {
        add("李五", "13900139000");
        // A stored "13900139000" is found from "+86 139 0013 9000", and an unknown number yields
        // an empty string.
        assertEquals("李五", contacts.getPersonNameByPhoneNumber("+86 139 0013 9000"));
        assertEquals("", contacts.getPersonNameByPhoneNumber("10086"));
    }

    @Test
    public void favouritesFollowTheirNumberToANewDataRowAndDropVanishedOnes() {
        ContactEntry moved = add("李五", "13900139000");
        ContactEntry gone = add("王五", "13800138000");
        favorites.saveContact(moved);
        favorites.saveContact(gone);
        assertTrue(contacts.deleteContact(moved.dataId, moved.accountType));
        assertTrue(contacts.deleteContact(gone.dataId, gone.accountType));
        ContactEntry again = add("李五", "13900139000");
        // The re-added number must get a new data row, or the test could not tell a followed
        // favourite from an unchanged one.
        assertNotEquals(moved.dataId, again.dataId);

        // Reading the favourites keeps only the one whose number exists again, now pointing at the
        // new dataId, and removes the one whose number has vanished.
        List<?> healed = favorites.getContacts();
        assertEquals(1, healed.size());
        assertEquals("李五", ((ContactEntry) healed.get(0)).detail.name);
        assertEquals(again.dataId, ((ContactEntry) healed.get(0)).dataId);
        assertTrue(favorites.hasDataId(again.dataId));
        assertFalse(favorites.hasDataId(gone.dataId));
    }
}
