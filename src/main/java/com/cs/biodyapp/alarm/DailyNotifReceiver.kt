/*
 * Handles the daily alarm: shows the notification for the current moment, then schedules the next
 * alarm from the saved preferences.
 */
package com.cs.biodyapp.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar

class DailyNotifReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        VisualInfo.showDailyNotification(context,
            Calendar.getInstance())
        startDailyNotifAlarmFromPreference(context)
    }
}
