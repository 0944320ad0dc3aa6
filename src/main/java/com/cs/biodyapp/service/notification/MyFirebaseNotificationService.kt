/*
 * Handles Firebase Cloud Messaging callbacks. New registration tokens are passed to the push token
 * manager. Data messages of type forum_subscription become forum notifications. Messages with no
 * data but with a notification block are shown as server notifications.
 */
package com.cs.biodyapp.service.notification

import android.util.Log
import com.cs.biodyapp.R
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.repository.PushTokenManager
import app.repository.UserRepository
import app.util.FeatureToggles

@AndroidEntryPoint
class MyFirebaseNotificationService : HiltMyFirebaseNotificationService() {
  @Inject
  lateinit var userRepository: UserRepository

  @Inject
  lateinit var firebaseTokenRepository: PushTokenManager


  override fun onNewToken(s: String) {
    // The raw token is logged only while the feature toggle is on, but it is forwarded either way.
    if (FeatureToggles.enabled) {
      Log.e("NEW_TOKEN", s)
    }

    firebaseTokenRepository.updateToken(s, applicationContext)
  }


  private fun handleDataPayload(payload: Map<String, String>) {
    // The text is cut to its first 100 characters before it is formatted, so a 250-character
    // message keeps 100. A missing text uses the empty-message string.
    if(payload["type"] == "forum_subscription") {
      NotificationHelper.showForumNotification(
        this,
        payload["text"]?.let { getString(R.string.new_message_received, it.substring(0, minOf(100, it.length))) }
          ?: getString(R.string.new_message_received_empty)
      )
    } else {
      // Data messages of any other type are logged and produce no notification.
      Log.w("MyFirebaseNotifService", "unknown payload $payload")
    }
  }



  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // A non-empty data map takes precedence, so a message that carries both data and a
    // notification block shows only the data-driven notification.
    if (remoteMessage.data.isNotEmpty()) {
      handleDataPayload(remoteMessage.data)
      return
    }
    remoteMessage.notification?.let {
      NotificationHelper.showServerNotification(this, it.body)
    }
  }

  companion object

}
