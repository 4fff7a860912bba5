/*
 * Tests of the contact detail screen. It is opened as a user would, by tapping the only row of the
 * contact list built with ContactListActivityTest's helpers. The tests cover the shown name,
 * number and avatar, and calling on one or two SIMs. They also cover the edit round trip through
 * CreateContactActivity_new, started for result with request code 0, and deleting a contact along
 * with its favourite record. The last test covers the message button.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.Phone;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglaucher.database.ContactDataManager;
import cn.dradaria.zbiglaucher.database.ContactManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class ContactInformationActivityTest {
    /**
     * Used to reach the subscription and telecom services and the contact stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /** The detail screen of the only contact, opened from the list as the user does. */
    private static ContactInformationActivity_new openDetail() throws Exception {
        // A null pageActivity opens the list in its plain mode, where tapping a row starts the
        // detail screen rather than returning a result.
        ContactListActivity_new list = ContactListActivityTest.start((String) null);
        ContactListActivityTest.tapRow(list, 0);
        // The detail screen is built from the very intent the list started, so the extras under
        // test are the ones the list really sends.
        ContactInformationActivity_new detail = Robolectric.buildActivity(ContactInformationActivity_new.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Phone.settle();
        return detail;
    }

    private static String text(Activity activity, int id) {
        // A missing id or a non-text view fails with an exception rather than an assertion
        // message.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The edit screen that the detail screen opened. */
    private static CreateContactActivity_new openEdit(ShadowActivity.IntentForResult edit) throws Exception {
        // The request code must be 0; a changed code would let the detail screen miss its own
        // result.
        assertEquals(0, edit.requestCode);
        CreateContactActivity_new create = Robolectric.buildActivity(CreateContactActivity_new.class, edit.intent)
                .setup().get();
        Phone.settle();
        return create;
    }

    @Test
    public void showsTheContactAndCallsOnTheOneSim() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ContactInformationActivity_new detail = openDetail();
        assertEquals("李五", text(detail, R.id.contact_name));
        assertEquals("13900139000", text(detail, R.id.phone_number));
        assertNotNull(((ImageView) detail.findViewById(R.id.head_image)).getDrawable());

        // With no subscriptions set up, the first call button places a plain ACTION_CALL to a tel:
        // URI built from the stored number.
        detail.findViewById(R.id.contact_info_call1).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900139000", call.getDataString());
    }

    @Test
    public void aContactWithoutAnAccountTypeOpensWithItsEditButton() throws Exception {
        // The intent carries only name and phoneNumber, with no contact type, as when the screen
        // is opened from outside the app's own list.
        ContactInformationActivity_new detail = Robolectric.buildActivity(ContactInformationActivity_new.class,
                new Intent(app, ContactInformationActivity_new.class).putExtra("name", "李五")
                        .putExtra("phoneNumber", "13900139000")).setup().get();
        assertEquals("李五", text(detail, R.id.contact_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_edit).getVisibility());
    }

    @Test
    public void withTwoSimsEachCallButtonCallsOnItsSim() throws Exception {
        // Two active subscriptions in slots 0 and 1, each with its own display name, are what make
        // the two-SIM panel appear.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("移动").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("联通").buildSubscriptionInfo());
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        // A call-capable, enabled phone account is registered for each SIM, so the call intent can
        // name an account.
        for (String id : new String[] { "1", "2" }) {
            PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), id);
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, "SIM" + id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        ContactListActivityTest.add("李五", "13900139000");
        ContactInformationActivity_new detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contact_info_btnPanel).getVisibility());
        // The second call button is labelled with the second subscription's display name.
        assertEquals("联通", ((TextView) detail.findViewById(R.id.btn_call_2).findViewById(R.id.img_txt_text)).getText());

        detail.findViewById(R.id.btn_call_2).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900139000", call.getDataString());
        // The call intent names the account at index 1 of the call-capable accounts list.
        assertEquals(telecom.getCallCapablePhoneAccounts().get(1),
                call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void anEditReturnsTheSavedNameAndNumberToTheDetailScreen() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ContactInformationActivity_new detail = openDetail();
        detail.findViewById(R.id.contact_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The create screen is built from the intent the detail screen started for result, so it
        // opens prefilled with the contact's name.
        CreateContactActivity_new create = openEdit(edit);
        assertEquals("李五", text(create, R.id.inputName));
        ((TextView) create.findViewById(R.id.inputName)).setText("李六");
        ((TextView) create.findViewById(R.id.inputNum)).setText("13700137000");
        create.findViewById(R.id.contact_save).performClick();
        Phone.settle();
        assertTrue(create.isFinishing());

        // The editor's result code and intent are delivered back to the detail screen, as the
        // system would do on return.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals("李六", text(detail, R.id.contact_name));
        assertEquals("13700137000", text(detail, R.id.phone_number));
        // After an edit the detail screen shows the new values and stays open, and the stored
        // contact is updated too.
        assertFalse(detail.isFinishing());
        List<?> contacts = ContactManager.getInstance(app).getContacts();
        assertEquals("李六", ((ContactEntry) contacts.get(0)).detail.name);
        assertEquals("13700137000", ((ContactEntry) contacts.get(0)).detail.phoneNumber);
    }

    @Test
    public void deleteRemovesTheContactAndItsFavouriteAndClosesTheDetailScreen() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ContactEntry entry = (ContactEntry) ContactManager.getInstance(app).getContacts().get(0);
        // The contact is also saved as a favourite, so the test can check that deleting it removes
        // that record.
        ContactDataManager.getInstance(app).saveContact(entry);
        ContactInformationActivity_new detail = openDetail();
        detail.findViewById(R.id.contact_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        CreateContactActivity_new create = openEdit(edit);
        create.findViewById(R.id.deleteContact).performClick();
        // Deleting asks for confirmation first; only the dialog's accept button removes the
        // contact.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        Phone.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertTrue(ContactManager.getInstance(app).getContacts().isEmpty());
        // Both the contact list and the favourite store lose the entry before the detail screen
        // even gets the result.
        assertFalse(ContactDataManager.getInstance(app).hasDataId(entry.dataId));

        shadowOf(detail).receiveResult(edit.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Unlike after an edit, the result of a delete closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void messageOpensTheNewMessageScreenWithTheContact() throws Exception {
        ContactListActivityTest.add("李五", "13900139000");
        ContactInformationActivity_new detail = openDetail();
        // The message button starts the new-message screen with the number, the name and a "from"
        // marker, then finishes the detail screen.
        detail.findViewById(R.id.about_me_content).performClick();
        Intent message = shadowOf(detail).getNextStartedActivity();
        assertEquals("cn.dradaria.zbiglauncher.ui.sms.NewMessageActivity", message.getComponent().getClassName());
        assertEquals("13900139000", message.getStringExtra("phoneNumber"));
        assertEquals("李五", message.getStringExtra("name"));
        assertEquals("ContactDetailsActivity", message.getStringExtra("from"));
        assertTrue(detail.isFinishing());
    }
}
