package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

/**
 * Stand-in for the SMS part of the phone's telephony provider (authorities sms and mms-sms), which
 * a phone supplies and Robolectric lacks. It keeps the messages, their threads and the threads'
 * canonical addresses in an SQLite database that starts empty, and answers only what the app asks:
 * content://sms (insert, query, update; the thread of an inserted message comes from its address),
 * sms/<id> (delete), sms/conversations (each thread's latest message with the thread's message
 * count) and sms/conversations/<thread> (delete), mms-sms/threadID?recipient= (the thread of an
 * address, made when there is none), mms-sms/conversations?simple=true (the threads with their
 * recipient_ids) and mms-sms/canonical-addresses. Addresses are matched as a phone matches them,
 * e.g. with or without "+86". The messages carry the phone_id column of the phones the app was made
 * for. A column named "" is the row's _id. A change is announced on content://sms/ only when rows
 * changed.
 */
public class SmsProvider extends ContentProvider {
    private static final int SMS = 1;
    private static final int SMS_ID = 2;
    private static final int CONVERSATIONS = 3;
    private static final int CONVERSATION = 4;
    private static final int THREAD_ID = 5;
    private static final int THREADS = 6;
    private static final int CANONICAL_ADDRESSES = 7;
    private static final Uri CHANGED = Uri.parse("content://sms/");
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI("sms", null, SMS);
        URIS.addURI("sms", "#", SMS_ID);
        URIS.addURI("sms", "conversations", CONVERSATIONS);
        URIS.addURI("sms", "conversations/#", CONVERSATION);
        URIS.addURI("mms-sms", "threadID", THREAD_ID);
        URIS.addURI("mms-sms", "conversations", THREADS);
        URIS.addURI("mms-sms", "canonical-addresses", CANONICAL_ADDRESSES);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                + " person INTEGER, date INTEGER, read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0, type INTEGER,"
                + " body TEXT, phone_id INTEGER DEFAULT -1)");
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipient_ids TEXT)");
        db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (URIS.match(uri)) {
        case SMS:
            return db.query("sms", ids(projection), selection, selectionArgs, null, null, sortOrder);
        case CONVERSATIONS:
            // Each thread's latest message, joined with the thread's message count as "groups".
            String columns = projection == null ? "*" : TextUtils.join(", ", ids(projection));
            return db.rawQuery("SELECT " + columns + " FROM sms JOIN (SELECT thread_id, COUNT(*) AS msg_count"
                    + " FROM sms GROUP BY thread_id) AS groups ON groups.thread_id = sms.thread_id"
                    + " WHERE sms._id = (SELECT _id FROM sms AS latest WHERE latest.thread_id = sms.thread_id"
                    + " ORDER BY date DESC, _id DESC LIMIT 1)"
                    + (selection == null ? "" : " AND (" + selection + ")")
                    + (sortOrder == null ? "" : " ORDER BY " + sortOrder), selectionArgs);
        case THREAD_ID:
            MatrixCursor thread = new MatrixCursor(new String[] { "_id" });
            thread.addRow(new Object[] { threadId(uri.getQueryParameter("recipient")) });
            return thread;
        case THREADS:
            return db.query("threads", ids(projection), selection, selectionArgs, null, null, sortOrder);
        case CANONICAL_ADDRESSES:
            return db.query("canonical_addresses", ids(projection), selection, selectionArgs, null, null, sortOrder);
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (URIS.match(uri) != SMS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        values = new ContentValues(values);
        if (!values.containsKey("thread_id")) {
            values.put("thread_id", threadId(values.getAsString("address")));
        }
        long id = db.insert("sms", null, values);
        changed(1);
        return ContentUris.withAppendedId(Uri.parse("content://sms"), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (URIS.match(uri) != SMS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return changed(db.update("sms", values, selection, selectionArgs));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] id = { uri.getLastPathSegment() };
        switch (URIS.match(uri)) {
        case SMS_ID:
            return changed(db.delete("sms", "_id = ?", id));
        case CONVERSATION:
            return changed(db.delete("sms", "thread_id = ?", id));
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The thread of the one address, and its canonical address, made when there is none.
     */
    private long threadId(String address) {
        long addressId = -1;
        Cursor known = db.query("canonical_addresses", new String[] { "_id", "address" }, null, null, null, null, null);
        while (addressId < 0 && known.moveToNext()) {
            if (PhoneNumberUtils.compare(known.getString(1), address)) {
                addressId = known.getLong(0);
            }
        }
        known.close();
        if (addressId < 0) {
            ContentValues values = new ContentValues();
            values.put("address", address);
            addressId = db.insert("canonical_addresses", null, values);
        }
        String recipients = String.valueOf(addressId);
        Cursor thread = db.query("threads", new String[] { "_id" }, "recipient_ids = ?", new String[] { recipients },
                null, null, null);
        try {
            if (thread.moveToFirst()) {
                return thread.getLong(0);
            }
        } finally {
            thread.close();
        }
        ContentValues values = new ContentValues();
        values.put("recipient_ids", recipients);
        return db.insert("threads", null, values);
    }

    private static String[] ids(String[] projection) {
        if (projection == null) {
            return null;
        }
        String[] columns = projection.clone();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].isEmpty()) {
                columns[i] = "_id";
            }
        }
        return columns;
    }

    private int changed(int rows) {
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(CHANGED, null);
        }
        return rows;
    }
}
