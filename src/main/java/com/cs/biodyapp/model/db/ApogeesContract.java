package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Class representing database contents and provides methods to access it
 */
public final class ApogeesContract {

    /**
     * Database table fields definition
     */
    public static abstract class ApogeeEntry implements BaseColumns {
        public static final String TABLE_NAME = "apogees";

        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EPOCH = "epoch";
    }

    /**
     * Returns the epoch of first moon apogee between startTime and endTime
     *
     * @param context   Context from calling activity
     * @param start     Start of time lookup (epoch unix time)
     * @param end       End of time lookup (epoch unix time)
     * @return          First moon apogee in time range (0 if none is inside lookup)
     */
    public static long findApogeeBetweenTimes(Context context, long start, long end) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().
            getAstroReadableDatabase(context);

        // Rows are ordered by epoch, so with several apogees in range the earliest one is
        // returned.
        Cursor cursor = db.query(ApogeesContract.ApogeeEntry.TABLE_NAME,
            new String[]{ApogeesContract.ApogeeEntry.COLUMN_NAME_EPOCH},
            ApogeesContract.ApogeeEntry.COLUMN_NAME_EPOCH + " >= " + start + " AND " +
                ApogeesContract.ApogeeEntry.COLUMN_NAME_EPOCH + " <= " + end,
            null, null, null, ApogeesContract.ApogeeEntry.COLUMN_NAME_EPOCH + " ASC");
        if ((cursor.moveToFirst()) && cursor.getCount() != 0) {
            int epochColumn =
                cursor.getColumnIndexOrThrow(ApogeesContract.ApogeeEntry.COLUMN_NAME_EPOCH);
            long result = cursor.getLong(epochColumn);
            cursor.close();
            return result;
        } else {
            cursor.close();
            return 0;
        }
    }
}
