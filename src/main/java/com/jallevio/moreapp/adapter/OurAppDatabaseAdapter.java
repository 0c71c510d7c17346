/*
 * SQLite store of the promoted apps, kept in one table that has no key. SDKInitForServerData swaps
 * the whole list in through replaceAllHotApps, SelectDesignActivity reads it through
 * getAllDataWithHotApps, and callers use getRecordFoundOrNot to test for emptiness. Every method
 * opens the database, does its work and calls close(), so no connection is held between calls.
 */
package com.jallevio.moreapp.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the promoted apps last fetched from the server, one row each. The column names are also
 * the server's JSON keys. Each call opens the database and closes it again.
 */
public class OurAppDatabaseAdapter extends SQLiteOpenHelper {
    public static final String A_ID = "a_id";
    public static final String APP_NAME = "app_name";
    public static final String PACKAGE_NAME = "package_name";
    public static final String SHORT_DISCRIPTION = "short_discription";
    public static final String LOGO = "logo";
    public static final String PRIMARY_LOGOS = "primary_logos";
    public static final String PROMO_BANNER = "promo_banner";
    /**
     * The order matters: getAllDataWithHotApps reads the cursor by index, so index 0 is A_ID and
     * index 6 is PROMO_BANNER. This matches the parameter order of the AllHotAppDataBens
     * constructor.
     */
    private static final String[] COLUMNS = {A_ID, APP_NAME, PACKAGE_NAME, SHORT_DISCRIPTION, LOGO, PRIMARY_LOGOS, PROMO_BANNER};
    private static final String TABLE = "hot_apps";
    private static final String DBNAME = "OurAppDatabase";
    /**
     * Raising this number runs onUpgrade, which drops the table, so the stored apps are lost until
     * the next fetch.
     */
    private static final int VERSION = 1;

    public OurAppDatabaseAdapter(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is nullable TEXT with no unique constraint, so the same a_id is stored
        // twice if the server lists it twice.
        db.execSQL("CREATE TABLE " + TABLE + "(" + A_ID + " TEXT," + APP_NAME + " TEXT," + PACKAGE_NAME + " TEXT,"
                + SHORT_DISCRIPTION + " TEXT," + LOGO + " TEXT," + PRIMARY_LOGOS + " TEXT," + PROMO_BANNER + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Number of stored apps; 0 means there is nothing to promote.
     */
    public int getRecordFoundOrNot() {
        // Counts the rows with a count query instead of loading them.
        int count = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
        close();
        return count;
    }

    public ArrayList<AllHotAppDataBens> getAllDataWithHotApps() {
        ArrayList<AllHotAppDataBens> apps = new ArrayList<>();
        // Reads all rows and every column in COLUMNS order. An empty table gives an empty list,
        // never null.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
        while (cursor.moveToNext()) {
            apps.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        // The cursor is closed before close() shuts the helper's database.
        cursor.close();
        close();
        return apps;
    }

    /**
     * Replaces every stored app with the given list, in one transaction.
     */
    public void replaceAllHotApps(List<AllHotAppDataBens> apps) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The old rows are deleted inside the transaction. If anything throws before
            // setTransactionSuccessful, endTransaction rolls the delete back too, so the previous
            // list stays. An empty list leaves the table empty.
            db.delete(TABLE, null, null);
            for (AllHotAppDataBens app : apps) {
                ContentValues values = new ContentValues();
                values.put(A_ID, app.getAId());
                values.put(APP_NAME, app.getAppName());
                values.put(PACKAGE_NAME, app.getPackageName());
                values.put(SHORT_DISCRIPTION, app.getShortDiscription());
                values.put(LOGO, app.getLogo());
                values.put(PRIMARY_LOGOS, app.getPrimaryLogos());
                values.put(PROMO_BANNER, app.getPromoBanner());
                db.insert(TABLE, null, values);
            }
            // This only marks the transaction as successful; the commit itself happens in
            // endTransaction below.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }
}
