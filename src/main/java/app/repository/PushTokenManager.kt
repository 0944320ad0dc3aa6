/*
 * Obtains the Firebase Cloud Messaging token, publishes it and any fetch error through LiveData,
 * and registers it with the user repository. Both the fetch path and the refresh path compare the
 * token against the one stored in the "preferences" file and register only a changed token, saving
 * it after a non-null registration result. Registration runs on an IO scope owned by this
 * singleton, so it continues after the calling coroutine has resumed.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class PushTokenManager @Inject constructor(
    val userRepository: UserRepository
) {

    private val tokenLiveData = MutableLiveData<String?>(null)
    private val errorLiveData = MutableLiveData<Exception?>(null)

    private val errors: LiveData<Exception?> = errorLiveData
    val token: LiveData<String?> get() = tokenLiveData

    /**
     * SupervisorJob keeps one failed registration from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))

    /**
     * Suspends until the listener resumes it: with the token on success, or null when the fetch
     * fails.
     */
    suspend fun fetchFcmToken(context: Context): String? = suspendCoroutine { cont ->
        val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSendFirebaseToken: String? =
            preferences.getString("last_sent_firebase_token", null)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenFetchListener(cont, this, lastSendFirebaseToken, preferences))
    }

    fun updateToken(newToken: String, context: Context) {
        // A new token clears any earlier fetch error.
        if (errorLiveData.value != null) {
            errorLiveData.postValue(null)
        }
        tokenLiveData.postValue(newToken)
        val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSendFirebaseToken: String? =
            preferences.getString("last_sent_firebase_token", null)
        // Registers only when the token differs from the last one stored; the token is saved
        // once the registration succeeds, so a failed one is tried again on the next update.
        if (lastSendFirebaseToken != (newToken)) {
            scope.launch {
                if (userRepository.registerUser(newToken) != null) preferences.edit {
                    putString("last_sent_firebase_token", newToken)
                }
            }
        }
    }

    /**
     * Completion handler for the token task; it reaches into the manager's LiveData and scope,
     * which a nested class may access even when private.
     */
    private class TokenFetchListener(
        private val continuation: Continuation<String?>,
        private val pushTokenManager: PushTokenManager,
        private val lastToken: String?,
        private val preferences: SharedPreferences
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // On failure the exception is posted, logged and reported to Crashlytics when present,
            // and the caller gets null in every failed case.
            if (!task.isSuccessful) {
                task.exception?.let {
                    pushTokenManager.errorLiveData.postValue(it)
                    Log.w("GlobalActivity", "Fetching FCM registration token failed", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                return continuation.resume(null)
            }

            // Get new FCM registration token
            pushTokenManager.tokenLiveData.postValue(task.result)

            if (lastToken != (task.result)) {
                pushTokenManager.scope.launch {
                    if (pushTokenManager.userRepository.registerUser(task.result) != null) preferences.edit {
                        putString("last_sent_firebase_token", task.result)
                    }
                }
            }
            // Resumes right away with the token; registration in the launched coroutine is not
            // awaited.
            continuation.resume(task.result)
        }
    }
}
