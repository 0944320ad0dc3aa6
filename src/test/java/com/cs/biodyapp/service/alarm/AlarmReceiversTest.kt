/*
 * Checks the reminder alarm path under Robolectric. A reminder saved through AlarmsContract is
 * fired by calling MyReceiver.onReceive directly, a boot broadcast re-arms stored reminders, and
 * the settings screen schedules DailyNotifReceiver. Results are read from the shadow AlarmManager
 * and NotificationManager, and each scheduled PendingIntent is unwrapped with shadowOf to reach
 * the extras it was built with. The main looper must be idled after broadcasts and clicks, because
 * receivers and dialogs do their work there.
 */
package com.cs.biodyapp.service.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.preference.PreferenceFragmentCompat
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.AlarmElement
import com.cs.biodyapp.model.db.AlarmsContract
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.fragment.SettingsFragment
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The alarm notification, re-arming at boot and the daily zodiac notification from the settings. */
@RunWith(HostRunner::class)
class AlarmReceiversTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read takes a fresh shadow of the current system
     * service.
     */
    private val alarmManager get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * Holds every notification posted so far in the test, so checks use any rather than an exact
     * count.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Runs all queued main-looper tasks; a sendBroadcast reaches its receivers only when the
     * looper is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A reminder stored as ReminderDialog stores it: long date and time text. */
    private fun reminder(id: Int, daysFromNow: Int, message: String): AlarmElement {
        // Adding days keeps the current time of day, so 2 gives a reminder due at this minute two
        // days later and -5 one five days in the past.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }
        // Date and time text follow the context's locale formats, as the comment above says
        // ReminderDialog stores them.
        val date = android.text.format.DateFormat.getLongDateFormat(context).format(day.time)
        val time = android.text.format.DateFormat.getTimeFormat(context).format(day.time)
        // Stores the element and also returns it, so tests can read back its id and message.
        return AlarmElement(id, date, time, message).also { AlarmsContract.addAlarm(context, it) }
    }

    @Test
    fun firedReminderPostsItsNotificationAndLeavesTheList() {
        val alarm = reminder(710001, 2, "Thin the carrots")
        // Called directly rather than broadcast, so no idle is needed; the extras carry the
        // message and the id to remove.
        MyReceiver().onReceive(context, Intent(context, MyReceiver::class.java)
            .putExtra("NOTIFICATION_DATA", alarm.message).putExtra("ALARM_ID", alarm.alarm_id))
        // "android.text" is the value of Notification.EXTRA_TEXT, which holds the notification's
        // body.
        assertTrue(notifications.any { it.extras.getCharSequence("android.text")?.toString() == "Thin the carrots" })
        // Firing must also delete the reminder from the stored list.
        assertTrue(AlarmsContract.getAlarmsList(context).none { it.alarm_id == alarm.alarm_id })
    }

    @Test
    fun bootReArmsTheRemindersStillAheadOnly() {
        val ahead = reminder(710002, 5, "Sow peas")
        val past = reminder(710003, -5, "Old task")
        // Sent as a broadcast so whichever receiver is registered for ACTION_BOOT_COMPLETED
        // handles it.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        // A scheduled alarm whose intent has no ALARM_ID reads as 0, which matches neither
        // reminder.
        val armed = alarmManager.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getIntExtra("ALARM_ID", 0) }
        assertTrue(ahead.alarm_id in armed)
        assertTrue(past.alarm_id !in armed)
    }

    @Test
    fun bootArmsEachOlderReminderOfOneDay() {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        // Formats the date with the context's short date pattern under Locale.FRANCE; an older
        // entry is one string: this date text, a space, then the message.
        val date = java.text.SimpleDateFormat((android.text.format.DateFormat.getDateFormat(context) as java.text.SimpleDateFormat).toLocalizedPattern(), java.util.Locale.FRANCE).format(day.time)
        // commit writes synchronously, so the stored set exists before the boot broadcast.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("idDate_set", setOf("$date Sow peas", "$date Water leeks")).commit()
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        val armed = alarmManager.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getStringExtra("NOTIFICATION_DATA") }
        // The message extra keeps the space that followed the date, so the expected values include
        // it.
        assertTrue(" Sow peas" in armed && " Water leeks" in armed)
    }

    @Test
    fun dailyNotificationIsSwitchedOnAndTimedFromTheSettings() {
        // The backend is stopped in finally, even when an assertion fails.
        val server = startBackend()
        try {
            // A returning user: the splash goes home, not to the first-run tutorial.
            RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit()
            val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
            idle()
            activity.findNavController(R.id.fragment).navigate(R.id.settings_dest)
            idle()
            // primaryNavigationFragment is the nav host; its child manager holds the shown
            // destination, here SettingsFragment.
            val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.first { it is SettingsFragment } as Fragment
            // The preference screen is nested one level deeper, in SettingsFragment's own
            // children.
            val prefs = settings.childFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat
            // Clicking the time preference opens a TimePickerDialog, taken as the latest dialog
            // shown.
            prefs.findPreference<androidx.preference.Preference>("pref_key_notif_time")!!.performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                // Sets 06:30, which the scheduled alarm's hour and minute must match below.
                updateTime(6, 30)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
            // Switching the notification on after the time is set, so the alarm is scheduled with
            // the saved time.
            prefs.findPreference<androidx.preference.Preference>("pref_key_notif")!!.performClick()
            idle()

            val daily = alarmManager.scheduledAlarms.filter {
                shadowOf(it.operation).savedIntent.component?.className == DailyNotifReceiver::class.java.name
            }
            // Only alarms aimed at DailyNotifReceiver are counted; exactly one must exist.
            assertEquals(1, daily.size)
            val at = Calendar.getInstance().apply { timeInMillis = daily[0].triggerAtMs }
            assertEquals(6, at[Calendar.HOUR_OF_DAY])
            assertEquals(30, at[Calendar.MINUTE])
            // The trigger must lie ahead, so when 06:30 today has passed it falls on a later day.
            assertTrue(daily[0].triggerAtMs > System.currentTimeMillis())

            // Firing the scheduled intent directly must post on the "dailyNotif" channel.
            DailyNotifReceiver().onReceive(activity.application, shadowOf(daily[0].operation).savedIntent)
            assertTrue(notifications.any { it.channelId == "dailyNotif" })
        } finally {
            server.stop()
        }
    }
}
