/*
 * Foreground service that keeps one notification on screen, built by NotificationHelper from a
 * string extra of the start intent. It returns no binder and asks the system to restart it if it
 * is killed.
 */
package com.cs.biodyapp.service.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cs.biodyapp.service.notification.NotificationHelper;

import java.util.Random;

public class MyAlarmService extends Service {

    private String notificationData;

    private int notificationId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // nextInt(8999) yields 0..8998, so the id is a four-digit number from 1000 to 9998. It
        // stays fixed for this instance, so each later startForeground call replaces the same
        // notification.
        notificationId = new Random().nextInt(8999) + 1000;
        startForeground(notificationId,
                NotificationHelper.INSTANCE.createAlarmNotification(this, notificationData).build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            notificationData = intent.getStringExtra("NOTIFICATION_DATA");
            startForeground(notificationId,
                    NotificationHelper.INSTANCE.createAlarmNotification(this, notificationData).build());
        }
        return START_STICKY;
    }
}
