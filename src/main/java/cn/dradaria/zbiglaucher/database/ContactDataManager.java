package cn.dradaria.zbiglaucher.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactDataManager {
    public static final Uri contactInfoUri = Uri.parse("content://com.nubia.zbiglauncher/contact_info");

    private static ContactDataManager instance = null; // 单例模式
    private static String localAccountType = "com.local.contacts"; // 本地联系人
    private static String sim1AccountType = "com.card.contacts.sub1"; // SIM卡1联系人
    private static String sim2AccountType = "com.card.contacts.sub2"; // SIM卡2联系人

    private Context context;

    private ContactDataManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept, and contexts passed on later calls are ignored.
     */
    public static ContactDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContactDataManager(context);
        }
        return instance;
    }

    /**
     * True when some raw contact has this account type, compared after trimming and ignoring case.
     */
    private boolean hasRawContactOfAccountType(String accountType) {
        Cursor cursor = null;
        ContentResolver resolver = null;
        boolean over = false;
        resolver = context.getContentResolver();
        String[] projection1 = { "display_name", "account_type", "sort_key" };
        cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, projection1, null,
                null, null);
        // Raw contacts without an account type never match.
        if (cursor != null && cursor.getCount() > 0) {
            String accountTypeInTheDatabase = null;
            while (cursor.moveToNext()) {
                accountTypeInTheDatabase = cursor.getString(1);
                if (accountTypeInTheDatabase != null
                        && accountTypeInTheDatabase.trim().equalsIgnoreCase(accountType.trim())) {
                    over = true;
                    break;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Logger.log("over=" + over);
        return over;
    }

    // 本类中的私有方法，主要用于补齐需要的数据
    private boolean isExistInSimCard(ContactEntry contact) {
        boolean isSimCard = false;
        Logger.log("isExsitInSimCard====contact.contactBean.phoneNumber="
                + contact.detail.phoneNumber);
        if (TextUtils.isEmpty(contact.detail.phoneNumber)) {
            isSimCard = false;
            Logger.log("isExsitInSimCard=is empty!==isSimCard=" + isSimCard);
        } else {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = ContactsContract.Data.CONTENT_URI;
            String[] projection = new String[] { "data1",
                    "raw_contact_id", "_id" };
            Cursor cursor = null;
            try {
                String selection = "data1 = ?";
                cursor = resolver.query(uri, projection, selection,
                        new String[] { contact.detail.phoneNumber }, null);
                if (cursor != null && cursor.getCount() > 0) {
                    isSimCard = true;
                    if (cursor.moveToFirst()) {
                        // A null raw_contact_id throws here and is caught below, so the lookup
                        // then reports false.
                        contact.rawContactId = Integer.valueOf(cursor.getString(1));
                        contact.dataId = cursor.getInt(2);
                    }
                } else {
                    isSimCard = false;
                }
            } catch (Exception e) {
                Logger.log("iisExsitInSimCard exception" + e.toString());
                isSimCard = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Logger.log("isExsitInSimCard====isSimCard=" + isSimCard);
            Logger.log("dataId =" + contact.dataId + ",rawContactId="
                    + contact.rawContactId);
        }
        return isSimCard;
    }

    /**
     * Copies name, sort key and account type from the raw contact whose _id equals rawContactId.
     * With no such row the entry is left unchanged. An empty sort key becomes "#".
     */
    private void fillContactFromRawContact(ContactEntry contact) {
        String[] projection2 = new String[] { "display_name", "sort_key",
                "account_type" };
        Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, projection2,
                "_id = " + contact.rawContactId, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            contact.detail.name = cursor.getString(0);
            contact.sortKey = cursor.getString(1);
            if (TextUtils.isEmpty(contact.sortKey)) {
                contact.sortKey = "#";
            }
            contact.accountType = cursor.getString(2);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns the saved contacts that still resolve, ordered by the table's _id ascending. Each
     * saved row is checked first by its data_id and then by its phone number. Rows matching
     * neither are dropped from the result, and their stored row is deleted only in the cases
     * tested below.
     */
    public final ArrayList getContacts() {
        ArrayList contacts = new ArrayList();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr
                .query(contactInfoUri, null, null, null, ContactsContract.Contacts._ID + " asc");
        Logger.log("CONTENT_URI =" + contactInfoUri.toString());

        if (cursor != null) {
            // An exception while reading stops the loop, but rows read before it are still
            // processed below.
            try {
                while (cursor.moveToNext()) {
                    ContactEntry contact = new ContactEntry();
                    contact.dataId = cursor.getInt(cursor.getColumnIndex("data_id"));
                    contact.rawContactId = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
                    contact.detail.phoneNumber = cursor.getString(cursor.getColumnIndex("reserve1"));
                    contact.accountType = cursor.getString(cursor.getColumnIndex("reserve2"));
                    contact.contactType = 1;
                    Logger.log("getContacts2------>contact =" + contact.toString());
                    contacts.add(contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        Logger.log("contacts.size =" + contacts.size());
        Iterator it = contacts.iterator();
        while (it.hasNext()) {
            ContactEntry contact = (ContactEntry) it.next();
            Logger.log("contacts =" + contact);

            // 对DB中取出来的contact进行处理，补全其他数据。
            String[] projection1 = new String[] { "data1" };
            // While data_id still resolves, the number read from reserve1 is replaced by the
            // current data1.
            Cursor c1 = cr.query(ContactsContract.Data.CONTENT_URI, projection1, "_id = "
                    + contact.dataId, null, null);
            if (c1 != null && c1.moveToFirst()) {
                contact.detail.phoneNumber = c1.getString(0);
                c1.close();
                Logger.log("contact.contactBean.phoneNumber=" + contact.detail.phoneNumber);
            } else {
                Logger.log("cursor1 is null.");
                if (c1 != null) {
                    c1.close();
                }
            }
            Uri rawContactUri = ContactsContract.Data.CONTENT_URI;
            ContentResolver cr1 = context.getContentResolver();
            String[] raw_projection = new String[] { "data1" };
            String where = "_id = " + contact.dataId;
            Cursor cursor2 = cr1.query(rawContactUri, raw_projection, where, null, null);
            // The entry counts as present locally when its data_id still exists in the Data table.
            boolean isLocalContact = false;
            if (cursor2 != null && cursor2.getCount() > 0) {
                isLocalContact = true;
                cursor2.close();
            } else {
                isLocalContact = false;
                if (cursor2 != null) {
                    cursor2.close();
                }
            }
            Logger.log("isExistInLocal====isLocal=" + isLocalContact);
            if (isLocalContact) {
                contact.detail.icon = ContactManager.getInstance(context)
                        .getContactHeadIcon(contact.dataId);
                fillContactFromRawContact(contact);
            } else {
                // On a hit this overwrites dataId and rawContactId on the entry with those of the
                // first Data row whose data1 equals the number.
                boolean exists = isExistInSimCard(contact);
                if (exists) { // found by phone number: refresh the stored ids
                    String selection = "reserve1 = ?";
                    String[] selectionArgs = new String[] { contact.detail.phoneNumber };
                    Uri url = contactInfoUri;
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put("data_id", contact.dataId);
                    values.put("raw_contact_id", contact.rawContactId);
                    // The match is on reserve1, so every saved row holding this number gets the
                    // new ids.
                    int rowId = resolver.update(url, values, selection, selectionArgs);
                    Logger.log("updateContact-------->rowId=" + rowId);
                    fillContactFromRawContact(contact);
                } else {
                    boolean deletedOrNot = false;
                    int dataId = 0;
                    ContentResolver resolver = context.getContentResolver();
                    // An empty or local account type always deletes the stored row. A SIM row is
                    // deleted only while some raw contact of that SIM account type exists;
                    // otherwise the stored row stays and is checked again on the next call.
                    if (TextUtils.isEmpty(contact.accountType)
                            || contact.accountType.trim().equalsIgnoreCase(localAccountType)) {
                        deletedOrNot = true;
                        Logger.log("deletedOrNot local=");
                        dataId = contact.dataId;
                    } else if (contact.accountType.trim().equalsIgnoreCase(sim1AccountType)
                            && hasRawContactOfAccountType(sim1AccountType)) {
                        deletedOrNot = true;
                        Logger.log("deletedOrNot _SIM1");
                        dataId = contact.dataId;
                    } else if (contact.accountType.trim().equalsIgnoreCase(sim2AccountType)
                            && hasRawContactOfAccountType(sim2AccountType)) {
                        deletedOrNot = true;
                        Logger.log("deletedOrNot _SIM2=");
                        dataId = contact.dataId;
                    } else {
                        Logger.log("contact.accountType =" + contact.accountType);
                    }

                    if (deletedOrNot) {
                        String condition = "data_id = " + dataId;
                        resolver.delete(contactInfoUri, condition, null);
                    }
                    // The entry leaves the returned list whether or not its stored row was
                    // deleted.
                    it.remove();
                }
            }
            Logger.log("contactDTO====" + contact.toString());
        }
        return contacts;
    }

    /**
     * Each call inserts a new row. Nothing here checks for an existing row with the same data_id;
     * hasDataId answers that.
     */
    public final void saveContact(ContactEntry contact) {
        int dataId = contact.dataId;
        int rawContactId = contact.rawContactId;
        String phoneNumber = contact.detail.phoneNumber;
        String account = contact.accountType;

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("data_id", dataId);
        values.put("raw_contact_id", rawContactId);
        values.put("reserve1", phoneNumber);
        values.put("reserve2", account);
        resolver.insert(contactInfoUri, values);
    }
    
    /**
     * True when at least one saved row has this data_id.
     */
    public final boolean hasDataId(int dataId) {
        boolean found = false;
        String selection = "data_id = " + dataId;
        String[] ss = null;
        Uri url = contactInfoUri;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(url, ss, selection, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            found = true;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return found;
    }
    
    /**
     * Removes every saved row with this data_id.
     */
    public final void deleteByDataId(int dataId) {
        String selection = "data_id = " + dataId;
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(contactInfoUri, selection, null);
    }
}
