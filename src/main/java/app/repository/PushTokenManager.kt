package app.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.e0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import d5.e_2
import d5.j_2
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

@Singleton
class PushTokenManager @Inject constructor(
    val userRepository: UserRepository
) {

    private val tokenLiveData = e0_2<String?>(null)
    private val errorLiveData = e0_2<Exception?>(null)

    private val errors: LiveData<Exception?> = errorLiveData
    val token: LiveData<String?> get() = tokenLiveData

    private val scope = f0_2.a(m0_2.b().plus(i1_2.c()))

    /**
     * Suspends until the Firebase token task completes; resumes with the token, or null when
     * fetching fails.
     */
    suspend fun fetchFcmToken(context: Context): String? = suspendCoroutine { cont ->
        val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSendFirebaseToken: String? =
            preferences.getString("last_sent_firebase_token", null)
        FirebaseMessaging.getInstance().p().c(TokenFetchListener(cont, this, lastSendFirebaseToken, preferences))
    }

    fun updateToken(newToken: String, context: Context) {
        // A newly received token clears any earlier fetch error.
        if (errorLiveData.f() != null) {
            errorLiveData.m(null)
        }
        tokenLiveData.m(newToken)
        val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val lastSendFirebaseToken: String? =
            preferences.getString("last_sent_firebase_token", null)
        // Registers only when the token differs from the last one stored; the token is saved
        // before registering, so a failed registration is not retried for it.
        if (lastSendFirebaseToken != (newToken)) {
            preferences.edit {
                putString("last_sent_firebase_token", newToken)
            }
            scope.launch {
                userRepository.registerUser(newToken)
            }
        }
    }

    private class TokenFetchListener(
        private val continuation: Continuation<String?>,
        private val pushTokenManager: PushTokenManager,
        private val lastToken: String?,
        private val preferences: SharedPreferences
    ) : e_2<String> {
        override fun onComplete(task: j_2<String>) {
            // On failure the error is published and logged when present, and the caller still
            // resumes with null so it never hangs.
            if (!task.r()) {
                task.m()?.let {
                    pushTokenManager.errorLiveData.m(it)
                    Log.w("GlobalActivity", "Fetching FCM registration token failed", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                return continuation.resume(null)
            }

            // Get new FCM registration token
            pushTokenManager.tokenLiveData.m(task.n())

            // Same deduplication as updateToken.
            if (lastToken != (task.n())) {
                preferences.edit {
                    putString("last_sent_firebase_token", task.n())
                }

                pushTokenManager.scope.launch {
                    pushTokenManager.userRepository.registerUser(task.n())
                }
            }
            // Resumes without waiting for registration, which runs on the manager's own scope.
            continuation.resume(task.n())
        }
    }
}
