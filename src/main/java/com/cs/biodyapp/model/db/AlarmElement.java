package com.cs.biodyapp.model.db;

/**
 * Class representing alarm object inside application
 */
public class AlarmElement {

    /**
     * ID of the alarm
     */
    public final int alarm_id;

    /**
     * Assigned date of alarm
     */
    public final String date;

    /**
     * Message associated with the alarm
     */
    public final String message;

    /**
     * Database ID associated with the alarm
     */
    public long id;

    /**
     * Assigned time of alarm
     */
    public final String time;

    /**
     * Constructor
     *
     * @param alarm_id ID of the alarm
     * @param date     Date string (YYYYMMDD)
     * @param time     Time in string (HHMM)
     * @param message  Human-readable message of alarm
     */
    public AlarmElement(int alarm_id, String date, String time, String message) {
        // The database id is not a constructor argument and stays 0 until the caller sets it, as
        // getAlarmsList does after reading the id column.
        this.alarm_id = alarm_id;
        this.date = date;
        this.time = time;
        this.message = message;
    }
}
