/*
 * Stores and queries photo records in the gallery database that DatabaseSingleton opens, and holds
 * that table's schema. Days are kept as eight-digit yyyyMMdd integers, so single-day matches and
 * date ranges become plain numeric comparisons. addPhoto asks getNextFileValue for the next
 * per-day file number, and writes a row only when asked to. The read methods turn rows back into
 * PhotoElement objects. Each method gets its database from the singleton and closes every cursor
 * it opens before returning.
 */
package com.cs.biodyapp.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class GalleryPhotosContract {

    /**
     * These fragments are joined into SQL_CREATE_TABLE; the leading spaces keep each type apart
     * from the column name before it.
     */
    private static final String COMMA_SEP = ",";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String NOT_NULL = " NOT NULL";
    private static final String TEXT_TYPE = " TEXT";
    /**
     * id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out. date holds a
     * yyyyMMdd integer and file holds a per-day sequence number; both are required. description
     * and label may be NULL.
     */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + PhotoEntry.TABLE_NAME + " (" +
                    PhotoEntry.COLUMN_NAME_ID + INTEGER_TYPE + " PRIMARY KEY," +
                    PhotoEntry.COLUMN_NAME_DATE + INTEGER_TYPE + NOT_NULL + COMMA_SEP +
                    PhotoEntry.COLUMN_NAME_FILE + INTEGER_TYPE + NOT_NULL + COMMA_SEP +
                    PhotoEntry.COLUMN_NAME_DESCRIPTION + TEXT_TYPE + COMMA_SEP +
                    PhotoEntry.COLUMN_NAME_LABEL + TEXT_TYPE + " )";

    /**
     * Column names shared by the schema string and every query in this class.
     */
    public static abstract class PhotoEntry implements BaseColumns {

        public static final String TABLE_NAME = "photos";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_LABEL = "label";
        public static final String COLUMN_NAME_FILE = "file";
    }

    /**
     * Builds the element with id -1 and the next free file number for that day. A row is written
     * only when isSave is true, and the id is then replaced by what insert returns (-1 on
     * failure). Nothing is reserved without saving, so two unsaved calls for the same day get the
     * same file number. date must be an all-digit yyyyMMdd string, or Integer.valueOf throws
     * NumberFormatException.
     */
    @NonNull
    public static PhotoElement addPhoto(Context context, String date, String label, String description, boolean isSave) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryWritableDatabase(context);
        PhotoElement pe = new PhotoElement(-1, date, getNextFileValue(context, date), label, description);

        if (isSave) {
            ContentValues values = new ContentValues();
            values.put(PhotoEntry.COLUMN_NAME_FILE, pe.file);
            values.put(PhotoEntry.COLUMN_NAME_DATE, Integer.valueOf(date));
            values.put(PhotoEntry.COLUMN_NAME_LABEL, label);
            values.put(PhotoEntry.COLUMN_NAME_DESCRIPTION, description);

            pe.setId(db.insert(PhotoEntry.TABLE_NAME, null, values));
        }

        return pe;
    }

    /**
     * Writes the photo under its own id. With CONFLICT_REPLACE, an existing row with that id is
     * replaced instead of the insert failing.
     */
    public static void addPhoto(Context context, PhotoElement photo) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryWritableDatabase(context);
        ContentValues values = new ContentValues();
        values.put(PhotoEntry.COLUMN_NAME_ID, photo.id);
        values.put(PhotoEntry.COLUMN_NAME_FILE, photo.file);

        // Turns the date into the same yyyyMMdd number that the day and range queries compare
        // against.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(photo.date.getTime());

        values.put(PhotoEntry.COLUMN_NAME_DATE, Integer.valueOf(date));
        values.put(PhotoEntry.COLUMN_NAME_LABEL, photo.label);
        values.put(PhotoEntry.COLUMN_NAME_DESCRIPTION, photo.description);

        db.insertWithOnConflict(PhotoEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Counts the rows whose stored day equals the date's yyyyMMdd value; a day without photos
     * gives 0.
     */
    public static int dayAmountOfPhotos(Context context, Date date) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);

        int day = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date));

        String[] projection = {PhotoEntry.COLUMN_NAME_ID};

        Cursor cursor = db.query(PhotoEntry.TABLE_NAME,
                projection,
                PhotoEntry.COLUMN_NAME_DATE + " = " + day,
                null,
                null,
                null,
                null);

        int nb = cursor.getCount();
        cursor.close();
        return nb;
    }

    /**
     * Uses the same day match as dayAmountOfPhotos, with the date4j pattern YYYYMMDD giving the
     * eight-digit day from a DateTime; it reports only whether any row exists.
     */
    public static boolean dayHasPhotos(Context context, DateTime date) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);

        int day = Integer.parseInt(date.format("YYYYMMDD"));

        String[] projection = {PhotoEntry.COLUMN_NAME_ID};

        Cursor cursor = db.query(PhotoEntry.TABLE_NAME,
                projection,
                PhotoEntry.COLUMN_NAME_DATE + " = " + day,
                null,
                null,
                null,
                null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * Runs a DISTINCT query on label, sorted by label, so each label appears once. Photos without
     * a label add a single null entry. An empty table gives an empty list, because isAfterLast is
     * already true on an empty cursor.
     */
    public static ArrayList<String> getAllUsedLabels(Context context) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);
        ArrayList<String> labels = new ArrayList<>();

        String[] projection = {PhotoEntry.COLUMN_NAME_LABEL};

        Cursor cursor = db.query(true, PhotoEntry.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                PhotoEntry.COLUMN_NAME_LABEL,
                null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String label = cursor.getString(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_LABEL));
            labels.add(label);
            cursor.moveToNext();
        }

        cursor.close();

        return labels;
    }

    /**
     * Dashed form of the day; getDateString gives the compact form that the queries use.
     */
    public static String getDateFormattedString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
        return dateFormat.format(date);
    }

    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.FRANCE).format(date);
    }

    /**
     * Reads the row with the largest id, or returns null when the table is empty. Because id is
     * the primary key, the loop sees at most one row.
     */
    public static PhotoElement getLastPhoto(Context context) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);
        String[] projection = {
                PhotoEntry.COLUMN_NAME_ID,
                PhotoEntry.COLUMN_NAME_DATE,
                PhotoEntry.COLUMN_NAME_FILE,
                PhotoEntry.COLUMN_NAME_DESCRIPTION,
                PhotoEntry.COLUMN_NAME_LABEL
        };

        Cursor cursor = db.query(PhotoEntry.TABLE_NAME,
                projection,
                PhotoEntry.COLUMN_NAME_ID + "=(SELECT MAX(" + PhotoEntry.COLUMN_NAME_ID + ") FROM " + PhotoEntry.TABLE_NAME + ")",
                null,
                null,
                null,
                null);

        PhotoElement pe = null;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_ID));
            // The stored integer day becomes its eight-digit string again, the same form addPhoto
            // passes to PhotoElement.
            String date = Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_DATE)));
            int file = cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_FILE));
            String description = cursor.getString(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_DESCRIPTION));
            String label = cursor.getString(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_LABEL));

            pe = new PhotoElement(id, date, file, label, description);

            cursor.moveToNext();
        }

        cursor.close();

        return pe;
    }

    /**
     * Returns one more than the highest file number stored for that day, or 0 when the day has
     * none. Only the maximum is read, through DESC with LIMIT 1, so a day holding files 0, 1 and 3
     * gives 4. date is pasted into the SQL text, so it must be the digit-only yyyyMMdd form.
     */
    public static int getNextFileValue(Context context, String date) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);
        String[] projection = {PhotoEntry.COLUMN_NAME_FILE};

        Cursor cursor = db.query(PhotoEntry.TABLE_NAME,
                projection,
                PhotoEntry.COLUMN_NAME_DATE + " = " + date,
                null,
                null,
                null,
                PhotoEntry.COLUMN_NAME_FILE + " DESC",
                "1");

        if (!cursor.moveToFirst() || cursor.getCount() == 0) {
            cursor.close();
            return 0;
        } else {
            int res = cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_FILE));
            cursor.close();
            return res + 1;
        }
    }

    /**
     * Deletes the row with a matching id; an id that is not present deletes nothing.
     */
    public static void removePhoto(Context context, long id) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryWritableDatabase(context);
        db.delete(PhotoEntry.TABLE_NAME, PhotoEntry.COLUMN_NAME_ID + "=" + id, null);
    }

    /**
     * When searchAllDates is true no WHERE clause is built, so both date bounds and searchLabels
     * are ignored and every photo is returned. Otherwise both ends of the range are included, and
     * labels narrow the result further. Results are sorted by day, then by label.
     */
    public static ArrayList<PhotoElement> searchPhotos(Context context, Date startDate, Date endDate, boolean searchAllDates, String[] searchLabels) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);
        ArrayList<PhotoElement> photos = new ArrayList<>();

        String[] projection = {
                PhotoEntry.COLUMN_NAME_ID,
                PhotoEntry.COLUMN_NAME_DATE,
                PhotoEntry.COLUMN_NAME_FILE,
                PhotoEntry.COLUMN_NAME_DESCRIPTION,
                PhotoEntry.COLUMN_NAME_LABEL
        };

        String selection = null;
        String[] selectionArgs = null;

        if (!searchAllDates) {
            StringBuilder selectionSb = new StringBuilder();
            String startDateStr = getDateString(startDate);
            String endDateStr = getDateString(endDate);

            // yyyyMMdd numbers sort in calendar order, so a numeric range selects the days. With
            // labels a and b the clause becomes date >= S AND date <= E AND (label = ? OR label =
            // ?), bound to a and b.
            selectionSb.append(PhotoEntry.COLUMN_NAME_DATE).append(" >= ").append(startDateStr);
            selectionSb.append(" AND ").append(PhotoEntry.COLUMN_NAME_DATE).append(" <= ").append(endDateStr);

            if (searchLabels != null && searchLabels.length > 0) {
                selectionSb.append(" AND (");
                selectionArgs = new String[searchLabels.length];
                for (int i = 0; i < searchLabels.length; i++) {
                    if (i != 0) {
                        selectionSb.append(" OR ");
                    }
                    // Labels are bound as arguments so that quotes in them cannot break the query
                    selectionSb.append(PhotoEntry.COLUMN_NAME_LABEL).append(" = ?");
                    // String.valueOf turns a null entry into the text null, so a null entry never
                    // matches a photo whose label is NULL.
                    selectionArgs[i] = String.valueOf(searchLabels[i]);
                }
                selectionSb.append(")");
            }

            selection = selectionSb.toString();
        }

        Cursor cursor = db.query(PhotoEntry.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                PhotoEntry.COLUMN_NAME_DATE + ", " + PhotoEntry.COLUMN_NAME_LABEL);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_ID));
            String date = Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_DATE)));
            int file = cursor.getInt(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_FILE));
            String description = cursor.getString(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_DESCRIPTION));
            String label = cursor.getString(cursor.getColumnIndexOrThrow(PhotoEntry.COLUMN_NAME_LABEL));

            photos.add(new PhotoElement(id, date, file, label, description));

            cursor.moveToNext();
        }

        cursor.close();

        return photos;
    }
}
