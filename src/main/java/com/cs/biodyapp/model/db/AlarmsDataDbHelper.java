/*
 * Opens the alarms database at version 2 through SQLiteAssetHelper, using the file alarms.db. When
 * an older copy is upgraded, it rebuilds the alarms table. It adds a time column, copies rows into
 * a new table with the final column layout, then puts that table in place under the original name.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * SQLite database helper class used to initialize database
 */
class AlarmsDataDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "alarms.db";
    private static final int DATABASE_VERSION = 2;

    AlarmsDataDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any stored version up to 2. The five statements below must run in this order:
        // the copy reads from the old table before it is dropped, and the rename only succeeds
        // once that name is free.
        if (oldVersion <= 2) {
            final String alarmsTab = "alarms_temp";
            final String queryAddTimeColumn = "ALTER TABLE " + AlarmsContract.AlarmEntry.TABLE_NAME + " ADD COLUMN "
                + AlarmsContract.AlarmEntry.COLUMN_NAME_TIME + " BLOB DEFAULT '0000'";
            final String queryDropAlarms = "CREATE TABLE " + alarmsTab + " (" +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                AlarmsContract.AlarmEntry.COLUMN_NAME_DATE + " BLOB NOT NULL, " +
                AlarmsContract.AlarmEntry.COLUMN_NAME_TIME + " BLOB NOT NULL DEFAULT '0000', " +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_ID + " TEXT NOT NULL, " +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_MESSAGE + " TEXT" +
                ")";
            // Only date, alarm_id and message are copied, with date cast to TEXT. The id column is
            // left to AUTOINCREMENT, so rows get new ids, and time falls back to its '0000'
            // default.
            final String queryMigrate = "INSERT INTO " + alarmsTab + " (" +
                AlarmsContract.AlarmEntry.COLUMN_NAME_DATE + "," +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_ID + "," +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_MESSAGE +
                ") SELECT CAST(" +
                AlarmsContract.AlarmEntry.COLUMN_NAME_DATE + " AS TEXT)," +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_ID + "," +
                AlarmsContract.AlarmEntry.COLUMN_NAME_ALARM_MESSAGE +
                " FROM " + AlarmsContract.AlarmEntry.TABLE_NAME;
            final String queryRemove = "DROP TABLE " + AlarmsContract.AlarmEntry.TABLE_NAME;
            final String queryReName = "ALTER TABLE " + alarmsTab + " RENAME TO " +
                AlarmsContract.AlarmEntry.TABLE_NAME;

            db.execSQL(queryAddTimeColumn);
            db.execSQL(queryDropAlarms);
            db.execSQL(queryMigrate);
            db.execSQL(queryRemove);
            db.execSQL(queryReName);
        }
    }
}
