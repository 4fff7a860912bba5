package com.android.contacts;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.PhoneNumberUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's contacts provider (authority com.android.contacts), which a phone
 * supplies and Robolectric lacks. It keeps raw contacts and their data rows in an SQLite database
 * that starts empty, and answers only what the app asks: raw_contacts, raw_contacts/<id>, data,
 * data/phones, data/phones/filter/<number>, applyBatch with back-references, and the photo of a
 * contact at contacts/<id>/photo, which is the photo_uri of its data rows. There is one contact
 * per raw contact; its display name and sort key are its name row's name (or else its number).
 * As on the phones the app was made for, a raw contact inserted without an account type is a
 * phone contact, "com.local.contacts". Every change is announced on the data URI.
 */
public class ContactsProvider extends ContentProvider {
    private static final String LOCAL_ACCOUNT = "com.local.contacts";
    private static final int RAW_CONTACTS = 1;
    private static final int RAW_CONTACT = 2;
    private static final int DATA = 3;
    private static final int PHONES = 4;
    private static final int PHONES_FILTER = 5;
    private static final int CONTACT_PHOTO = 6;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        URIS.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT);
        URIS.addURI(ContactsContract.AUTHORITY, "data", DATA);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones/filter/*", PHONES_FILTER);
        URIS.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", CONTACT_PHOTO);
    }

    private SQLiteDatabase db;
    private boolean inBatch;

    @Override
    public boolean onCreate() {
        // Unlike the device provider, which keeps contacts on disk, this database is in memory and
        // is lost with the provider.
        db = SQLiteDatabase.create(null);
        // The tables have no deleted or account_name columns, unlike the public RawContacts
        // contract, so selections that name them fail here.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT,"
                + " display_name TEXT, sort_key TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                + " mimetype TEXT, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10,"
                + " data11, data12, data13, data14, data15 BLOB, is_primary INTEGER DEFAULT 0,"
                + " is_super_primary INTEGER DEFAULT 0)");
        // Data rows as the app reads them: with their contact's name, sort key, account and photo.
        db.execSQL("CREATE VIEW view_data AS SELECT data.*, display_name, sort_key, account_type,"
                + " photo._id AS photo_id, CASE WHEN photo._id IS NULL THEN NULL ELSE"
                + " 'content://" + ContactsContract.AUTHORITY + "/contacts/' || data.raw_contact_id || '/photo'"
                + " END AS photo_uri FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id"
                + " LEFT JOIN data AS photo ON photo.raw_contact_id = data.raw_contact_id"
                + " AND photo.mimetype = '" + Photo.CONTENT_ITEM_TYPE + "' AND photo.data15 IS NOT NULL");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // raw_contacts/<id> is matched only by delete. A query on it throws here, while the public
        // provider answers it.
        switch (URIS.match(uri)) {
        case RAW_CONTACTS:
            return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
        case DATA:
            return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
        case PHONES:
            return db.query("view_data", projection, and("mimetype = ?", selection),
                    args(Phone.CONTENT_ITEM_TYPE, selectionArgs), null, null, sortOrder);
        case PHONES_FILTER:
            // The numbers are compared as a phone compares them, e.g. with or without "+86".
            List<String> ids = new ArrayList<String>();
            StringBuilder in = new StringBuilder("_id IN (NULL");
            Cursor phones = db.query("data", new String[] { "_id", "data1" }, "mimetype = ?",
                    new String[] { Phone.CONTENT_ITEM_TYPE }, null, null, null);
            while (phones.moveToNext()) {
                if (PhoneNumberUtils.compare(phones.getString(1), uri.getLastPathSegment())) {
                    ids.add(phones.getString(0));
                    in.append(", ?");
                }
            }
            phones.close();
            return db.query("view_data", projection, in.append(')').toString(),
                    ids.toArray(new String[0]), null, null, sortOrder);
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (URIS.match(uri)) {
        case RAW_CONTACTS:
            values = new ContentValues(values);
            if (values.getAsString(RawContacts.ACCOUNT_TYPE) == null) {
                values.put(RawContacts.ACCOUNT_TYPE, LOCAL_ACCOUNT);
            }
            long rawContactId = db.insert("raw_contacts", null, values);
            changed();
            return ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId);
        case DATA:
            long dataId = db.insert("data", null, values);
            changed();
            return ContentUris.withAppendedId(Data.CONTENT_URI, dataId);
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the data table can be updated here, whereas the public provider also updates raw
        // contacts.
        if (URIS.match(uri) != DATA) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = db.update("data", values, selection, selectionArgs);
        changed();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (URIS.match(uri)) {
        case RAW_CONTACT:
            String[] id = { String.valueOf(ContentUris.parseId(uri)) };
            db.delete("data", "raw_contact_id = ?", id);
            count = db.delete("raw_contacts", "_id = ?", id);
            break;
        case DATA:
            count = db.delete("data", selection, selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        changed();
        return count;
    }

    /**
     * The whole batch is one transaction and one change notice.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        inBatch = true;
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
            inBatch = false;
            changed();
        }
    }

    /**
     * The photo bytes, handed out through a file in the cache folder.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (URIS.match(uri) != CONTACT_PHOTO) {
            throw new FileNotFoundException(uri.toString());
        }
        Cursor cursor = db.query("data", new String[] { "data15" },
                "raw_contact_id = ? AND mimetype = ? AND data15 IS NOT NULL",
                new String[] { uri.getPathSegments().get(1), Photo.CONTENT_ITEM_TYPE }, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = File.createTempFile("photo", null, getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(cursor.getBlob(0));
            }
            ParcelFileDescriptor photo = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            file.delete();
            return photo;
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        } finally {
            cursor.close();
        }
    }

    @Override
    public String getType(Uri uri) {
        // The public provider returns a MIME type for each of its URIs; this stub returns null for
        // every one.
        return null;
    }

    private static String and(String condition, String selection) {
        return selection == null ? condition : condition + " AND (" + selection + ")";
    }

    private static String[] args(String first, String[] more) {
        String[] all = new String[1 + (more == null ? 0 : more.length)];
        all[0] = first;
        for (int i = 1; i < all.length; i++) {
            all[i] = more[i - 1];
        }
        return all;
    }

    /**
     * Keeps each raw contact's display name and sort key to its name, and tells the observers.
     */
    private void changed() {
        if (inBatch) {
            return;
        }
        db.execSQL("UPDATE raw_contacts SET display_name = COALESCE((SELECT data1 FROM data"
                + " WHERE raw_contact_id = raw_contacts._id AND mimetype = ? AND data1 <> ''),"
                + " (SELECT data1 FROM data WHERE raw_contact_id = raw_contacts._id AND mimetype = ?))",
                new Object[] { StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE });
        db.execSQL("UPDATE raw_contacts SET sort_key = display_name");
        getContext().getContentResolver().notifyChange(Data.CONTENT_URI, null);
    }
}
