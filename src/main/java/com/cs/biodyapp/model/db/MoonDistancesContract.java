package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public final class MoonDistancesContract {

    public static abstract class MoonDistanceEntry implements BaseColumns {

        public static final String TABLE_NAME = "distances";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_EPOCH = "epoch";
        public static final String COLUMN_NAME_DISTANCE = "distance";
    }

    /**
     * Gets the distance between the Earth and the moon at a certain date (given by its Unix's epoch).
     *
     * @param context Application context
     * @param date    Date
     * @return Distance in kilometers between the Earth and the moon. If not found, 0.
     */
    public static double getMoonDistance(Context context, long date) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAstroReadableDatabase(context);

        String[] projection = {MoonDistanceEntry.COLUMN_NAME_DISTANCE};

        // Orders every row by its gap to date and keeps the first, so the nearest stored epoch
        // wins whether it is earlier or later. When two gaps are equal, the row SQLite returns
        // first wins.
        Cursor cursor = db.query(MoonDistanceEntry.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                "ABS(" + MoonDistanceEntry.COLUMN_NAME_EPOCH + " - " + date + ")",
                "1");

        if (!cursor.moveToFirst() || cursor.getCount() == 0) {
            cursor.close();
            return 0.0;
        } else {
            // A stored 384400000 is returned as 384400.0.
            double distance = cursor.getDouble(cursor.getColumnIndexOrThrow(MoonDistanceEntry.COLUMN_NAME_DISTANCE));
            cursor.close();
            return distance / 1000.0; // Stored in meters
        }
    }
}
