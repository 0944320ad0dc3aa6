/*
 * Fetches the Firebase Cloud Messaging token, publishes it through LiveData, and sends it to the
 * server through UserRepository when it differs from the last one sent. initToken pulls the token
 * from FirebaseMessaging, while updateToken accepts a token handed in by the caller. Both compare
 * against last_sent_firebase_token in the "preferences" file and update it only after sendToken
 * returns.
 */
package com.cs.biodyapp.repository

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
class FirebaseTokenRepository @Inject constructor(
    val userRepository: UserRepository
) {

    /**
     * Both methods post to this, so observers see the latest token from either source.
     */
    private val mutableToken = MutableLiveData<String?>(null)
    val token: LiveData<String?> = mutableToken

    /**
     * Only initToken sets a failure here, and only updateToken clears it.
     */
    private val mutableError = MutableLiveData<Exception?>(null)
    private val error: LiveData<Exception?> = mutableError

    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later sends can still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    suspend fun initToken(context: Context): String? {
        val sharedPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSentToken = sharedPrefs.getString("last_sent_firebase_token", null)
        // The listener resumes exactly once on every path, with null on failure or the token on
        // success.
        return suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed task with no exception still resumes with null, but it posts no
                    // error.
                    task.exception?.let {
                        mutableError.postValue(it)
                        Log.w("GlobalActivity", "Fetching FCM registration token failed", it)
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                    cont.resume(null)
                    return@addOnCompleteListener
                }
                mutableToken.postValue(task.result)
                if (lastSentToken != task.result) {
                    // The token is recorded as sent once the send completes. A send that fails
                    // throws first, so the token is sent again next time.
                    scope.launch {
                        userRepository.sendToken(task.result)
                        sharedPrefs.edit { putString("last_sent_firebase_token", task.result) }
                    }
                }
                // The caller gets the token right away; it does not wait for the background send
                // to finish.
                cont.resume(task.result)
            }
        }
    }

    fun updateToken(newToken: String, context: Context) {
        // postValue applies asynchronously, so this check sees the value already set, not one
        // still pending.
        if (error.value != null) {
            mutableError.postValue(null)
        }
        mutableToken.postValue(newToken)
        val sharedPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSentToken = sharedPrefs.getString("last_sent_firebase_token", null)
        if (lastSentToken != newToken) {
            scope.launch {
                userRepository.sendToken(newToken)
                sharedPrefs.edit { putString("last_sent_firebase_token", newToken) }
            }
        }
    }
}
