/*
 * Serves three SQLite tables, launcher_info, contact_info and app_info, as a content provider,
 * with the database opened through DatabaseHelper in onCreate. Each operation maps its URI to a
 * table through getTableName and throws IllegalArgumentException when the URI is unmatched. query,
 * update and delete pass selection straight to SQLite. insert, bulkInsert and update notify
 * observers of the URI after a successful change.
 */
package cn.dradaria.zbiglaucher.database;

import android.appwidget.AppWidgetHost;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ZBiglauncherProvider extends ContentProvider {


    private DatabaseHelper dbHelper;
    AppWidgetHost appWidgetHost;
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each table has a pair of codes: the odd code matches the table path, and the even code
        // matches that path followed by a numeric id.
        uriMatcher.addURI("com.nubia.zbiglauncher", "launcher_info", 1);
        uriMatcher.addURI("com.nubia.zbiglauncher", "launcher_info/#", 2);
        uriMatcher.addURI("com.nubia.zbiglauncher", "contact_info", 3);
        uriMatcher.addURI("com.nubia.zbiglauncher", "contact_info/#", 4);
        uriMatcher.addURI("com.nubia.zbiglauncher", "app_info", 5);
        uriMatcher.addURI("com.nubia.zbiglauncher", "app_info/#", 6);
    }

    /**
     * Both codes of a pair give the same table, so a trailing id does not narrow an operation;
     * only selection does. A null or unmatched URI gives null.
     */
    private static String getTableName(Uri uri) {
        String tableName = null;
        if (uri != null) {
            switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
                tableName = "launcher_info";
                break;
            case 3:
            case 4:
                tableName = "contact_info";
                break;
            case 5:
            case 6:
                tableName = "app_info";
                break;

            default:
                break;
            }
        }
        return tableName;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] arr) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The inserts share one transaction. The first failed insert returns 0 without
        // setTransactionSuccessful, so endTransaction rolls back every row already inserted.
        db.beginTransaction();
        try {
            for (ContentValues values : arr) {
                if (db.insert(tableName, null, values) < 0)
                    return 0;
            }
            db.setTransactionSuccessful();
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            db.endTransaction();
        }
        // On success the count is the array length, for example 3 for three values; an empty array
        // inserts nothing and returns 0.
        int count = arr.length;
        return count;
    }

    /**
     * [return] number of row deleted
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.delete(tableName, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert(tableName, null, values);
        // A row id of 0 or less counts as a failed insert and is thrown as SQLException; otherwise
        // the id is appended to the URI, for example app_info/7 for row 7.
        if (rowId <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        uri = ContentUris.withAppendedId(uri, rowId);
        return uri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(this, getContext());
        // Opening the database here moves its creation or opening to provider start rather than to
        // the first request.
        dbHelper.getReadableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * [return] number of row updated
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (tableName == null) {
            throw new IllegalArgumentException("Invalid Uri: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(tableName, values, selection, selectionArgs);
        // Observers are notified only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
