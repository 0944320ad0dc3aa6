package com.cs.biodyapp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Singleton providing an access to database resources
 */
public class DatabaseSingleton {

    /**
     * Created eagerly, so getInstance never returns null. Each helper below is created on first
     * use and then reused for the life of the process. Contexts passed on later calls are ignored.
     */
    private final static DatabaseSingleton instance = new DatabaseSingleton();

    private DatabaseSingleton() {
    }

    public static DatabaseSingleton getInstance() {
        return instance;
    }

    private AstroDataDbHelper mDbHelper = null;
    private AlarmsDataDbHelper mDbHelperAlarms = null;
    private GalleryDataDbHelper mDbHelperGallery = null;
    private GardenDesignerDBHelper mDbHelperGardenDesigner = null;
    private CustomPlantsDBHelper mCustomPlantsDBHelper = null;

    /**
     * @param context User interface context
     * @return Reference to Alarms table database
     */
    public SQLiteDatabase getAlarmsReadableDatabase(Context context) {
        if (mDbHelperAlarms == null) {
            mDbHelperAlarms = new AlarmsDataDbHelper(context);
        }
        // Returns the writable database, which also serves reads. The same applies to the gallery
        // and garden designer getters.
        return mDbHelperAlarms.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to Alarms table database
     */
    public SQLiteDatabase getAlarmsWritableDatabase(Context context) {
        if (mDbHelperAlarms == null) {
            mDbHelperAlarms = new AlarmsDataDbHelper(context);
        }
        return mDbHelperAlarms.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to AstroData SQLite database
     */
    public SQLiteDatabase getAstroReadableDatabase(Context context) {

        if (mDbHelper == null) {
            mDbHelper = new AstroDataDbHelper(context);
        }
        // getReadableDatabase falls back to a read-only database only when the file cannot be
        // opened for writing.
        return this.mDbHelper.getReadableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to AstroData SQLite database
     */
    public SQLiteDatabase getAstroWritableDatabase(Context context) {
        if (mDbHelper == null) {
            mDbHelper = new AstroDataDbHelper(context);
        }
        return this.mDbHelper.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to custom plants database helper
     */
    public CustomPlantsDBHelper getCustomPlantsDBHelper(Context context) {
        if (mCustomPlantsDBHelper == null) {
            // Constructing this helper already opens the database and creates the table.
            mCustomPlantsDBHelper = new CustomPlantsDBHelper(context);
        }
        return mCustomPlantsDBHelper;
    }

    /**
     * @param context User interface context
     * @return Reference to custom plants database
     */
    public SQLiteDatabase getCustomPlantsReadableDatabase(Context context) {
        if (mCustomPlantsDBHelper == null) {
            mCustomPlantsDBHelper = new CustomPlantsDBHelper(context);
        }
        return this.mCustomPlantsDBHelper.getReadableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to custom plants database
     */
    public SQLiteDatabase getCustomPlantsWritableDatabase(Context context) {
        if (mCustomPlantsDBHelper == null) {
            mCustomPlantsDBHelper = new CustomPlantsDBHelper(context);
        }
        return this.mCustomPlantsDBHelper.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to Gallery table database
     */
    public SQLiteDatabase getGalleryReadableDatabase(Context context) {
        if (mDbHelperGallery == null) {
            mDbHelperGallery = new GalleryDataDbHelper(context);
        }
        // Returns the writable database for reads too.
        return mDbHelperGallery.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to Gallery table database
     */
    public SQLiteDatabase getGalleryWritableDatabase(Context context) {
        if (mDbHelperGallery == null) {
            mDbHelperGallery = new GalleryDataDbHelper(context);
        }
        return mDbHelperGallery.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to Garden designer database
     */
    public SQLiteDatabase getGardenDesignerReadableDatabase(Context context) {
        if (mDbHelperGardenDesigner == null) {
            mDbHelperGardenDesigner = new GardenDesignerDBHelper(context);
        }
        // Returns the writable database for reads too.
        return mDbHelperGardenDesigner.getWritableDatabase();
    }

    /**
     * @param context User interface context
     * @return Reference to Garden designer database
     */
    public SQLiteDatabase getGardenDesignerWritableDatabase(Context context) {
        if (mDbHelperGardenDesigner == null) {
            mDbHelperGardenDesigner = new GardenDesignerDBHelper(context);
        }

        return mDbHelperGardenDesigner.getWritableDatabase();
    }
}
