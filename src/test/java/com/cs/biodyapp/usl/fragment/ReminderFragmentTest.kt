/*
 * Drives a full reminder round trip in a Robolectric-hosted GlobalActivity, with a backend started
 * before the test and stopped after it. The test opens the reminder screen and fills the add
 * dialog with a message and a date three days ahead, then saves. It then checks four things: the
 * database holds one more alarm, the list adapter matches the database, an AlarmManager entry with
 * the new alarm's id targets MyReceiver, and that day is marked on the calendar. Deleting the row
 * through its button must remove both the alarm and the day's mark.
 */
package com.cs.biodyapp.usl.fragment

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.navigation.findNavController
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.AlarmsContract
import com.cs.biodyapp.service.alarm.MyReceiver
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import hirondelle.date4j.DateTime
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** Reminders from the main menu: added through the dialog, listed, marked on the calendar, deleted. */
@RunWith(HostRunner::class)
class ReminderFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs the tasks already queued on the main looper, so each click's or navigation's posted
     * effects have happened before the next step reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reminderIsAddedListedMarkedAndDeleted() {
        // A returning user: the splash goes home, not to the first-run tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit()
        // setup() takes the activity through create, start and resume, so the nav host exists
        // before navigating.
        val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
        idle()
        activity.findNavController(R.id.fragment).navigate(R.id.reminder_dest)
        idle()
        // The baseline comes from the database, so alarms left from elsewhere do not matter;
        // exactly one more is expected after saving.
        val before = AlarmsContract.getAlarmsList(activity).size
        activity.findViewById<View>(R.id.alarm_fab_button).performClick()
        idle()
        // The add dialog is kept here because the date picker opened next becomes the latest
        // dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.reminder_message).setText("Water the seedlings")
        // Calendar.add carries into the next month, e.g. the 30th of a 31-day month gives the 2nd
        // of the next.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        dialog.findViewById<View>(R.id.date_button).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar months are zero-based, which is what DatePickerDialog.updateDate takes, so
            // the fields pass straight through.
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        dialog.findViewById<View>(R.id.save_button).performClick()
        idle()

        val alarms = AlarmsContract.getAlarmsList(activity)
        assertEquals(before + 1, alarms.size)
        // Picked by message rather than position, so earlier alarms do not interfere; first throws
        // if none matches.
        val alarm = alarms.first { it.message == "Water the seedlings" }
        val list = activity.findViewById<ListView>(R.id.alarmListView)
        assertEquals(alarms.size, list.adapter.count)
        // single fails if no scheduled intent, or more than one, carries the new alarm's id.
        val fired = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.getIntExtra("ALARM_ID", 0) == alarm.alarm_id }
        assertEquals(MyReceiver::class.java.name, fired.component!!.className)
        // Built from the same instant in the default zone, so the calendar lookup uses the day the
        // picker was set to.
        val date = DateTime.forInstant(day.timeInMillis, TimeZone.getDefault())
        assertTrue(AlarmsContract.dateHasAlarm(activity, date))

        // getView builds a row bound to the alarm's position rather than reading a laid-out child,
        // so its delete button is reachable even off screen.
        val row = list.adapter.getView(alarms.indexOf(alarm), null, list)
        row.findViewById<View>(R.id.buttonDeleteRow).performClick()
        idle()
        assertTrue(AlarmsContract.getAlarmsList(activity).none { it.alarm_id == alarm.alarm_id })
        assertFalse(AlarmsContract.dateHasAlarm(activity, date))
    }
}
