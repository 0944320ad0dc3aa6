package com.cs.biodyapp.model.db;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.BaseColumns;

import com.cs.biodyapp.service.alarm.MyReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import hirondelle.date4j.DateTime;

/**
 * Class representing database contents and provides methods to access it
 */
public final class AlarmsContract {

    /**
     * Inserts a new row whose id the table assigns; alarm.id is not written.
     */
    public static void addAlarm(Context context, AlarmElement alarm) {
        addAlarm(context, alarm, false);
    }

    /**
     * Add a new alarm to database
     *
     * @param context      Context of main activity
     * @param alarm        Alarm object to add
     * @param withOriginId Value describing if alarm has an origin db alarm id (false by default)
     */
    public static void addAlarm(Context context, AlarmElement alarm, boolean withOriginId) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAlarmsWritableDatabase(context);

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // Only with withOriginId is alarm.id written, so the row keeps the id it had at its origin
        // instead of getting a new one.
        if (withOriginId) {
            values.put(AlarmEntry.COLUMN_NAME_ID, alarm.id);
        }
        values.put(AlarmEntry.COLUMN_NAME_ALARM_ID, alarm.alarm_id);
        values.put(AlarmEntry.COLUMN_NAME_DATE, alarm.date);
        values.put(AlarmEntry.COLUMN_NAME_TIME, alarm.time);
        values.put(AlarmEntry.COLUMN_NAME_ALARM_MESSAGE, alarm.message);

        // Insert the new row
        if (!withOriginId) {
            db.insert(AlarmEntry.TABLE_NAME, null, values);
        } else {
            // CONFLICT_REPLACE deletes any existing row with the same id before inserting, so
            // adding a known alarm again overwrites it rather than duplicating it.
            db.insertWithOnConflict(AlarmEntry.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Check if alarm is assigned to provided date
     *
     * @param context    Main activity context
     * @param dateString Date to check if has assigned alarm
     * @return true if date has alarm
     */
    public static boolean dateHasAlarm(Context context, DateTime dateString) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAlarmsReadableDatabase(context);

        // The date column holds the day as ReminderDialog writes it, in the long date format.
        Calendar day = Calendar.getInstance();
        day.set(dateString.getYear(), dateString.getMonth() - 1, dateString.getDay());
        String longDate = android.text.format.DateFormat.getLongDateFormat(context.getApplicationContext()).format(day.getTime());

        Cursor cursor = db.query(AlarmEntry.TABLE_NAME, new String[]{AlarmEntry.COLUMN_NAME_ALARM_ID},
            AlarmEntry.COLUMN_NAME_DATE + " = ?", new String[]{longDate}, null, null, null);

        // moveToFirst fails on an empty result, so either condition alone means no row matched.
        // The cursor is closed on both paths.
        if ((cursor.moveToFirst()) && (cursor.getCount() != 0)) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * Returns the list of all Alarms added to database
     *
     * @return Array of all alarms
     */
    public static ArrayList<AlarmElement> getAlarmsList(Context context) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAlarmsReadableDatabase(context);

        ArrayList<AlarmElement> result = new ArrayList<>();

        // Ordered by the date column, so YYYYMMDD values come out in chronological order.
        Cursor cursor = db.query(
            AlarmEntry.TABLE_NAME, new String[]{
                AlarmEntry.COLUMN_NAME_ID,
                AlarmEntry.COLUMN_NAME_ALARM_ID,
                AlarmEntry.COLUMN_NAME_DATE,
                AlarmEntry.COLUMN_NAME_TIME,
                AlarmEntry.COLUMN_NAME_ALARM_MESSAGE},
            null, null, null, null,
            AlarmEntry.COLUMN_NAME_DATE);

        // On an empty table isAfterLast is already true, so the loop never runs and an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int alarm_id = cursor.getInt(cursor.getColumnIndexOrThrow(AlarmEntry.COLUMN_NAME_ALARM_ID));
            String date = cursor.getString(cursor.getColumnIndexOrThrow(AlarmEntry.COLUMN_NAME_DATE));
            String time = cursor.getString(cursor.getColumnIndexOrThrow(AlarmEntry.COLUMN_NAME_TIME));
            String message = cursor.getString(cursor.getColumnIndexOrThrow(AlarmEntry.COLUMN_NAME_ALARM_MESSAGE));

            AlarmElement agl = new AlarmElement(alarm_id, date, time, message);
            // The id is set after construction because the constructor does not take it.
            agl.id = cursor.getLong(cursor.getColumnIndexOrThrow(AlarmEntry.COLUMN_NAME_ID));
            result.add(agl);

            cursor.moveToNext();
        }

        cursor.close();
        return result;
    }

    /**
     * Removes the alarm from database
     *
     * @param context Context of main activity
     * @param id      Alarm ID of removed alarm
     */
    public static void removeAlarm(Context context, int id) {
        SQLiteDatabase db = DatabaseSingleton.getInstance().getAlarmsWritableDatabase(context);
        // Deletes by alarm_id, not by the row id, so every row sharing that alarm_id is removed.
        db.delete(AlarmEntry.TABLE_NAME, AlarmEntry.COLUMN_NAME_ALARM_ID + "=" + id, null);

        Intent myIntent = new Intent(context, MyReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int mutableFlag = 0;
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mutableFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the alarm_id. cancel only matches a PendingIntent registered with
        // the same request code and an equal intent to MyReceiver; extras do not count toward
        // equality.
        PendingIntent pending_intent = PendingIntent.getBroadcast(context, id, myIntent, mutableFlag);
        alarmManager.cancel(pending_intent);
    }


    /**
     * Database table fields definition
     */
    public abstract static class AlarmEntry implements BaseColumns {
        public static final String TABLE_NAME = "alarms";

        public static final String COLUMN_NAME_ID = "id";

        public static final String COLUMN_NAME_ALARM_ID = "alarm_id";

        public static final String COLUMN_NAME_DATE = "date";

        public static final String COLUMN_NAME_TIME = "time";

        public static final String COLUMN_NAME_ALARM_MESSAGE = "message";
    }
}
