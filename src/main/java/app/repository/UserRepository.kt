/*
 * Wraps UserApi.createUser: the push token goes into a RegisterUserBean, and the server's
 * UserIdBean comes back, or null after any exception.
 */
package app.repository

import android.util.Log
import com.cs.biodyapp.model.dto.RegisterUserBean
import com.cs.biodyapp.model.dto.UserIdBean
import com.cs.biodyapp.service.network.UserApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val userApi: UserApi
) {
    /**
     * Registers this device with its push token; a failure is logged and gives null.
     */
    suspend fun registerUser(token: String): UserIdBean? = try {
        userApi.createUser(RegisterUserBean(token))
    } catch (e: Exception) {
        Log.w("UserRepository", "Registering the push token failed", e)
        // Besides the log line, the exception is recorded as a non-fatal in Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
