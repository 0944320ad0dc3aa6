/*
 * Builds and posts the app's local notifications, each of which opens GlobalActivity when tapped.
 * Channel setup registers the daily, forum and alarm channel ids on Android O and later. The show
 * functions post to those channels, or to a server channel named by a string resource, through one
 * shared posting helper. The alarm builder is returned unposted for the caller to finish.
 */
package com.cs.biodyapp.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cs.biodyapp.R
import com.cs.biodyapp.ui.activity.GlobalActivity
import kotlin.random.Random

object NotificationHelper {


  private fun postNotification(context: Context, notification: Notification) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Each post uses a random id from 0 until Int.MAX_VALUE, so notifications stack instead of
    // replacing each other. A repeated id would replace the earlier notification.
    notificationManager.notify(Random.nextInt(Integer.MAX_VALUE), notification)
  }


  /**
   * The alarmNotif builder is returned so the caller can build and notify it. The badge count is
   * fixed at 7, and a null body leaves only the title.
   */
  fun createAlarmNotification(context: Context, textBody: String?): NotificationCompat.Builder {
    val title = context.getString(R.string.app_name)
    val largIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
    // FLAG_IMMUTABLE is added only from API 23. Because every intent here uses request code 0 and
    // targets GlobalActivity, FLAG_UPDATE_CURRENT updates the matching PendingIntent rather than
    // creating another.
    val contentIntent =
      PendingIntent.getActivity(context, 0, Intent(context, GlobalActivity::class.java), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
    return NotificationCompat.Builder(context, "alarmNotif")
      .setWhen(System.currentTimeMillis())
      .setContentText(textBody)
      .setContentTitle(title)
      .setAutoCancel(true)
      .setTicker(title)
      .setLargeIcon(largIcon)
      .setNumber(7)
      .setSmallIcon(R.drawable.lnj_adaptive)
      .setPriority(Notification.PRIORITY_HIGH)
      .setContentIntent(contentIntent)
  }


  fun createNotificationChannels2(context: Context) {
    // Channels exist only from Android O, so below it this does nothing. Registering an existing
    // id again updates its name and description instead of adding a channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notChannel =
        NotificationChannel("dailyNotif", context.getString(R.string.channel_daily_notification), NotificationManager.IMPORTANCE_DEFAULT)
          .apply {
            description = context.getString(R.string.channel_daily_notification_description)
          }
      val forums =
        NotificationChannel("forumNotif", context.getString(R.string.channel_forum_notification), NotificationManager.IMPORTANCE_HIGH)
          .apply {
            description = context.getString(R.string.channel_forum_notification_description)
          }

      val alarms = NotificationChannel("alarmNotif", context.getString(R.string.channel_alarm_notification), NotificationManager.IMPORTANCE_DEFAULT)
        .apply {
          description = context.getString(R.string.channel_alarm_notification_description)
        }

      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager
        .createNotificationChannels(listOf(notChannel, forums, alarms))
    }
  }

  /**
   * text shows when the notification is collapsed and additionalText when it is expanded. A null
   * drawable leaves no large icon. No auto-cancel is set, so the notification stays after a tap.
   */
  fun showDailyNotification(context: Context, text: String, additionalText: String?, drawable: Bitmap?) {
    val contentIntent = PendingIntent.getActivity(
      context,
      /* request code */ 0,
      Intent(context, GlobalActivity::class.java),
      (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT).takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.M } ?: 0
    )

    val bigTextStyle = NotificationCompat.BigTextStyle()
    val notification = NotificationCompat.Builder(context, "dailyNotif")
      .setSmallIcon(R.drawable.lnj_adaptive)
      .setContentTitle(context.getString(R.string.app_name))
      .setContentIntent(contentIntent)
      .setLargeIcon(drawable)
      .setContentText(text)
      .setStyle(bigTextStyle.bigText(additionalText))
      .build()

    postNotification(context, notification)
  }


  fun showForumNotification(context: Context, text: String?) {
    val notificationIntent = Intent(context, GlobalActivity::class.java)
    // CLEAR_TOP finishes any activities above a running GlobalActivity instead of stacking a new
    // copy.
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val contentIntent = PendingIntent.getActivity(
      context,
      /* request code */ 0,
      notificationIntent,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )

    val bigTextStyle = NotificationCompat.BigTextStyle()
    // The title is always the empty-message string. The caller's already formatted text fills both
    // the body and the expanded view.
    val notification = NotificationCompat.Builder(context, "forumNotif")
      .setSmallIcon(R.drawable.lnj_adaptive)
      .setContentTitle(context.getString(R.string.new_message_received_empty))
      .setContentText(text)
      .setContentIntent(contentIntent)
      .setAutoCancel(true)
      .setStyle(bigTextStyle.bigText(text))
      .setCategory(NotificationCompat.CATEGORY_MESSAGE)
      .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
      .build()

    postNotification(context, notification)
  }


  fun showServerNotification(context: Context, text: String?) {
    val notificationIntent = Intent(context, GlobalActivity::class.java)
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val contentIntent = PendingIntent.getActivity(
      context,
      /* request code */ 0,
      notificationIntent,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
      else PendingIntent.FLAG_ONE_SHOT
    )

    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    // The channel id comes from a string resource. On Android O and later, sound and priority come
    // from that channel, so the sound and priority set here apply only below O.
    val notification = NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id_server))
      .setSmallIcon(R.drawable.lnj_adaptive)
      .setContentTitle(context.getString(R.string.app_name))
      .setContentText(text)
      .setStyle(NotificationCompat.BigTextStyle().bigText(text))
      .setAutoCancel(false)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setSound(defaultSoundUri)
      .setContentIntent(contentIntent)
      .build()

    postNotification(context, notification)


  }




}
