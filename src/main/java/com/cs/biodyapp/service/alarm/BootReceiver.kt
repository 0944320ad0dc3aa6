/*
 * On BOOT_COMPLETED, alarms lost by the reboot are rebuilt from three sources; other actions are
 * ignored. The first source is the "idDate_set" string set in the default preferences, whose
 * entries are a date, a space, then a message. The second is the reminders in AlarmsContract,
 * re-armed through createAlarm only when still in the future. The third is the daily notification,
 * rearmed from its preferences.
 */
package com.cs.biodyapp.service.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.preference.PreferenceManager
import com.cs.biodyapp.model.db.AlarmsContract
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BootReceiver : BroadcastReceiver() {
    /**
     * Parses with the device's short date pattern under the French locale; any failure is reported
     * to Crashlytics instead of thrown.
     */
    private fun parseDateTime(dateInString: String, context: Context): Calendar {
        val formatter = SimpleDateFormat(
            (android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat).toLocalizedPattern(),
            Locale.FRANCE
        )
        // Starts at the current time, so a failed parse yields "now" and the alarm fires right
        // away.
        val calendar = Calendar.getInstance()
        try {
            val date = formatter.parse(dateInString)
            if (date == null) {
                val exception = ParseException(dateInString, 0)
                FirebaseCrashlytics.getInstance().recordException(exception)
                exception.printStackTrace()
            } else {
                calendar.time = date
            }
        } catch (e: ParseException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        return calendar
    }

    private fun scheduleAlarm(calendar: Calendar, context: Context, message: String) {
        // Day of year and message make the request code, so entries on the same day keep their
        // own pending intents.
        val alarmId = 31 * calendar[Calendar.DAY_OF_YEAR] + message.hashCode()
        val intent = Intent(context, MyReceiver::class.java)
        intent.putExtra("NOTIFICATION_DATA", message)
        // No ALARM_ID extra is sent, so MyReceiver sees 0 and removes nothing from AlarmsContract.
        val pendingIntent = PendingIntent.getBroadcast(
            context, alarmId, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            val stringSet = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("idDate_set", HashSet())
            for (key in stringSet!!) {
                // Splits at the first space; the message part starts at that space and keeps it.
                val sep = key.indexOf(' ')
                val date = key.substring(0, sep)
                val message = key.substring(sep)
                val calendar = parseDateTime(date, context)
                scheduleAlarm(calendar, context, message)
            }
            // The reminders kept in alarms.db are armed again; those whose time has passed are
            // skipped.
            for (alarm in AlarmsContract.getAlarmsList(context)) {
                try {
                    val calendar = getDateTimeCalendar(alarm.date, alarm.time, context)
                    // Reminders at or before the current time are not rescheduled.
                    if (calendar.timeInMillis > System.currentTimeMillis()) createAlarm(calendar, alarm, context)
                } catch (e: ParseException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            startDailyNotifAlarmFromPreference(context)
        }
    }

    companion object
}
