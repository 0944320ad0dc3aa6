/*
 * Handles reminder alarms armed by createAlarm and BootReceiver. If the broadcast carries a
 * message, it is shown as a notification that opens GlobalActivity. A nonzero ALARM_ID deletes
 * that reminder from AlarmsContract, and a ReminderFragment instance, when present, refreshes its
 * list. Any exception is logged and reported to Crashlytics instead of crashing the receiver.
 */
package com.cs.biodyapp.service.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.AlarmsContract
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.usl.fragment.ReminderFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Random

class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val calendarService = Intent(context, MyAlarmService::class.java)
            val notificationData = intent.getStringExtra("NOTIFICATION_DATA")
            // 0 when absent, as for the string-set alarms armed by BootReceiver.
            val alarmId = intent.getIntExtra("ALARM_ID", 0)
            // With no message, no notification is shown, but removal and refresh still run.
            if (notificationData != null) {
                calendarService.putExtra("NOTIFICATION_DATA", notificationData)
                val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                showNotification(notificationData, context, notificationManager)
            }
            if (alarmId != 0) {
                AlarmsContract.removeAlarm(context, alarmId)
            }
            // getInstance may return null when no fragment is present; the safe call then skips
            // the refresh.
            ReminderFragment.getInstance()?.updateAlarmsList()
        } catch (e: Exception) {
            Log.w("Alarm", e.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showNotification(
        notificationData: String,
        context: Context,
        notificationManager: NotificationManager
    ) {
        val title = context.getString(R.string.app_name)
        val icon = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launcher
        )

        //Intent that opens GlobalActivity
        val intent = Intent(context, GlobalActivity::class.java)

        //Pending intent that opens GlobalActivity
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val r = Random()
        // nextInt(8999) + 1000 gives ids from 1000 to 9998, so most notifications do not replace
        // one another, though two can share an id.
        val i1 = r.nextInt(9999 - 1000) + 1000

        //Create the notification channel if applicable
        val notificationBuilder: NotificationCompat.Builder
        val channelId = context.getString(R.string.notification_channel_id_alarm)

        val channelDescription = context.getString(R.string.notification_channel_description_alarm)
        // Channels exist only from API 26. Creating a channel again with the same id leaves the
        // user's settings on the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                title,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = channelDescription
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setWhen(System.currentTimeMillis()).setContentText(notificationData).setContentTitle(title)
            .setAutoCancel(true).setTicker(title)
            .setLargeIcon(icon)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setSmallIcon(R.drawable.lnj_adaptive).setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // Show notification
        notificationManager.notify(i1, notificationBuilder.build())
    }
}
