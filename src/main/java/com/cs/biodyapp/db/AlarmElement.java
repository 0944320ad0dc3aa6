/*
 * Holds one stored reminder. Its alarm_id, date, time and message are fixed at construction, while
 * id can be reassigned later.
 */
package com.cs.biodyapp.db;

public class AlarmElement {
    public final int alarm_id;
    public final String date;
    public final String message;
    public final String time;

    public long id;

    public AlarmElement(int alarm_id, String date, String time, String message) {
        this.alarm_id = alarm_id;
        this.date = date;
        this.time = time;
        this.message = message;
    }
}
