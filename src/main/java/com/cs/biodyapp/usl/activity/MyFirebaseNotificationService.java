/*
 * Handles Firebase Cloud Messaging events. Each incoming message is shown as a notification, and
 * each token refresh fetches the current token and registers it with the server. registerUser
 * keeps the server id in the "preferences" SharedPreferences under "user_id". With no stored id it
 * POSTs a creation request and saves the id that comes back; once an id is stored, later tokens
 * are sent as a PUT update instead. Both requests go through the shared queue from AnalyticsApp.
 */
package com.cs.biodyapp.usl.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cs.biodyapp.R;
import com.cs.biodyapp.forum.http.GsonRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import remote.api.user.model.UserCreationBody;
import remote.api.user.model.UserCreationResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Service handling Firebase push messages
 * Builds Firebase token and establish notifications
 */
public class MyFirebaseNotificationService extends FirebaseMessagingService
{
    /**
     * Sends a generated Firebase Token to be then regsitered on server
     * @param tokenString Firebase Token
     */
    private void sendTokenToServer(String tokenString){
        // Passes the service itself as the context used to read preferences.
        registerUser(tokenString, this);
    }

    /**
     * Displays a notification
     * @param messageBody Custom notification body
     */
    private void showNotification(String messageBody)
    {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens SplashScreenActivity, clearing any activities above it if
        // it is already in the back stack. FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id comes from a string resource; on Android 8 and later that channel must
        // already exist or the notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id_server));

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(messageBody);

        NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
        s.bigText(messageBody);
        notificationBuilder.setStyle(s);
        // Auto-cancel is off, so the notification stays after it is tapped.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0 , notificationBuilder.build());
    }

    /**
     * Registers the user on server with a Firebase Token,
     * or updates the token of an already registered user
     * @param tokenString Firebase Token
     * @param context Context used to read the preferences
     */
    public static void registerUser(String tokenString, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // -1 marks a device that is not yet registered on the server.
        int user_ID = prefs.getInt("user_id", -1);
        // A null token returns here and nothing is sent.
        if (tokenString == null)
            return;

        // country receives the language code (for example "fr") and locale the country code (for
        // example "FR"); they are passed to UserCreationBody in the order locale, country.
        String country = Locale.getDefault().getLanguage();
        String locale = Locale.getDefault().getCountry();
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        // A stored id of 0 or more means creation already succeeded, so only the token is updated.
        if (user_ID > -1)
            updateRegistrationLocation(tokenString, user_ID);
        else {
            UserCreationBody body = new UserCreationBody(tokenString, locale, country, tz.getID());

            GsonRequest gsonRequest = new GsonRequest<UserCreationResponse, UserCreationBody>(
                    UserCreationResponse.class,
                    Request.Method.POST,
                    "https://app.example/LuneEtJardin/rest/create_user",
                    body,
                    response ->
                    {
                        // Storing the returned id sends later calls down the update branch.
                        int userId = response.getUserId();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("user_id", userId);
                        editor.apply();
                    },
                    error ->
                    {
                        // On failure no id is stored, so the next token refresh tries creation
                        // again.
                        FirebaseCrashlytics.getInstance().recordException(error);
                        Log.e("MyFirebaseMsgService", "HTTP Error "+ error.toString()+ " " + error.getMessage());
                    }
            ) {};
            AnalyticsApp.getInstance().addToRequestQueue(gsonRequest);
        }
    }

    /**
     * Sends a generated Firebase Token to be then regsitered on server
     * @param tokenString Firebase Token
     * @param user_ID User ID on server
     */
    static void updateRegistrationLocation(String tokenString, int user_ID)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_ID);
        params.put("user_reg_id", tokenString);

        // The success response is ignored and only errors are logged.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT,
                "https://app.example/LuneEtJardin/rest/update_reg_loc", new JSONObject(params),
                response -> {},
                error -> Log.e("HTTP", "Error "+ error.toString()+ " " + error.getMessage())) {};
        // Adding request to request queue
        AnalyticsApp.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Called when message is received
     * @param remoteMessage Message
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Flattens the data payload with Map.toString, for example {title=Hi, text=Rain}, or gives
        // null when there is no data.
        String message = remoteMessage.getData().size() > 0 ? remoteMessage.getData().toString() : null;
        String notificationBody = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        // The notification body takes priority over the data payload; with neither present, a
        // notification with null text is still posted.
        if (notificationBody != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }
        else
            showNotification(message);
    }

    /**
     * Fetches the current Firebase token and registers it on server
     */
    @Override
    public void onNewToken(@NonNull String s)
    {
        // The token passed in as s is not used; the current token is fetched again and registered
        // only if that fetch succeeds.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    sendTokenToServer(token);
                });
    }
}
