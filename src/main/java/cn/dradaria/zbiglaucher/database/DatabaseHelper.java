package cn.dradaria.zbiglaucher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The launcher's database: the home grid (launcher_info), the favourite contacts (contact_info)
 * and app_info. A new database gets the fixed home tiles: screens are numbered from 1, each a
 * grid of 2 columns and 3 rows, and the installed apps that the user picks follow on screen 2,
 * cell (0,2), where the add-app and back-to-Android tiles stand until then.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(ZBiglauncherProvider provider, Context context) {
        super(context, "zbiglauncher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE launcher_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemType INTEGER,"
                + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER,"
                + " packageName TEXT, layoutResource TEXT)");
        db.execSQL("CREATE TABLE contact_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_id INTEGER,"
                + " raw_contact_id INTEGER, reserve1 TEXT, reserve2 TEXT)");
        db.execSQL("CREATE TABLE app_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT)");
        addTile(db, "phone_item_view_layout", 1, 0, 0);
        addTile(db, "sms_item_view_layout", 1, 1, 0);
        addTile(db, "contact_add_view_layout", 1, 0, 1);
        addTile(db, "sos_item_view_layout", 1, 1, 1);
        addTile(db, "camera_view_layout", 1, 0, 2);
        addTile(db, "light_view_layout", 1, 1, 2);
        addTile(db, "calculator_view_layout", 2, 0, 0);
        addTile(db, "gallery_view_layout", 2, 1, 0);
        addTile(db, "fmradio_view_layout", 2, 0, 1);
        addTile(db, "settings_item_view_layout", 2, 1, 1);
        addTile(db, "add_app_item_view_layout", 2, 0, 2);
        addTile(db, "backtoandroid_view_layout", 2, 1, 2);
    }

    private static void addTile(SQLiteDatabase db, String layout, int screen, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        values.put("itemType", 2);
        values.put("layoutResource", layout);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", 1);
        values.put("spanY", 1);
        db.insert("launcher_info", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
