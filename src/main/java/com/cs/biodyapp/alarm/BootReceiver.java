/*
 * Re-arms saved reminder alarms once the device has finished booting. onReceive reads the
 * "idDate_set" string set from default shared preferences and splits each entry at its first space
 * into a date and a message. parseCalendar turns the date into a Calendar, and scheduleAlarm sets
 * an RTC_WAKEUP alarm that broadcasts the message to MyReceiver. After all entries are handled,
 * the daily notification alarm is restarted from preferences.
 */
package com.cs.biodyapp.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BootReceiver extends BroadcastReceiver {

    /**
     * Uses the device's short date pattern but French locale symbols. On a null result or a
     * ParseException, the error goes to Crashlytics and the calendar keeps the current time, so a
     * bad entry still schedules an alarm for the present moment rather than being skipped.
     */
    private Calendar parseCalendar(String date, Context context) {
        String format = ((SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context)).toLocalizedPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.FRANCE);
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsedDate = dateFormat.parse(date);
            if (parsedDate == null) {
                ParseException e = new ParseException(date, 0);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            } else {
                calendar.setTime(parsedDate);
            }
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return calendar;
    }

    private void scheduleAlarm(Calendar alarmTime, Context context, String notificationMessage) {
        // Day of year and message make the request code, so entries on the same day keep their
        // own PendingIntents.
        int alarmId = 31 * alarmTime.get(Calendar.DAY_OF_YEAR) + notificationMessage.hashCode();

        Intent alarmIntent = new Intent(context, MyReceiver.class);
        alarmIntent.putExtra("NOTIFICATION_DATA", notificationMessage);
        // A matching request code and equal intent give back the existing PendingIntent, so
        // setting it again replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, alarmIntent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Set<String> alarms = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("idDate_set", new HashSet<>());
            for(String idDate : alarms){
                // Entries have the form "date message". The message keeps its leading space
                // because substring starts at the space itself, e.g. "X Water" gives "X" and "
                // Water". An entry with no space makes indexOf return -1, and substring then
                // throws.
                int spaceIndex = idDate.indexOf(' ');
                String date = idDate.substring(0, spaceIndex);
                String notificationMessage = idDate.substring(spaceIndex);
                Calendar alarmTime = parseCalendar(date, context);
                scheduleAlarm(alarmTime, context, notificationMessage);
            }
            AlarmUtilsKt.startDailyNotifAlarmFromPreference(context);
        }
    }
}
