/*
 * Tests of the contact list. They cover sorted listing with avatars, search filtering, the surname
 * key grid, clear and back, and adding a contact with a photo. They also cover refusing empty
 * input, new intents, and picking a contact for a new message. The package-private helpers add,
 * start, names and tapRow are shared with the detail and favourite tests. Each test begins from
 * Phone.setUp(), so the contact store starts with whatever that fixture holds.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactDetail;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.widget.contact.CircleView;
import cn.dradaria.zbiglaucher.database.ContactManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /** Adds a contact as the app does. */
    static void add(String name, String number) {
        // Only the ContactDetail of a fresh ContactEntry is filled and passed to addContact; the
        // entry object itself is not kept.
        ContactDetail detail = new ContactEntry().detail;
        detail.name = name;
        detail.phoneNumber = number;
        ContactManager.getInstance(RuntimeEnvironment.getApplication()).addContact(detail);
    }

    static ContactListActivity_new start(Intent intent) throws Exception {
        ContactListActivity_new list = Robolectric.buildActivity(ContactListActivity_new.class, intent).setup().get();
        Phone.settle();
        return list;
    }

    /**
     * The string goes in as the pageActivity extra. Callers pass null as (String) null, because a
     * bare null would match both start overloads and not compile.
     */
    static ContactListActivity_new start(String pageActivity) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), ContactListActivity_new.class)
                .putExtra("pageActivity", pageActivity));
    }

    static List<String> names(ContactListActivity_new list) {
        List<String> names = new ArrayList<String>();
        ListAdapter rows = list.contactList.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is built fresh through the adapter with no view to recycle, so recycled
            // views are not exercised here.
            View row = rows.getView(i, null, list.contactList);
            // Any row without an avatar drawable fails the test right here, so every name list
            // also checks avatars.
            assertNotNull(((CircleView) row.findViewById(R.id.contact_item_imageView)).getDrawable());
            names.add(((TextView) row.findViewById(R.id.contact_item_textView)).getText().toString());
        }
        return names;
    }

    static void tapRow(ContactListActivity_new list, int position) {
        // The item click carries no view; the position doubles as the row id.
        list.contactList.performItemClick(null, position, position);
    }

    private static void type(ContactListActivity_new list, String text) {
        // No settle follows, so filtering is expected to happen as soon as the text changes.
        list.searchBox.setText(text);
    }

    @Test
    public void listsEveryContactWithAvatarAndNameInSortOrder() throws Exception {
        add("Zoe", "555");
        add("王五", "13800138000");
        add("Anna", "111");
        ContactListActivity_new list = start((String) null);
        // Added out of order, the contacts come back with the Latin names first and the Chinese
        // name last, and the progress bar is gone once loading ends.
        assertEquals(List.of("Anna", "Zoe", "王五"), names(list));
        assertEquals(View.GONE, list.progressBar.getVisibility());
    }

    @Test
    public void typingFiltersTheListIgnoringCaseAndSpacesAndHashTakesNamesWithoutAChineseFirstCharacter()
            throws Exception {
        add("Zhang San", "111");
        add("张三", "222");
        add("9 Lives", "333");
        add("Tom#2", "444");
        ContactListActivity_new list = start((String) null);
        // "ZHANGSAN" matches "Zhang San" despite the case and the space, but not the name written
        // in Chinese characters.
        type(list, "ZHANGSAN");
        assertEquals(List.of("Zhang San"), names(list));
        // "#" keeps every name whose first character is not Chinese: the digit-led, the Latin and
        // the '#'-containing names.
        type(list, "#");
        assertEquals(List.of("9 Lives", "Tom#2", "Zhang San"), names(list));
        type(list, "");
        assertEquals(List.of("9 Lives", "Tom#2", "Zhang San", "张三"), names(list));
    }

    @Test
    public void surnameKeysGoByHowManyNamesTheyStartAndHashComesLast() throws Exception {
        add("Tom", "1");
        add("Tim", "2");
        add("Ted", "3");
        add("张三", "4");
        add("张四", "5");
        add("李五", "6");
        ContactListActivity_new list = start((String) null);
        list.findViewById(R.id.contact_search_button).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.letter_grid).getVisibility());
        LetterIndexAdapter keys = (LetterIndexAdapter) ((android.widget.GridView) list.findViewById(R.id.letter_grid)).getAdapter();
        Map<?, ?> row = (Map<?, ?>) keys.getItem(0);
        assertArrayEquals(new Object[] { "张", "李", "#" }, new Object[] { row.get("pinyin"), row.get("xing0"), row.get("xing1") });

        // The cell's "first" view puts the xing0 key, 李, into the search box, which filters the
        // list to that one contact.
        keys.getView(0, null, null).findViewById(R.id.first).performClick();
        assertEquals("李", list.searchBox.getText().toString());
        assertEquals(List.of("李五"), names(list));
    }

    @Test
    public void clearEmptiesTheSearchAndHidesTheKeysAndBackLeaves() throws Exception {
        add("李五", "6");
        ContactListActivity_new list = start((String) null);
        list.findViewById(R.id.contact_search_button).performClick();
        type(list, "张");
        // Typing a surname no contact has leaves the list empty, which the clear button must undo.
        assertEquals(List.of(), names(list));
        list.findViewById(R.id.clear_button).performClick();
        assertEquals("", list.searchBox.getText().toString());
        assertEquals(List.of("李五"), names(list));
        assertEquals(View.GONE, list.findViewById(R.id.letter_grid).getVisibility());
        // The left title area acts as back and finishes the list.
        list.findViewById(R.id.title_left_layout).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aContactAddedWithAPhotoOnTheCreateScreenShowsInTheList() throws Exception {
        ContactListActivity_new list = start((String) null);
        list.findViewById(R.id.add_contact_layout).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The add button tells the create screen where it was opened from through the
        // addContactFrom extra.
        assertEquals("ContactListActivity", intent.getStringExtra("addContactFrom"));
        CreateContactActivity_new create = Robolectric.buildActivity(CreateContactActivity_new.class, intent).setup().get();
        Phone.settle();

        create.findViewById(R.id.headImg).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 600 × 400 PNG is registered under a content URI, so the picked image can really be
        // decoded when the pick result arrives.
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(create.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        ((TextView) create.findViewById(R.id.inputName)).setText("王五");
        ((TextView) create.findViewById(R.id.inputNum)).setText("13800138000");
        create.findViewById(R.id.contact_save).performClick();
        Phone.settle();
        assertTrue(create.isFinishing());
        // The list that started the create screen shows the new contact without being restarted.
        assertEquals(List.of("王五"), names(list));
        ContactEntry added = (ContactEntry) list.contactList.getAdapter().getItem(0);
        assertEquals("13800138000", added.detail.phoneNumber);
        assertNotNull(added.detail.icon);
    }

    @Test
    public void anEmptyNameOrNumberIsRefusedWithItsToast() throws Exception {
        // Started with no intent extras, the create screen still saves; here only the number is
        // filled in, so the name is empty.
        CreateContactActivity_new create = Robolectric.buildActivity(CreateContactActivity_new.class).setup().get();
        Phone.settle();
        ((TextView) create.findViewById(R.id.inputNum)).setText("13800138000");
        create.findViewById(R.id.contact_save).performClick();
        Phone.settle();
        // The refusal shows a toast, leaves the screen open and stores nothing.
        assertEquals("姓名和号码都不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(0, ContactManager.getInstance(create).getContacts().size());
    }

    @Test
    public void aNewIntentWithoutAWhichInTheListRemovesNoContact() throws Exception {
        add("Anna", "111");
        add("Zoe", "555");
        ContactListActivity_new list = start((String) null);
        list.onNewIntent(new Intent().putExtra("pageActivity", "ContactFastActivity"));
        // With two contacts the rows are 0 and 1, so which 2 points at no row and neither contact
        // may be removed.
        list.onNewIntent(new Intent().putExtra("which", 2));
        assertEquals(List.of("Anna", "Zoe"), names(list));
    }

    @Test
    public void pickingForANewMessageReturnsNumberAndName() throws Exception {
        add("李五", "13900139000");
        // In NewMessageActivity mode, tapping a row returns the contact instead of opening its
        // detail screen.
        ContactListActivity_new list = start("NewMessageActivity");
        tapRow(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("13900139000", shadowOf(list).getResultIntent().getStringExtra("phoneNumber"));
        assertEquals("李五", shadowOf(list).getResultIntent().getStringExtra("name"));
        assertTrue(list.isFinishing());
    }
}
