package com.cs.biodyapp.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.cs.biodyapp.R;
import com.cs.biodyapp.usl.activity.SplashScreenActivity;

import java.util.Random;

/**
 * Foreground service that posts a notification carrying the alarm text.
 */
public class MyAlarmService extends Service {
    private String alarmData;

    public MyAlarmService() {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The service does not support binding.
        return null;
    }

    /**
     * Posts on channel "channel_id_main". On O and later the channel must exist first; creating it
     * again with the same id only updates its name and description.
     */
    private NotificationCompat.Builder buildNotification(String data, Context context, NotificationManager manager) {
        CharSequence from = context.getString(R.string.app_name);
        String message = data;
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        String title = context.getString(R.string.app_name);

        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        /*FLAG_UPDATE_CURRENT - If the described PendingIntent already exists, then keep it but replace its extra data with what is in this new Intent.
          FLAG_CANCEL_CURRENT - If the described PendingIntent already exists, then cancel it before generating the new one.
          FLAG_ONE_SHOT - If set, this PendingIntent can only be used once.*/
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Create or update.
            String channelId = "channel_id_main";
            NotificationChannel channel = new NotificationChannel(channelId, from, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(message);
            manager.createNotificationChannel(channel);
        }
        //Notification Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id_main");
        builder.setWhen(System.currentTimeMillis());
        builder.setContentText(message);
        builder.setContentTitle(from);
        builder.setAutoCancel(true);
        builder.setTicker(title);
        builder.setLargeIcon(picture);
        builder.setDefaults(7);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(contentIntent);
        return builder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // onCreate runs before onStartCommand, so on first start alarmData has not been set yet.
        // The notification id falls in 1000–9998 (nextInt(8999) gives 0–8998).
        startForeground(new Random().nextInt(8999) + 1000, buildNotification(alarmData, this, mNM).build());
    }

    @Override
    public void onStart(Intent intent, int startid) {
        stopSelf();
    }

    // Called when service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            alarmData = intent.getStringExtra("NOTIFICATION_DATA");
        }
        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Its own id, so the notification outlives the foreground one that stopSelf in onStart removes.
        mNM.notify(new Random().nextInt(8999) + 1000, buildNotification(alarmData, this, mNM).build());
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }
}
