/*
 * Looks up, in the nodes table of the astronomical database, the epoch of an ascending or
 * descending node inside a time window.
 */
package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Defines the Nodes table
 */
public final class NodesContract {

    public static long findNodeBetweenTimes(Context pContext, final long pEpochStart, final long pEpochStop, final boolean pAscending) {
        long ret;

        SQLiteDatabase db = DatabaseSingleton.getInstance().getAstroReadableDatabase(pContext);

        // Both bounds are inclusive, and the direction flag is stored as 1 or 0. The query has no
        // ORDER BY, so when several nodes fall in the window the one returned is whichever row
        // SQLite yields first. A return of 0 means none was found.
        Cursor cursor = db.query(
                NodeEntry.TABLE_NAME,
                new String[] { NodeEntry.COLUMN_NAME_EPOCH }, // needed columns
                NodeEntry.COLUMN_NAME_EPOCH + " >= " + pEpochStart + " AND " +
                        NodeEntry.COLUMN_NAME_EPOCH + " <= " + pEpochStop + " AND " +
                        NodeEntry.COLUMN_NAME_ASCENDING + " = " + (pAscending ? 1 : 0), // Where
                null, null, null, null);
        if (cursor.moveToFirst()) {
            if (cursor.getCount() != 0) {
                ret = cursor.getLong(cursor.getColumnIndexOrThrow(NodeEntry.COLUMN_NAME_EPOCH));
                cursor.close();
                return ret;
            }
        }
        cursor.close();
        return 0;
    }

    /* Inner class that defines the table contents */
    public static abstract class NodeEntry implements BaseColumns {
        public static final String TABLE_NAME = "nodes";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EPOCH = "epoch";
        public static final String COLUMN_NAME_ASCENDING = "ascending";
    }
}
