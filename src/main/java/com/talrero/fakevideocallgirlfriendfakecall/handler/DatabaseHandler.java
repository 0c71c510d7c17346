/*
 * Keeps contacts in one SQLite table, with columns for the id, name, number, video path and image
 * path. The constructor opens a writable database at once. insertData closes the connection after
 * each insert, and both insertData and loadAll reopen it through getWritableDatabase. loadAll
 * reads rows by column position, so it depends on the column order in onCreate.
 */
package com.talrero.fakevideocallgirlfriendfakecall.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrero.fakevideocallgirlfriendfakecall.model.ContactDetails;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String KEY_ID = "_id";

    public static final String KEY_NAME = "_name";
    public static final String KEY_NUMBER = "_number";
    public static final String KEY_VIDEO_PATH = "_video";
    public static final String KEY_IMAGE_PATH = "_image";
    public static final String number="number";
    public static final String name="name";
    private static final String DBTABLE = "dbtable";
    /**
     * Raising this makes onUpgrade run, which drops the table and every stored contact with it.
     */
    private static int VERSION = 1;
    private static String DBNAME = "CallD";
    private SQLiteDatabase db;

    public DatabaseHandler(Context context) {
        super(context, DBNAME, null, VERSION);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DBTABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT,"
                + KEY_NUMBER + " TEXT,"
                + KEY_VIDEO_PATH + " TEXT,"
                + KEY_IMAGE_PATH + " TEXT)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DBTABLE);
        onCreate(db);
    }

    public void insertData(ContactDetails contact) {

        // The field has to be reopened here because the last insertData closed it.
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_NUMBER, contact.getNumber());
        values.put(KEY_VIDEO_PATH, contact.getVideoPath());
        values.put(KEY_IMAGE_PATH, contact.getImgPath());

        db.insert(DBTABLE, null, values);

        db.close();
    }


    public List<ContactDetails> loadAll() {
        List<ContactDetails> contacts = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + DBTABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // The empty-string arguments are all overwritten by the setters below.
                ContactDetails contact = new ContactDetails("","","","");
                // Indexes 1 to 4 follow the CREATE order, with index 0 as _id, which is not read.
                contact.setName(cursor.getString(1));
                contact.setNumber(cursor.getString(2));
                contact.setVideoPath(cursor.getString(3));
                contact.setImgPath(cursor.getString(4));
                contacts.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contacts;
    }


}
