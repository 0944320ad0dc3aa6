/*
 * Reminder alarms go to MyReceiver through createAlarm, which also enables BootReceiver so alarms
 * can be re-armed after a reboot. dateTime and getDateTimeCalendar merge a stored date string and
 * a stored time string into one Calendar. The daily notification is a chain of one-shot alarms.
 * startDailyNotifAlarmFromPreference reads the enabled flag and the time, startDailyNotifAlarm
 * cancels the previous alarm and arms the next one, and stopDailyNotifAlarm cancels it. The only
 * state they share is in the default SharedPreferences: the three keys below, of which the stored
 * request code must match the armed PendingIntent for cancelling to work.
 */
package com.cs.biodyapp.service.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.preference.PreferenceManager
import com.cs.biodyapp.model.db.AlarmElement
import java.util.Calendar
import java.util.Date

/**
 * Boolean flag; the daily alarm is armed only while it is true.
 */
const val PREF_KEY_NOTIF = "pref_key_notif"
/**
 * Time string of the form "hour:minute", split on the colon; the default "08:00" becomes hour 8,
 * minute 0.
 */
const val PREF_KEY_NOTIF_TIME = "pref_key_notif_time"
/**
 * Request code of the armed daily PendingIntent, or -1 when none is armed.
 */
const val PREF_KEY_REQ_CODE = "pref_key_req_code"

// Schedules an alarm at the given time
fun createAlarm(`when`: Calendar, alarm: AlarmElement, activity: Context) {
    val intent = Intent(activity, MyReceiver::class.java)
    //Send message and alarm id to the receiver
    intent.putExtra("NOTIFICATION_DATA", alarm.message)
    // MyReceiver removes the entry with this id from AlarmsContract after firing; an id of 0 is
    // skipped there.
    intent.putExtra("ALARM_ID", alarm.alarm_id)
    // The alarm id is the request code, so rescheduling the same id reuses one PendingIntent
    // (extras updated), and AlarmManager.set replaces the earlier alarm for it.
    val pendingIntent = PendingIntent.getBroadcast(
        activity,
        alarm.alarm_id,
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    )
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.add(Calendar.MINUTE, 1)
    // If the service is null, nothing is scheduled and no error is raised.
    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
    alarmManager?.set(
        AlarmManager.RTC_WAKEUP,
        `when`.timeInMillis,
        pendingIntent
    )
    //Reboot availability
    val receiver = ComponentName(activity.applicationContext, BootReceiver::class.java)
    // The component state persists, so BootReceiver stays enabled for later boots once any alarm
    // is created.
    val pm: PackageManager = activity.applicationContext.packageManager
    pm.setComponentEnabledSetting(
        receiver,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
}

/**
 * Day, month and year come from date, and hour, minute and second from time; milliseconds keep the
 * current value. For example, the 5th of some month plus 14:30:15 gives the 5th at 14:30:15.
 */
fun dateTime(date: Date, time: Date): Calendar {
    val calendarDate = Calendar.getInstance()
    calendarDate.time = date
    val calendarTime = Calendar.getInstance()
    calendarTime.time = time
    val result = Calendar.getInstance()
    result[Calendar.DAY_OF_MONTH] = calendarDate.get(Calendar.DAY_OF_MONTH)
    result[Calendar.MONTH] = calendarDate.get(Calendar.MONTH)
    result[Calendar.YEAR] = calendarDate.get(Calendar.YEAR)
    result[Calendar.HOUR_OF_DAY] = calendarTime.get(Calendar.HOUR_OF_DAY)
    result[Calendar.MINUTE] = calendarTime.get(Calendar.MINUTE)
    result[Calendar.SECOND] = calendarTime.get(Calendar.SECOND)
    return result
}

/**
 * Both strings must match the device's long date and time formats; a mismatch throws
 * ParseException to the caller, which BootReceiver catches.
 */
fun getDateTimeCalendar(longDate: String, time: String, context: Context): Calendar {
    val dateFormat = android.text.format.DateFormat.getLongDateFormat(context.applicationContext)
    val timeFormat = android.text.format.DateFormat.getTimeFormat(context.applicationContext);
    val date = dateFormat.parse(longDate)
    val dateTime = timeFormat.parse(time)
    return dateTime(date!!, dateTime!!)
}

fun startDailyNotifAlarm(context: Context, hour: Int, minutes: Int) {
    stopDailyNotifAlarm(context)

    val intent = Intent(context, DailyNotifReceiver::class.java)
    // The low 32 bits of the current millis, stored below so stopDailyNotifAlarm can rebuild the
    // same PendingIntent.
    val reqCode = System.currentTimeMillis().toInt()

    val pendingIntent = PendingIntent.getBroadcast(
        context,
        reqCode,
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    )

    val calendarNow = Calendar.getInstance()
    val nowHour = calendarNow[Calendar.HOUR_OF_DAY]
    val nowMinutes = calendarNow[Calendar.MINUTE]

    // An hour and minute already reached today moves the alarm to tomorrow. For example, 09:15 now
    // with an 08:00 target fires tomorrow at 08:00, while 07:59 fires today.
    if (nowHour > hour || (nowHour == hour && nowMinutes >= minutes)) {
        calendarNow.add(Calendar.DAY_OF_MONTH, 1)
    }

    calendarNow[Calendar.HOUR_OF_DAY] = hour
    calendarNow[Calendar.MINUTE] = minutes

    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_KEY_REQ_CODE, reqCode).apply()

    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
        ?.set(AlarmManager.RTC_WAKEUP, calendarNow.timeInMillis, pendingIntent)
}

/**
 * Called again after each firing by DailyNotifReceiver, so the single alarm recurs daily.
 */
fun startDailyNotifAlarmFromPreference(context: Context) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    if (sharedPreferences.getBoolean(PREF_KEY_NOTIF, false)) {
        val time = sharedPreferences.getString(PREF_KEY_NOTIF_TIME, "08:00") as String
        val hour = time.split(":").toTypedArray()[0].toInt()
        val minute = time.split(":").toTypedArray()[1].toInt()
        startDailyNotifAlarm(context, hour, minute)
    }
}

/**
 * The same receiver component and request code identify the armed PendingIntent, so cancel hits
 * it. With -1 nothing is armed, and the method does nothing.
 */
fun stopDailyNotifAlarm(context: Context) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val reqCode = sharedPreferences.getInt(PREF_KEY_REQ_CODE, -1)
    if (reqCode != -1) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reqCode,
            Intent(context, DailyNotifReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)
            ?.cancel(pendingIntent)
        sharedPreferences.edit().putInt(PREF_KEY_REQ_CODE, -1).apply()
    }
}
