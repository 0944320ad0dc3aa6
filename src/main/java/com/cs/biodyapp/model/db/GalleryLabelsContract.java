package com.cs.biodyapp.model.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.widget.Toast;

import com.cs.biodyapp.R;

import java.util.ArrayList;

/**
 * Class representing database contents and provides methods to create it
 */
public final class GalleryLabelsContract {

    private static final String COMMA_SEP = ",";
    private static final String TEXT_TYPE = " TEXT";
    /**
     * There is no AUTOINCREMENT. An INTEGER PRIMARY KEY still takes the next rowid when the id is
     * omitted, as it is in addLabel. The label column has no UNIQUE constraint.
     */
    public static final String SQL_CREATE_TABLE =
        "CREATE TABLE " + LabelEntry.TABLE_NAME + " (" +
            LabelEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY," +
            LabelEntry.COLUMN_NAME_LABEL + TEXT_TYPE + " )";

    /**
     * Database table fields definition
     */
    public static abstract class LabelEntry implements BaseColumns {
        public static final String TABLE_NAME = "labels";

        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_LABEL = "label";
    }

    /**
     * Attempts to add a new label to the database
     *
     * @param activity Context from which a method is called from
     * @param label    Label that should be added to the database
     * @return true if operation was successful (no label with the same name added already)
     */
    public static boolean addLabel(Activity activity, String label) {
        // Only the filtered label is checked and stored, for example "Rose-bed!" becomes
        // "Rosebed".
        String labelParsed = filterString(label);

        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryWritableDatabase(activity);

        // The duplicate check and the insert are separate steps, since the table itself does not
        // reject repeated labels.
        if (!doesLabelExists(activity, labelParsed)) {
            ContentValues values = new ContentValues();
            values.put(LabelEntry.COLUMN_NAME_LABEL, labelParsed);
            db.insert(LabelEntry.TABLE_NAME, null, values);
            return true;
        } else {
            // The toast is posted to the UI thread, so this method may be called from a background
            // thread.
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.gallery_labels_already_exists, Toast.LENGTH_SHORT).show());
            return false;
        }
    }

    /**
     * Function used to check if label has already been added to database
     *
     * @param context Context from calling activity
     * @param label   Label to be checked
     * @return true if label exists inside database
     */
    private static boolean doesLabelExists(Context context, String label) {
        // Filtering again leaves an already filtered label unchanged and keeps quote characters
        // out of the quoted literal below.
        String labelParsed = filterString(label);

        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);

        // Filter results WHERE Label equals label
        String selection = LabelEntry.COLUMN_NAME_LABEL + " = '" + labelParsed + "'";

        // How to order the results
        String orderDate =
            LabelEntry.COLUMN_NAME_LABEL;

        Cursor cursor = db.query(
            LabelEntry.TABLE_NAME,
            new String[]{LabelEntry.COLUMN_NAME_LABEL},
            selection,
            null,
            null,
            null,
            orderDate
        );
        // Only the row count matters here; the ordering does not change the result.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Filter string by removing not permitted characters (used to get rid of database errors)
     *
     * @param label Label string to filter
     * @return Filtered string
     */
    private static String filterString(String label) {
        // Removes every character other than ASCII letters, digits and spaces. Accented letters
        // are dropped too, for example "Été" becomes "t".
        return label.replaceAll("[^a-zA-Z0-9 ]+", "");
    }

    /**
     * @param context Context from calling activity
     * @return Returns the list of all labels added to database
     */
    public static ArrayList<String> getGalleryLabelsList(Context context) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getGalleryReadableDatabase(context);

        ArrayList<String> result = new ArrayList<>();

        Cursor cursor = db.query(
            LabelEntry.TABLE_NAME,
            new String[]{LabelEntry.COLUMN_NAME_ID, LabelEntry.COLUMN_NAME_LABEL},
            null,
            null,
            null,
            null,
            LabelEntry.COLUMN_NAME_LABEL
        );

        // On an empty table isAfterLast is true at once and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String label = cursor.getString(cursor.getColumnIndexOrThrow(LabelEntry.COLUMN_NAME_LABEL));
            result.add(label);
            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

    /**
     * Function used to load all default labels from string array resources
     *
     * @param context Main activity context
     * @return Array list of insert sql queries to run on database initialization
     */
    public static ArrayList<String> getSqlCreateEntries(Context context) {
        String[] labels = context.getResources().getStringArray(R.array.gallery_default_labels);
        ArrayList<String> sqlQueries = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            // Ids are the array indexes starting at 0. Each label is inserted as written in the
            // resource, without filterString.
            sqlQueries.add("INSERT INTO '" + LabelEntry.TABLE_NAME + "' ('id', 'label') VALUES ('" + i + "', '" + labels[i] + "')");
        }
        return sqlQueries;
    }

    /**
     * Removes the label from database
     *
     * @param context Context of main activity
     * @param label   Name of removed note label
     */
    public static void removeLabel(Context context, String label) {
        // The label is bound as an argument without filtering, so it must match the stored,
        // already filtered text exactly.
        DatabaseSingleton.getInstance().getGalleryWritableDatabase(context).delete(GalleryLabelsContract.LabelEntry.TABLE_NAME, GalleryLabelsContract.LabelEntry.COLUMN_NAME_LABEL + "= ?", new String[]{label});
    }
}
