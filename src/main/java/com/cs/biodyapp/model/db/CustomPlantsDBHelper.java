package com.cs.biodyapp.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * SQLite database helper class for custom plants list
 */
public class CustomPlantsDBHelper extends SQLiteOpenHelper {

    /**
     * Version of database
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Name of the file used as database
     */
    private static final String DATABASE_NAME = "custom_plants.db";

    /**
     * SQLite query preparation to create database table
     */
    private static final String SQL_CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + CustomPlantsTable.TABLE_NAME + " (" +
                    CustomPlantsTable.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    CustomPlantsTable.COLUMN_NAME_NAME + " TEXT UNIQUE," +
                    CustomPlantsTable.COLUMN_NAME_TYPE + " TEXT, " +
                    CustomPlantsTable.COLUMN_NAME_FILE + " TEXT)";

    /**
     * SQLite query to select all plants
     */
    private static final String SQL_SELECT_ALL = "SELECT * FROM custom_plants";

    /**
     * Database column name selected to select plant by name
     */
    private static final String SQL_DELETE_PLANT = "custom_plants.name= ?";

    /**
     * Class constructor
     *
     * @param context User interface activity context
     */
    CustomPlantsDBHelper(final Context context) {
        // Opening the writable database and calling onCreate here makes sure the table exists on
        // every construction. The IF NOT EXISTS clause makes the repeated create harmless.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SQLiteDatabase db = this.getWritableDatabase();
        this.onCreate(db);
    }

    /**
     * Deletes custom plant from the database
     *
     * @param plant PlantElement to be deleted
     */
    public void deletePlant(@NonNull final PlantElement plant) {
        // Deletes by name, which is unique in the table, so at most one row is removed.
        final String[] whereArgs = new String[]{plant.getLongName()};
        final SQLiteDatabase db = getWritableDatabase();
        db.delete(CustomPlantsTable.TABLE_NAME, SQL_DELETE_PLANT, whereArgs);
    }

    /**
     * Finds all custom plants
     *
     * @return Map with all custom plants (using PlantName as key)
     */
    public Map<String, PlantElement> findAllPlants() {
        final SQLiteDatabase db = getWritableDatabase();
        final Map<String, PlantElement> plants = new HashMap<>();
        Cursor cursor = db.rawQuery(SQL_SELECT_ALL, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final PlantElement element = new PlantElement();
                        element.setLongName(cursor.getString(cursor.getColumnIndex(CustomPlantsTable.COLUMN_NAME_NAME)));
                        element.setType(cursor.getString(cursor.getColumnIndex(CustomPlantsTable.COLUMN_NAME_TYPE)));
                        element.setImageFilename(cursor.getString(cursor.getColumnIndex(CustomPlantsTable.COLUMN_NAME_FILE)));
                        // Every plant loaded from this table is marked custom.
                        element.setCustom(true);
                        // Keyed by long name. Names are unique in the table, so no entry
                        // overwrites another.
                        plants.put(element.getLongName(), element);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after each read. The next getWritableDatabase call reopens
            // it.
            db.close();
        }
        return plants;
    }

    /**
     * Inserts new custom plant into the database
     *
     * @param plant PlantElement to be saved in database
     */
    public void insertPlant(@NonNull final PlantElement plant) {
        insertPlant(plant, false);
    }

    /**
     * Inserts new custom plant into the database
     *
     * @param plant       PlantElement to be saved in database
     * @param useOriginId Describes if insert is synchronized with remote plant
     */
    public void insertPlant(@NonNull final PlantElement plant, boolean useOriginId) {
        // Without useOriginId the table assigns the id, and insertOrThrow throws SQLException when
        // the name already exists. With it, the given id is written, and CONFLICT_REPLACE first
        // deletes any row clashing on id or name.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        if (useOriginId) {
            values.put(CustomPlantsTable.COLUMN_NAME_ID, plant.getId());
        }
        values.put(CustomPlantsTable.COLUMN_NAME_NAME, plant.getLongName());
        values.put(CustomPlantsTable.COLUMN_NAME_TYPE, plant.getType());
        values.put(CustomPlantsTable.COLUMN_NAME_FILE, plant.getImageFilename());
        if (useOriginId) {
            db.insertWithOnConflict(CustomPlantsTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            db.insertOrThrow(CustomPlantsTable.TABLE_NAME, null, values);
        }
        db.close();
    }

    /**
     * Runs on first time database creation
     *
     * @param db SQLiteDatabase used to run queries on
     */
    @Override
    public void onCreate(@NonNull final SQLiteDatabase db) {
        // Also called from the constructor on every open, which is why the statement uses IF NOT
        // EXISTS.
        db.execSQL(SQL_CREATE_TABLE);
    }

    /**
     * Database upgrade function (placeholder)
     *
     * @param db         SQLiteDatabase to be upgraded
     * @param oldVersion Old database version
     * @param newVersion New database version
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    /**
     * Database table definition (implements BaseColumns)
     */
    public static abstract class CustomPlantsTable implements BaseColumns {
        /**
         * Name of database table
         */
        public static final String TABLE_NAME = "custom_plants";

        /**
         * Name of id column
         */
        public static final String COLUMN_NAME_ID = "id";

        /**
         * Name of name column (unique)
         */
        public static final String COLUMN_NAME_NAME = "name";

        /**
         * Name of type column
         */
        public static final String COLUMN_NAME_TYPE = "type";

        /**
         * Name of file column (link to assigned image filename)
         */
        public static final String COLUMN_NAME_FILE = "file";
    }
}
