/*
 * Schedules one-shot AlarmManager broadcasts: per-element alarms sent to MyReceiver, and a daily
 * notification alarm sent to DailyNotifReceiver. The daily alarm reads its on/off flag and its
 * "hour:minute" time from default shared preferences. Its request code is saved there too, so
 * stopDailyNotifAlarm can rebuild a matching PendingIntent and cancel it. Each daily alarm fires
 * only once, and DailyNotifReceiver schedules the next one through
 * startDailyNotifAlarmFromPreference. Helpers also merge a date and a time into one Calendar and
 * register the "dailyNotif" notification channel.
 */
package com.cs.biodyapp.alarm

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat
import androidx.preference.PreferenceManager
import com.cs.biodyapp.R
import com.cs.biodyapp.db.AlarmElement
import java.util.Calendar
import java.util.Date

/**
 * Preference keys shared by the daily-alarm functions; PREF_KEY_REQ_CODE holds the request code of
 * the most recently scheduled daily alarm.
 */
const val PREF_KEY_NOTIF = "pref_key_notif"
const val PREF_KEY_NOTIF_TIME = "pref_key_notif_time"
const val PREF_KEY_REQ_CODE = "pref_key_req_code"

/**
 * Schedules one RTC_WAKEUP alarm at `when` that broadcasts the element's message and id to
 * MyReceiver. The request code is alarm.alarm_id and FLAG_UPDATE_CURRENT is set, so calling this
 * again for the same id updates the extras, and AlarmManager replaces the earlier alarm for that
 * PendingIntent. It then enables BootReceiver.
 */
fun createAlarm(`when`: Calendar, alarm: AlarmElement, activity: Context) {
    val intent = Intent(activity, MyReceiver::class.java)
    intent.putExtra("NOTIFICATION_DATA", alarm.message)
    intent.putExtra("ALARM_ID", alarm.alarm_id)
    val pendingIntent = PendingIntent.getBroadcast(
            activity, alarm.alarm_id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.add(Calendar.MINUTE, 1)
    val am = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    am?.set(AlarmManager.RTC_WAKEUP, `when`.timeInMillis, pendingIntent)
    // DONT_KILL_APP keeps the running app alive while the receiver's enabled state changes.
    val receiver = ComponentName(activity.applicationContext, BootReceiver::class.java)
    val pm = activity.applicationContext.packageManager

    pm.setComponentEnabledSetting(receiver,
            1, PackageManager.DONT_KILL_APP)
}

fun createNotificationChannel(context: Context) {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = context.getString(R.string.channel_daily_notification)
        val description = context.getString(R.string.choose_gallery)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("dailyNotif", name, importance)
        channel.description = description
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

/**
 * Takes day, month and year from `date` and hour, minute and second from `time`. Milliseconds keep
 * the value of the moment this runs, because aDateTime starts from now. Example: a time parsed as
 * 14:30:00 gives the chosen day at 14:30:00 plus the current millisecond.
 */
fun dateTime(date: Date, time: Date): Calendar {
    val aDate = Calendar.getInstance()
    aDate.time = date
    val aTime = Calendar.getInstance()
    aTime.time = time
    val aDateTime = Calendar.getInstance()
    aDateTime.set(Calendar.DAY_OF_MONTH,
            aDate.get(Calendar.DAY_OF_MONTH))
    aDateTime.set(Calendar.MONTH,
            aDate.get(Calendar.MONTH))
    aDateTime.set(Calendar.YEAR,
            aDate.get(Calendar.YEAR))
    aDateTime.set(Calendar.HOUR_OF_DAY,
            aTime.get(Calendar.HOUR_OF_DAY))
    aDateTime.set(Calendar.MINUTE,
            aTime.get(Calendar.MINUTE))
    aDateTime.set(Calendar.SECOND,
            aTime.get(Calendar.SECOND))

    return aDateTime
}

/**
 * Both strings must match the device locale's long date format and time format. A failed parse
 * throws, either from DateFormat.parse or from the `!!` on a null result.
 */
fun getDateTimeCalendar(longDate: String, time: String , activity: Activity): Calendar {
    val df = DateFormat.getLongDateFormat(activity.applicationContext)
    val tf = DateFormat.getTimeFormat(activity.applicationContext)

    return dateTime(df.parse(longDate)!!, tf.parse(time)!!)
}

/**
 * Schedules the next daily notification at hour:minute, today if that time is still ahead,
 * otherwise tomorrow. Seconds are left at their current value.
 */
fun startDailyNotifAlarm(context: Context, hour: Int, minute: Int) {
    val intent = Intent(context, DailyNotifReceiver::class.java)
    // The current time truncated to Int gives each call a new request code, which is stored below
    // so the alarm can be cancelled later.
    val reqCode = System.currentTimeMillis().toInt()
    val pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent, 0)

    val calendar = Calendar.getInstance()
    val hourNow = calendar[Calendar.HOUR_OF_DAY]
    val minuteNow = calendar[Calendar.MINUTE]

    // alarm time has already passed
    if(hourNow > hour || hourNow == hour && minuteNow >= minute) {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }

    calendar[Calendar.HOUR_OF_DAY] = hour
    calendar[Calendar.MINUTE] = minute

    // Without this saved code, stopDailyNotifAlarm could not rebuild the PendingIntent it needs to
    // cancel the alarm.
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit().putInt(PREF_KEY_REQ_CODE, reqCode).apply()

    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    am?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
}

/**
 * Does nothing unless the notification preference is on. The time string defaults to "08:00"; for
 * example "07:45" splits into hour 7 and minute 45. A value that is not numeric makes toInt throw.
 */
fun startDailyNotifAlarmFromPreference(context: Context) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context)
    if(pref.getBoolean(PREF_KEY_NOTIF, false)) {
        val time = pref.getString(PREF_KEY_NOTIF_TIME, "08:00")!!
        val hour = time.split(":").toTypedArray()[0].toInt()
        val minute = time.split(":").toTypedArray()[1].toInt()
        startDailyNotifAlarm(context, hour, minute)
    }
}

/**
 * Rebuilds a PendingIntent with the same component and the stored request code, so it matches the
 * scheduled one and cancel removes that alarm. -1 means no code was ever stored.
 */
fun stopDailyNotifAlarm(context: Context) {
    val reqCode = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEY_REQ_CODE, -1)
    if(reqCode != -1) {
        val intent = Intent(context, DailyNotifReceiver::class.java)
        val pending = PendingIntent.getBroadcast(context, reqCode, intent, 0)

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        am?.cancel(pending)
    }
}
