/*
 * Finds, in the perigees table of the astronomical database, the epoch of a perigee that lies
 * between two times.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Defines the Perigees table
 */
public final class PerigeesContract {

    public static long findPerigeeBetweenTimes(Context pContext, final long pEpochStart, final long pEpochStop) {
        long ret;

        SQLiteDatabase db = DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext);

        // Both bounds are inclusive. With no ORDER BY, several matches give whichever row SQLite
        // yields first, and 0 is returned when the window holds none, so callers must read 0 as
        // not found.
        Cursor cursor = db.query(
                PerigeeEntry.TABLE_NAME,
                new String[] { PerigeeEntry.COLUMN_NAME_EPOCH }, // needed columns
                PerigeeEntry.COLUMN_NAME_EPOCH + " >= " + pEpochStart + " AND " +
                        PerigeeEntry.COLUMN_NAME_EPOCH + " <= " + pEpochStop, // Where
                null, null, null, null);
        if (cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                ret = cursor.getLong(cursor.getColumnIndexOrThrow(PerigeeEntry.COLUMN_NAME_EPOCH));
                cursor.close();
                return ret;
            }
        }
        cursor.close();
        return 0;
    }

    /* Inner class that defines the table contents */
    public static abstract class PerigeeEntry implements BaseColumns {
        public static final String TABLE_NAME = "perigees";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EPOCH = "epoch";
    }
}
