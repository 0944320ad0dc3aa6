/*
 * Opens the astro_data.db database, which SQLiteAssetHelper provides from the app's assets, at
 * version 2.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * SQLite database helper class used to initialize astro database
 */
public class AstroDataDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "astro_data.db";
    private static final int DATABASE_VERSION = 2;

    public AstroDataDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // A forced upgrade makes SQLiteAssetHelper replace an older copy with the asset file
        // instead of running upgrade scripts.
        setForcedUpgrade();
    }
}
