/*
 * Calls MyFirebaseNotificationService's callbacks directly on a service built by Robolectric. A
 * forum_subscription message is checked through the shadow NotificationManager: its channel, its
 * shortened text and the activity its content intent starts. Token registration is checked through
 * the "preferences" store, where last_sent_firebase_token is written only after the backend has
 * accepted the token.
 */
package com.cs.biodyapp.service.notification

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The forum push: a forum_subscription payload shows a notification that opens the app; a new token reaches the backend. */
@RunWith(HostRunner::class)
class MyFirebaseNotificationServiceTest {

    @Test
    fun forumPushShowsNotificationThatOpensTheApp() {
        val service = Robolectric.setupService(MyFirebaseNotificationService::class.java)
        // 250 characters, so cutting to 100 is visible in the text shown.
        val text = "x".repeat(250)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "forum_subscription").addData("text", text).build())
        val manager = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)
        // single fails unless the message posted exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("forumNotif", notification.channelId)
        // The text is cut to its first 100 characters.
        assertEquals(service.getString(com.cs.biodyapp.R.string.new_message_received, text.take(100)),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent is unwrapped to its saved Intent, whose component must be
        // GlobalActivity.
        assertEquals(GlobalActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun newTokenIsSentAgainAfterAFailedRegistration() {
        // Starts a backend and stops it at once, giving a port where nothing listens, so the first
        // registration fails.
        val port = startBackend().apply { stop() }.port()
        val service = Robolectric.setupService(MyFirebaseNotificationService::class.java)
        val prefs = service.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE)
        service.onNewToken("token-1")
        // A failed send leaves the key unset, so the same token is not treated as already sent.
        assertNull(prefs.getString("last_sent_firebase_token", null))
        // Restarted on the same port, so the second attempt reaches a live server.
        val server = BackendServer.start(port)
        try {
            // The same token again; because the first send was not recorded, it is sent rather
            // than skipped.
            service.onNewToken("token-1")
            // Registration completes off the main thread, so the test polls until the key is
            // written.
            idleUntil("token registered") { prefs.getString("last_sent_firebase_token", null) == "token-1" }
        } finally {
            server.stop()
        }
    }
}
