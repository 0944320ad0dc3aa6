package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite database helper class used to initialize the photo gallery database: the photos table
 * and the labels table, seeded with the default labels.
 */
class GalleryDataDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "gallery.db";
    private static final int DATABASE_VERSION = 1;

    private final Context mContext;

    GalleryDataDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GalleryPhotosContract.SQL_CREATE_TABLE);
        db.execSQL(GalleryLabelsContract.SQL_CREATE_TABLE);
        for (String query : GalleryLabelsContract.getSqlCreateEntries(mContext)) {
            db.execSQL(query);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
