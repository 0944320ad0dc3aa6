/*
 * Keeps garden layouts and the plants placed in them in a local SQLite database managed by
 * SQLiteOpenHelper. The garden table holds one row per garden with its grid size. The plant table
 * holds one row per plant, pointing to its garden and holding its position, type, optional date
 * and comments, and an image filename for custom plants. findAll rebuilds Garden objects with
 * their plants from a single LEFT JOIN. The insert, update and delete methods each touch one
 * table, so removing a garden and removing its plants are separate calls.
 */
package com.cs.biodyapp.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.cs.biodyapp.bll.model.Garden;
import com.cs.biodyapp.bll.model.GardenDesignerPlant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GardenDesignerDBHelper extends SQLiteOpenHelper {

    /**
     * Grid size columns may be NULL. id is AUTOINCREMENT, so an insert without an id gets a new
     * value that SQLite does not reuse after deletions.
     */
    private static final String SQL_CREATE_TABLE_GARDEN =
            "CREATE TABLE IF NOT EXISTS " + GardenTable.TABLE_NAME + " (" +
                    GardenTable.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GardenTable.COLUMN_NAME_NAME + " TEXT NOT NULL," +
                    GardenTable.COLUMN_NAME_COLUMN_COUNT + " INTEGER, " +
                    GardenTable.COLUMN_NAME_ROW_COUNT + " INTEGER )";

    /**
     * date falls back to 0 when an insert leaves it out, and findAll treats 0 as no date. custom
     * holds 0 or 1 and decides whether file is read back.
     */
    private static final String SQL_CREATE_TABLE_GARDEN_PLANTS =
            "CREATE TABLE IF NOT EXISTS " + GardenPlantsTable.TABLE_NAME + " (" +
                    GardenPlantsTable.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    GardenPlantsTable.COLUMN_NAME_GARDEN + " INTEGER," +
                    GardenPlantsTable.COLUMN_NAME_VEGETABLE + " TEXT," +
                    GardenPlantsTable.COLUMN_NAME_TYPE + " TEXT," +
                    GardenPlantsTable.COLUMN_NAME_DATE + " TEXT DEFAULT 0," +
                    GardenPlantsTable.COLUMN_NAME_COMMENTS + " TEXT," +
                    GardenPlantsTable.COLUMN_NAME_POSITION + " INTEGER," +
                    GardenPlantsTable.COLUMN_NAME_CUSTOM + " BOOLEAN," +
                    GardenPlantsTable.COLUMN_NAME_FILE + " TEXT, " +
                    "FOREIGN KEY (" + GardenPlantsTable.COLUMN_NAME_GARDEN + ") REFERENCES "
                    + GardenTable.TABLE_NAME + "(" + GardenTable.COLUMN_NAME_ID + "))";

    private static final String SQL_DROP_TABLE_GARDEN =
            "DROP TABLE IF EXISTS " + GardenTable.TABLE_NAME;

    private static final String SQL_DROP_TABLE_GARDEN_PLANTS =
            "DROP TABLE IF EXISTS " + GardenPlantsTable.TABLE_NAME;

    /**
     * SELECT * puts the garden columns first, so column index 0 is the garden id that findAll
     * groups on. The LEFT JOIN keeps a garden with no plants as one row whose plant columns are
     * NULL.
     */
    private static final String SQL_SELECT_ALL_GARDEN =
            "SELECT * FROM " + GardenTable.TABLE_NAME +
                    " LEFT JOIN " + GardenPlantsTable.TABLE_NAME +
                    " ON " + GardenPlantsTable.TABLE_NAME + "." + GardenPlantsTable.COLUMN_NAME_GARDEN +
                    " = " + GardenTable.TABLE_NAME + "." + GardenTable.COLUMN_NAME_ID +
                    " ORDER BY " + GardenTable.COLUMN_NAME_ID + " ASC ";

    /**
     * Each of these three where clauses takes one bound id: the first two match one plant row, the
     * last matches every plant of one garden.
     */
    private static final String SQL_UPDATE_VEGETABLE_TABLE_GARDEN_PLANTS =
            GardenPlantsTable.TABLE_NAME + "." + GardenPlantsTable.COLUMN_NAME_ID + "= ?";

    private static final String SQL_DELETE_VEGETABLE_TABLE_GARDEN_PLANTS =
            GardenPlantsTable.TABLE_NAME + "." + GardenPlantsTable.COLUMN_NAME_ID + "= ?";

    private static final String SQL_DELETE_ALL_VEGETABLES_TABLE_GARDEN_PLANTS =
            GardenPlantsTable.TABLE_NAME + "." + GardenPlantsTable.COLUMN_NAME_GARDEN + "= ?";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version and this one.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String DATABASE_NAME = "garden_designer.db";

    /**
     * getWritableDatabase opens the file and runs onCreate or onUpgrade as needed. onCreate is
     * then called once more; because of the IF NOT EXISTS clauses this changes nothing when the
     * tables already exist.
     */
    public GardenDesignerDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        onCreate(this.getWritableDatabase());
    }

    /**
     * Removes every plant whose garden column equals the given garden id. deleteGarden does not do
     * this, so both calls are needed to drop a garden together with its plants.
     */
    public void deleteAllGardenVegetable(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strSQL = SQL_DELETE_ALL_VEGETABLES_TABLE_GARDEN_PLANTS;
        String[] bindings = {Long.toString(id)};
        db.delete(GardenPlantsTable.TABLE_NAME, strSQL, bindings);
    }

    /**
     * Removes only the garden row that matches garden.getId().
     */
    public void deleteGarden(Garden garden) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strSQL = GardenTable.TABLE_NAME + "." + GardenTable.COLUMN_NAME_ID + "= ? ";
        // Specify arguments in placeholder order.
        String[] bindings = {Long.toString(garden.getId())};
        // Issue SQL statement.
        db.delete(GardenTable.TABLE_NAME, strSQL, bindings);
    }

    /**
     * Removes the single plant row with that id.
     */
    public void deleteGardenVegetable(long vegetableId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strSQL = SQL_DELETE_VEGETABLE_TABLE_GARDEN_PLANTS;
        String[] bindings = {Long.toString(vegetableId)};
        db.delete(GardenPlantsTable.TABLE_NAME, strSQL, bindings);
    }

    /**
     * Gardens are grouped by id, and the LinkedHashMap keeps the order they first appear in the
     * query. The first row for an id creates the garden, and every later row with that id is
     * one of its plants, since a garden with no plants yields only one row.
     */
    public List<Garden> findAll() {
        Map<Long, Garden> gardenMap = new LinkedHashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL_SELECT_ALL_GARDEN, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Index 0 is the garden id; when that garden is already in the map, this row
                    // only adds another of its plants.
                    boolean containsKey = gardenMap.containsKey(cursor.getLong(0));
                    if (containsKey) {
                        GardenDesignerPlant plant = new GardenDesignerPlant();
                        plant.setId(cursor.getLong(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_ID)));
                        plant.setLongName(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_VEGETABLE)));
                        plant.setType(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_TYPE)));
                        // A date of 0, the column default, leaves the plant's date unset.
                        if (cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_DATE)) != 0) {
                            plant.setDate(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_DATE)));
                        }
                        plant.setComments(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_COMMENTS)));
                        plant.setPosition(cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_POSITION)));
                        plant.setCustom(cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_CUSTOM)) > 0);
                        // The filename is read only for custom plants, so whatever file holds for
                        // other plants is ignored.
                        if (plant.isCustom()) {
                            plant.setImageFilename(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_FILE)));
                        }

                        gardenMap.get(cursor.getLong(0)).addPlant(plant);
                    } else {
                        // This is the first row for this garden, so the garden is built from the
                        // garden columns.
                        Garden garden = new Garden();
                        garden.setId(cursor.getInt(0));
                        garden.setName(cursor.getString(cursor.getColumnIndex(GardenTable.COLUMN_NAME_NAME)));
                        garden.setColumnCount(cursor.getInt(cursor.getColumnIndex(GardenTable.COLUMN_NAME_COLUMN_COUNT)));
                        garden.setRowCount(cursor.getInt(cursor.getColumnIndex(GardenTable.COLUMN_NAME_ROW_COUNT)));

                        // Plant columns are read only when vegetable is not NULL; the joined row
                        // of a garden with no plants has NULL here.
                        if (cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_VEGETABLE)) != null) {
                            GardenDesignerPlant plant = new GardenDesignerPlant();
                            plant.setId(cursor.getLong(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_ID)));
                            plant.setLongName(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_VEGETABLE)));
                            plant.setType(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_TYPE)));
                            if (cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_DATE)) != 0) {
                                plant.setDate(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_DATE)));
                            }
                            plant.setComments(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_COMMENTS)));
                            plant.setPosition(cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_POSITION)));
                            plant.setCustom(cursor.getInt(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_CUSTOM)) > 0);
                            if (plant.isCustom()) {
                                plant.setImageFilename(cursor.getString(cursor.getColumnIndex(GardenPlantsTable.COLUMN_NAME_FILE)));
                            }

                            garden.addPlant(plant);
                        }

                        gardenMap.put(cursor.getLong(0), garden);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return new ArrayList<>(gardenMap.values());
    }

    /**
     * Inserts with a new id assigned by SQLite.
     */
    public Garden insertGarden(Garden garden) {
        return insertGarden(garden, false);
    }

    /**
     * With keepId, the garden's own id is written and CONFLICT_REPLACE overwrites any row that
     * already has it. Without keepId, the id column is left out so SQLite assigns one, and
     * insertOrThrow throws SQLException if the insert fails.
     */
    public Garden insertGarden(Garden garden, boolean keepId) {
        long res;

        ContentValues values = new ContentValues();

        // If we need to keep this garden's id
        if (keepId) {
            values.put(GardenTable.COLUMN_NAME_ID, garden.getId());
        }

        values.put(GardenTable.COLUMN_NAME_NAME, garden.getName());
        values.put(GardenTable.COLUMN_NAME_COLUMN_COUNT, garden.getColumnCount());
        values.put(GardenTable.COLUMN_NAME_ROW_COUNT, garden.getRowCount());

        if (keepId) {
            res = this.getWritableDatabase().insertWithOnConflict(GardenTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // Insert the new row, returning the primary key value of the new row
            res = this.getWritableDatabase().insertOrThrow(GardenTable.TABLE_NAME, null, values);
        }

        // The id is set from the result even when it is -1, in which case the method returns null.
        garden.setId(res);

        return res == -1 ? null : garden;
    }

    public long insertGardenVegetable(GardenDesignerPlant plant) {
        return insertGardenVegetable(plant, false);
    }

    /**
     * Handles ids the same way as insertGarden(Garden, boolean). Returns the new row id, or -1
     * from insertWithOnConflict when that insert fails.
     */
    public long insertGardenVegetable(GardenDesignerPlant plant, boolean keepId) {

        ContentValues values = new ContentValues();

        // If we need to keep this plant's id
        if (keepId) {
            values.put(GardenPlantsTable.COLUMN_NAME_ID, plant.getId());
        }

        values.put(GardenPlantsTable.COLUMN_NAME_GARDEN, plant.getGardenId());
        values.put(GardenPlantsTable.COLUMN_NAME_VEGETABLE, plant.getLongName());
        values.put(GardenPlantsTable.COLUMN_NAME_TYPE, plant.getType());
        // A null date is left out, so the column default 0 is stored and findAll reads it as no
        // date.
        if (plant.getDate() != null) {
            values.put(GardenPlantsTable.COLUMN_NAME_DATE, plant.getDate());
        }
        // Null or empty comments are left out and stored as NULL.
        if (plant.getComments() != null && !plant.getComments().isEmpty()) {
            values.put(GardenPlantsTable.COLUMN_NAME_COMMENTS, plant.getComments());
        }
        values.put(GardenPlantsTable.COLUMN_NAME_POSITION, plant.getPosition());
        // The boolean is stored as 1 or 0, which findAll turns back into a flag with > 0.
        values.put(GardenPlantsTable.COLUMN_NAME_CUSTOM, plant.isCustom());
        if (plant.isCustom()) {
            values.put(GardenPlantsTable.COLUMN_NAME_FILE, plant.getImageFilename());
        }

        if (keepId) {
            return this.getWritableDatabase().insertWithOnConflict(GardenPlantsTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // Insert the new row, returning the primary key value of the new row
            return this.getWritableDatabase().insertOrThrow(GardenPlantsTable.TABLE_NAME, null, values);
        }
    }

    /**
     * Because of CREATE TABLE IF NOT EXISTS, this also runs without error from the constructor on
     * an existing database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_GARDEN);
        db.execSQL(SQL_CREATE_TABLE_GARDEN_PLANTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 2 or lower adds the custom and file columns in place and keeps
        // the rows; existing plants get custom 0 and a NULL file. Any other older version drops
        // both tables and recreates them, losing all gardens and plants.
        if (oldVersion <= 2) {
            db.execSQL("ALTER TABLE " + GardenPlantsTable.TABLE_NAME + " ADD COLUMN " + GardenPlantsTable.COLUMN_NAME_CUSTOM + " BOOLEAN DEFAULT 0");
            db.execSQL("ALTER TABLE " + GardenPlantsTable.TABLE_NAME + " ADD COLUMN " + GardenPlantsTable.COLUMN_NAME_FILE + " TEXT");
        } else {
            db.execSQL(SQL_DROP_TABLE_GARDEN);
            db.execSQL(SQL_DROP_TABLE_GARDEN_PLANTS);
            onCreate(db);
        }
    }

    /**
     * Rewrites the name and grid size of the row with the garden's id. Plants are not touched, and
     * an unknown id changes nothing.
     */
    public void updateGarden(Garden garden) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strSQL = GardenTable.TABLE_NAME + "." + GardenTable.COLUMN_NAME_ID + "= ? ";
        String[] bindings = {Long.toString(garden.getId())};
        ContentValues values = new ContentValues();

        values.put(GardenTable.COLUMN_NAME_NAME, garden.getName());
        values.put(GardenTable.COLUMN_NAME_COLUMN_COUNT, garden.getColumnCount());
        values.put(GardenTable.COLUMN_NAME_ROW_COUNT, garden.getRowCount());

        db.update(GardenTable.TABLE_NAME, values, strSQL, bindings);
    }

    /**
     * Rewrites the name, type, date, comments and custom flag of the plant row with that id; the
     * garden and position columns keep their stored values.
     */
    public void updateGardenVegetable(GardenDesignerPlant plant) {
        SQLiteDatabase db = this.getWritableDatabase();
        String strSQL = SQL_UPDATE_VEGETABLE_TABLE_GARDEN_PLANTS;
        String[] bindings = {Long.toString(plant.getId())};
        ContentValues values = new ContentValues();

        values.put(GardenPlantsTable.COLUMN_NAME_VEGETABLE, plant.getLongName());
        values.put(GardenPlantsTable.COLUMN_NAME_TYPE, plant.getType());
        // Unlike insertGardenVegetable, a null date or null comments are written as NULL, and
        // empty comments stay an empty string. findAll reads a NULL date as 0, the same as unset.
        if (plant.getDate() != null) {
            values.put(GardenPlantsTable.COLUMN_NAME_DATE, plant.getDate());
        } else {
            values.putNull(GardenPlantsTable.COLUMN_NAME_DATE);
        }
        if (plant.getComments() != null) {
            values.put(GardenPlantsTable.COLUMN_NAME_COMMENTS, plant.getComments());
        } else {
            values.putNull(GardenPlantsTable.COLUMN_NAME_COMMENTS);
        }
        values.put(GardenPlantsTable.COLUMN_NAME_CUSTOM, plant.isCustom());
        // file is written only for custom plants, so clearing custom leaves the old filename in
        // place; findAll ignores it for plants that are not custom.
        if (plant.isCustom()) {
            values.put(GardenPlantsTable.COLUMN_NAME_FILE, plant.getImageFilename());
        }

        db.update(GardenPlantsTable.TABLE_NAME, values, strSQL, bindings);
    }

    /**
     * Column names of the garden table.
     */
    public static abstract class GardenTable implements BaseColumns {
        public static final String TABLE_NAME = "garden";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_COLUMN_COUNT = "column_count";
        public static final String COLUMN_NAME_ROW_COUNT = "row_count";
    }

    /**
     * Column names of the plant table; garden holds the owning garden's id.
     */
    public static abstract class GardenPlantsTable implements BaseColumns {
        public static final String TABLE_NAME = "garden_vegetable";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_GARDEN = "garden";
        public static final String COLUMN_NAME_VEGETABLE = "vegetable";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_COMMENTS = "comments";
        public static final String COLUMN_NAME_POSITION = "position";
        public static final String COLUMN_NAME_CUSTOM = "custom";
        public static final String COLUMN_NAME_FILE = "file";
    }
}
