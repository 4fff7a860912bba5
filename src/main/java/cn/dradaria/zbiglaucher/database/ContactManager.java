/*
 * Reads, adds, updates and deletes phone contacts through the Android contacts provider, using one
 * shared instance obtained with getInstance. getContacts builds one ContactEntry per phone-number
 * row. It then fills in name, account type and sort key from raw contacts, marks entries listed
 * under ContactDataManager.contactInfoUri, and loads photo bytes through getContactHeadIcon and
 * readPhotoBytes. addContact and updateContact send batched ContentProviderOperations, and
 * updateContact writes the photo separately through updatePhoto. deleteContact removes one data
 * row, then removes the raw contact once nothing beyond name and photo rows is left. Caught
 * exceptions are printed and turned into a false, null, empty or partial result.
 */
package cn.dradaria.zbiglaucher.database;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.contact.ContactDetail;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ContactManager {
    private static final String TAG = ContactManager.class.getSimpleName();

    /**
     * Context used for every resolver call; it is the one passed to the first getInstance call.
     */
    private Context context;
    /**
     * Created on the first getInstance call and reused afterwards, so the context given to any
     * later call is ignored.
     */
    private static ContactManager instance = null;

    private ContactManager(Context context) {
        this.context = context;
    }

    public static ContactManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContactManager(context);
        }
        return instance;
    }

    /**
     * Twenty-one characters: the fifteen of DIAL_CHARS plus ';', '(', '.', ')', space and '/'.
     */
    final static char DIAL_CHARS_EXTENDED[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '#', ',', 'N', '+', ';', '(',
            '.', ')', ' ', '/'
    };

    /**
     * Fifteen characters: the ten digits plus '*', '#', ',', 'N' and '+'.
     */
    final static char DIAL_CHARS[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '#', ',', 'N', '+'
    };

    /**
     * Writes bitmap as the photo of rawContactId, updating its existing photo data row when there
     * is one and inserting a new row otherwise; the update branch reports whether a row changed,
     * while the insert branch reports true whatever insert returns.
     */
    private static boolean updatePhoto(ContentResolver resolver, byte[] bitmap, int rawContactId) {
        boolean updated = false;
        ContentValues values = new ContentValues();
        int dataId = -1;
        // Finds the first photo data row of this raw contact; dataId stays -1 if there is none or
        // the _ID column is missing.
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null,
                Data.RAW_CONTACT_ID + " = ?  AND " + Data.MIMETYPE + " = ? ",
                new String[] {
                        rawContactId + "", Photo.CONTENT_ITEM_TYPE
                }, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    dataId = cursor.getInt(cursor.getColumnIndexOrThrow(Data._ID));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        // IS_SUPER_PRIMARY = 1 marks this photo as the default one across the aggregated contact.
        values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);

        values.put(Photo.PHOTO, bitmap);
        values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
        // Because dataId starts at -1, only a row found by the query above takes the update path,
        // where it is matched by its _ID.
        if (dataId >= 0) {
            int row = resolver.update(ContactsContract.Data.CONTENT_URI, values, Data._ID + " = "
                    + dataId, null);
            updated = row > 0;
        } else {
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            updated = true;
        }
        return updated;
    }

    /**
     * Reads the whole stream behind photoUri into memory and returns it, or null if the file
     * cannot be opened or a read fails.
     */
    private static byte[] readPhotoBytes(Context context, Uri photoUri) {
        byte[] photo = null;
        AssetFileDescriptor fd = null;
        try {
            fd = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");
            // Copies 16 KiB at a time, so a 40 KiB photo takes reads of 16, 16 and 8 KiB before
            // read returns -1.
            byte[] buf = new byte[16 * 1024];
            FileInputStream fis = fd.createInputStream();
            int readLen = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((readLen = fis.read(buf)) != -1) {
                baos.write(buf, 0, readLen);
            }
            photo = baos.toByteArray();
            fis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed here on every path, including after a failed read.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return photo;
    }

    /**
     * Returns the display name from the first row whose number matches phoneNumber, or "" for an
     * empty input, no match or a caught query failure.
     */
    public final String getPersonNameByPhoneNumber(String phoneNumber) {
        String personName = "";
        if(!TextUtils.isEmpty(phoneNumber)){
            String name = Phone.DISPLAY_NAME;
            String number = Phone.NUMBER;
            String[] projection = new String[] { name, number };
            // CONTENT_FILTER_URI takes the number as the last path segment, which leaves the
            // matching to the provider rather than to an exact string compare here.
            Uri uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, phoneNumber);
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    personName = cursor.getString(cursor.getColumnIndex(name));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                if (cursor != null) {
                    cursor.close();
                }
            }
            Logger.info(TAG, "getPersonNameByPhoneNumber->personName:" + personName);
        }
        return personName;
    }

    /**
     * Builds one entry per phone-number row with a non-empty number, so a person with two numbers
     * yields two entries. Each of the three passes below runs one query and logs how long it took.
     */
    public final ArrayList getContacts() {
        long tm = System.currentTimeMillis();

        ArrayList<ContactEntry> contacts = new ArrayList<ContactEntry>();
        Logger.debug(TAG, "getContacts Begin");

        /*
         * 1. Use ContactsContract.CommonDataKinds.Phone.CONTENT_URI to set
         * phoneNumber, dataId and rawContactId.
         */
        Uri uri = Phone.CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[] {
                Phone.NUMBER, Data.RAW_CONTACT_ID, Phone._ID, Phone.PHOTO_ID
        };
        // The primary sort key fixes the order of the returned list; the later passes only fill
        // fields in place.
        Cursor cursor = resolver.query(uri, projection, null, null, Phone.SORT_KEY_PRIMARY + " asc");
        try {
            if (cursor != null) {
                int rawIndex = cursor.getColumnIndex(Data.RAW_CONTACT_ID);
                int idIndex = cursor.getColumnIndex(Phone._ID);
                int photoidIndex = cursor.getColumnIndex(Phone.PHOTO_ID);
                // An exception inside this loop stops it, but the entries already added are kept
                // and the later passes still run.
                while (cursor.moveToNext()) {
                    String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    if (!TextUtils.isEmpty(number)) {
                        ContactEntry contactDTO = new ContactEntry();
                        contactDTO.detail.phoneNumber = number;
                        contactDTO.rawContactId = cursor.getInt(rawIndex);
                        // dataId is the phone row's own _ID, the key later used by
                        // getContactHeadIcon, deleteContact, updateContact and step 3.
                        contactDTO.dataId = cursor.getInt(idIndex);
                        long photoID = cursor.getLong(photoidIndex);
                        // A positive PHOTO_ID means the contact has a photo. Only then are its
                        // bytes loaded, at the cost of one extra query and stream read per entry.
                        if (photoID > 0) {
                            contactDTO.detail.icon = getContactHeadIcon(contactDTO.dataId);
                        }
                        contacts.add(contactDTO);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(cursor != null){
                cursor.close();
            }
        }
        Logger.debug(TAG, "===set phoneNumber,dataId,rawContactId===time==" + (System.currentTimeMillis() - tm));
        tm = System.currentTimeMillis();
        Iterator<ContactEntry> iterator = contacts.iterator();
        ContactEntry contactDTO;

        Logger.debug(TAG, "===set photo data===time==" + (System.currentTimeMillis() - tm));
        tm = System.currentTimeMillis();
        /*
         * 2. Use ContactsContract.RawContacts.CONTENT_URI to set name,
         * accountType and sortKey.
         */
        cursor = resolver.query(RawContacts.CONTENT_URI, new String[] {
                RawContacts._ID, RawContacts.DISPLAY_NAME_PRIMARY, RawContacts.ACCOUNT_TYPE,RawContacts.SORT_KEY_PRIMARY
        }, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // For each raw contact row, every entry is scanned. An entry whose
                    // rawContactId equals this row's _ID and whose name is still empty receives
                    // its display name, account type and sort key.
                    int raw_id = cursor.getInt(0);
                    while (iterator.hasNext()) {
                        contactDTO = iterator.next();
                        if (contactDTO.rawContactId == raw_id && TextUtils.isEmpty(contactDTO.detail.name)) {
                            contactDTO.detail.name = cursor.getString(1);
                            contactDTO.accountType = cursor.getString(2);
                            contactDTO.sortKey = cursor.getString(3);
                            // An empty sort key becomes "#", so every matched entry ends up with a
                            // non-empty key.
                            if(TextUtils.isEmpty(contactDTO.sortKey)){
                                contactDTO.sortKey = "#";
                            }
                            Logger.debug(TAG, "contactDTO====" + contactDTO.toString());
                        }
                    }
                    // The inner loop exhausts the iterator, so a fresh one is needed before the
                    // next raw contact row; the total work is rows times entries.
                    iterator = contacts.iterator();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                cursor.close();
            }
        }
        Logger.debug(TAG, "===set name,sortKey and accountType===time==" + (System.currentTimeMillis() - tm));
        tm = System.currentTimeMillis();
        /*
         * 3. Set contactType to 1 for contacts whose dataId is stored under
         * contactInfoUri.
         */
        cursor = resolver.query(ContactDataManager.contactInfoUri, new String[] {
                "data_id"
        }, null, null, null);
        iterator = contacts.iterator();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Each data_id returned sets contactType to 1 on every entry with that dataId;
                    // other entries keep the value ContactEntry starts with.
                    int data_id = cursor.getInt(0);
                    while (iterator.hasNext()) {
                        contactDTO = iterator.next();
                        if (contactDTO.dataId == data_id) {
                            contactDTO.contactType = 1;
                        }
                    }
                    iterator = contacts.iterator();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                cursor.close();
            }
        }
        Logger.debug(TAG, "===set contactType===time==" + (System.currentTimeMillis() - tm));

        return contacts;
    }

    /**
     * Add contact
     *
     * @param privateContact information you have
     * @return true if add is successful, otherwise false
     */
    public final boolean addContact(ContactDetail privateContact) {

        Uri uri = RawContacts.CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // The raw contact is inserted with a null account type.
        String accountType = null;
        // insert rawContact first.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri)
                .withValue(RawContacts.ACCOUNT_TYPE, accountType);
        operationList.add(builder.build());

        // insert name
        uri = Data.CONTENT_URI;
        // withValueBackReference(RAW_CONTACT_ID, 0) fills in the id produced by operation 0, the
        // raw contact insert, so that insert must stay first in operationList. The whole name goes
        // into both DISPLAY_NAME and GIVEN_NAME.
        builder = ContentProviderOperation.newInsert(uri)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, privateContact.name)
                .withValue(StructuredName.GIVEN_NAME, privateContact.name);
        operationList.add(builder.build());

        // insert phoneNumber
        builder = ContentProviderOperation.newInsert(uri)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, privateContact.phoneNumber)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE);
        operationList.add(builder.build());

        // insert photo
        builder = ContentProviderOperation.newInsert(uri)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                .withValue(Photo.PHOTO, privateContact.icon);
        // The photo row is queued every time, holding whatever icon contains.
        operationList.add(builder.build());
        try {
            // All four inserts go in one batch. A RemoteException or OperationApplicationException
            // makes the method return false; other exceptions are not caught here.
            resolver.applyBatch(ContactsContract.AUTHORITY, operationList);

        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * delete contact
     *
     * @param dataId which is used by delete
     * @param accountType which type account is associated, should be
     *            "com.local.contacts"
     *
     * @return true if delete is successful, otherwise false
     */
    public final boolean deleteContact(int dataId, String accountType) {
        Logger.debug(TAG, "dataId = " + dataId + ",accountType = " + accountType);
        // The comparison is exact, and a null or empty type returns false before any query is
        // made.
        if (TextUtils.isEmpty(accountType) || !accountType.equals("com.local.contacts")) {
            Logger.debug(TAG, "error accountType = " + accountType);
            return false;
        }
        Uri uri = Data.CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        int deleteResult;
        int rawContactId = -1;
        // The selection embeds dataId directly and is reused for both the lookup and the delete,
        // so both address the same data row.
        String selection = Data._ID + " = " + dataId;
        Cursor cursor = resolver.query(uri, null, selection, null, null);
        if (cursor == null) {
            Logger.error(TAG, "get rawContactId error ,query error");
            return false;
        }
        // If no data row has this id, rawContactId stays -1 and the delete below removes nothing,
        // so the method returns false there.
        if (cursor.moveToFirst()) {
            try {
                rawContactId = cursor.getInt(cursor.getColumnIndex(Data.RAW_CONTACT_ID));
                Logger.debug(TAG, "get rawContactId = " + rawContactId);
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                cursor.close();
            }
        } else {
            cursor.close();
        }
        // do delete
        deleteResult = resolver.delete(uri, selection, null);
        if (deleteResult <= 0) {
            Logger.debug(TAG, "error delete dataId = " + dataId);
            return false;
        }
        // check if the rawContact has more data left, if not ,remove rawContact
        // from contact list.
        cursor = resolver.query(uri,
                null,
                Data.RAW_CONTACT_ID+" = ?  AND " + Data.MIMETYPE + " <> ? " + " AND "
                        + Data.MIMETYPE + " <> ? ",
                new String[] {
                        rawContactId + "", StructuredName.CONTENT_ITEM_TYPE, Photo.CONTENT_ITEM_TYPE
                }, null);
        // Take a raw contact with a name, a photo and one phone number. Deleting that number
        // leaves no rows other than name and photo, so remove stays true and the raw contact is
        // deleted; a second number would keep it.
        boolean remove = true;// if need remove rawContactId
        if (cursor != null && cursor.getCount() > 0) {
            Logger.debug(TAG, "cursor.getCount() = " + cursor.getCount());
            remove = false;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        if (remove) {
            uri = RawContacts.CONTENT_URI;
            uri = ContentUris.withAppendedId(uri, rawContactId);
            // A failed raw-contact delete returns false even though the data row is already gone.
            deleteResult = resolver.delete(uri, null, null);
            if (deleteResult <= 0) {
                Logger.debug(TAG, "error delete rawContactId = " + rawContactId);
                return false;
            }
        }

        return true;
    }

    /**
     * update contact name, phone number and photo.
     *
     * @param privateContact new information to be updated
     * @return true if update is successful, otherwise false
     */
    public final boolean updateContact(ContactEntry privateContact) {
        Logger.debug(TAG,privateContact.toString());
        // An empty account type is rejected along with the two card account types, so nothing is
        // written for such entries.
        if (TextUtils.isEmpty(privateContact.accountType)
                || privateContact.accountType.equals("com.card.contacts.sub1")
                || privateContact.accountType.equals("com.card.contacts.sub2")) {
            // contacts of these account types are not updated
            return false;
        }
        boolean modifyResult = true;
        Uri uri = Data.CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder;

        // update name
        ContentValues values = new ContentValues();
        // The name replaces both display and given name, and middle and family names are set to ""
        // so earlier parts do not remain.
        values.put(StructuredName.DISPLAY_NAME, privateContact.detail.name);
        values.put(StructuredName.GIVEN_NAME, privateContact.detail.name);
        values.put(StructuredName.MIDDLE_NAME, "");
        values.put(StructuredName.FAMILY_NAME, "");
        // The name row is chosen by raw contact and mimetype, and the number row by its own
        // dataId, so only the phone number this entry came from changes.
        builder = ContentProviderOperation
                .newUpdate(uri)
                .withSelection(
                        Data.RAW_CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
                        new String[] {
                                privateContact.rawContactId + "", StructuredName.CONTENT_ITEM_TYPE
                        }).withValues(values);
        operationList.add(builder.build());

        // update phone number
        builder = ContentProviderOperation
                .newUpdate(uri)
                .withSelection(Data._ID + " = ? AND " + Data.MIMETYPE + " = ?",
                        new String[] {
                                privateContact.dataId + "", Phone.CONTENT_ITEM_TYPE
                        })
                .withValue(Phone.NUMBER, privateContact.detail.phoneNumber);
        operationList.add(builder.build());

        try {
            // A batch failure is logged and stored in modifyResult instead of returning, so the
            // photo step still runs.
            resolver.applyBatch(ContactsContract.AUTHORITY, operationList);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
            modifyResult = false;
        }

        // updatePhoto sits to the left of && so it is called even after a failed batch; the result
        // is true only when both steps succeeded.
        modifyResult = updatePhoto(resolver, privateContact.detail.icon, privateContact.rawContactId)
                && modifyResult;

        if (!modifyResult) {

            return false;
        }
        return true;
    }

    /**
     * get bitmap of contact head.
     *
     * @param dataId the contact's dataId
     * @return bitmap of contact head
     *
     */
    public final byte[] getContactHeadIcon(int dataId) {
        // Asks data row dataId for its contact's PHOTO_URI, then reads the bytes behind that URI.
        String photo_uri = null;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Data.CONTENT_URI;
        String selection = Data._ID + " = " + dataId;
        Cursor cursor = resolver.query(uri, new String[]{ Photo.PHOTO_URI},
                selection, null, null);

        if(cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    photo_uri = cursor.getString(0);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
        }else{
            Logger.log("getContactHeadIcon cusor is null.");
        }
        // null is returned when the cursor was null, no row matched, the row has no photo URI, or
        // readPhotoBytes failed.
        return photo_uri == null ? null : readPhotoBytes(context, Uri.parse(photo_uri));
    }
}
