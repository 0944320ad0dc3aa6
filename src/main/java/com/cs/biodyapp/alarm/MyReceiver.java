/*
 * Handles a fired reminder broadcast. It posts a notification with the NOTIFICATION_DATA text,
 * deletes the matching stored alarm when an ALARM_ID extra is present, and refreshes the reminder
 * list if a ReminderFragment instance exists. showNotification creates or updates the alarm
 * channel on Android O and later, then posts a high-priority, auto-cancelling notification that
 * opens SplashScreenActivity. Exceptions inside onReceive are logged and reported to Crashlytics
 * instead of leaving the receiver.
 */
package com.cs.biodyapp.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cs.biodyapp.R;
import com.cs.biodyapp.db.AlarmStore;
import com.cs.biodyapp.usl.activity.SplashScreenActivity;
import com.cs.biodyapp.usl.fragment.ReminderFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Random;

public class MyReceiver extends BroadcastReceiver {
    private void showNotification(String data, Context context, NotificationManager mNM) {
        Intent intent = new Intent(context, SplashScreenActivity.class);

        String text = data;
        String title = context.getString(R.string.app_name);

        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, whose intent is replaced each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap picture = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);

        // nextInt(8999) plus 1000 gives an id from 1000 to 9998, so successive alarms usually
        // appear as separate notifications. Two alarms that draw the same id replace each other.
        int notification_id = new Random().nextInt(8999) + 1000;
        String channel_id = context.getString(R.string.notification_channel_id_alarm);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create or update.
            String channelId = channel_id;
            CharSequence name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(context.getString(R.string.notification_channel_description_alarm));
            mNM.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(text);
        builder.setContentTitle(title);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setLargeIcon(picture);
        builder.setDefaults(7);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);

        mNM.notify(notification_id, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent service1 = new Intent(context, MyAlarmService.class);
            String data = intent.getStringExtra("NOTIFICATION_DATA");

            // A missing ALARM_ID gives 0, which is read as having no stored alarm to delete.
            int alarm_id = intent.getIntExtra("ALARM_ID", 0);
            if (data != null) {
                service1.putExtra("NOTIFICATION_DATA", data);
                showNotification(data, context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            }
            if (alarm_id != 0) {
                AlarmStore.deleteAlarm(context, alarm_id);
            }
            if (ReminderFragment.getInstance() != null)
                ReminderFragment.getInstance().refreshAlarmList();

        } catch (Exception e) {
            Log.w("Alarm", e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
