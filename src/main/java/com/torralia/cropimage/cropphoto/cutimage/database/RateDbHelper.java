/*
 * Opens rate.db at version 1 and creates the rate table on first use. saveRating appends one row
 * each time it is called, so repeated ratings become duplicate rows.
 */
package com.torralia.cropimage.cropphoto.cutimage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the app ratings in the table rate, one row a rating, in its one text column.
 */
public class RateDbHelper extends SQLiteOpenHelper {

    public RateDbHelper(Context context) {
        super(context, "rate.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("create table rate (status text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one.
    }

    public void saveRating(String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // getWritableDatabase opens or creates the database on first call, running onCreate;
        // insert returns the new row id, or -1 on failure.
        getWritableDatabase().insert("rate", null, values);
    }
}
