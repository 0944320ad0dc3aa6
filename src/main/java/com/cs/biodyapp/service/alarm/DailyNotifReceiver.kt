/*
 * Fires when the daily alarm goes off. It passes the current time and the injected
 * HemisphereSettings to sendDailyNotification.
 */
package com.cs.biodyapp.service.alarm

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import zodiac.notify.sendDailyNotification
import app.calendar2.HemisphereSettings

@AndroidEntryPoint
class DailyNotifReceiver : HiltDailyNotifReceiver() {
    @Inject
    lateinit var monthModelManager: HemisphereSettings

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val calendarNow = Calendar.getInstance()

        sendDailyNotification(context, calendarNow, monthModelManager)
        // Each daily alarm is one-shot, so the next day's alarm is armed here.
        startDailyNotifAlarmFromPreference(context)
    }
}
