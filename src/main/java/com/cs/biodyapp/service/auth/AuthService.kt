/*
 * Handles account sign-up, login, logout and password reset against the backend AuthApi, and
 * separately signs the user in to Firebase with a Facebook token, a Google account or an email and
 * password. Passwords are hashed with SHA-512 into lowercase hex and then Base64-encoded before
 * being sent. signup and login return the hex hash, which fits the hashedPassword parameter of
 * firebaseAuthWithPassword. Backend logins store their token response in SessionManager. Firebase
 * sign-ins set currentUser later, when their task completes, and logout clears both sides.
 */
package com.cs.biodyapp.service.auth

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import app.repository.PushTokenManager
import app.util.FeatureToggles
import com.cs.biodyapp.R
import com.cs.biodyapp.model.dto.RecoverAccountDto
import com.cs.biodyapp.model.dto.RegisterUserBean
import com.cs.biodyapp.model.dto.ResetPasswordDto
import com.cs.biodyapp.model.dto.auth.LoginRequest
import com.cs.biodyapp.model.dto.auth.SignInProvider
import com.cs.biodyapp.service.network.AuthApi
import com.cs.biodyapp.service.network.SessionManager
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException
import retrofit2.Response
import java.security.MessageDigest

class AuthService(
    val appContext: Context,
    val authApi: AuthApi,
    val sessionManager: SessionManager,
    val firebaseTokenRepository: PushTokenManager
) {

    /**
     * Set only inside the completion listeners of the three Firebase sign-in methods and cleared
     * by logout, so it can still be null right after a sign-in call returns.
     */
    private var currentUser: FirebaseUser? = null

    /**
     * A getter, so every access builds a new client from the same options. The server client id is
     * used to request both the ID token and the server auth code.
     */
    private val googleSignInClient: GoogleSignInClient
        get() {
            val serverClientId = appContext.getString(R.string.server_client_id)

            val googleSignInOptions = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .requestProfile()
                .build()

            return GoogleSignIn.getClient(appContext, googleSignInOptions)
        }

    /**
     * Returns at once and the result arrives in the listener. On success currentUser changes only
     * if Firebase reports a user; otherwise the previous value stays.
     */
    fun firebaseAuthWithFacebook(token: AccessToken) {
        if (FeatureToggles.enabled) Log.d(TAG, "handleFacebookAccessToken:$token")
        val auth = FirebaseAuth.getInstance()
        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Sign in success, remember the signed-in user
                if (FeatureToggles.enabled) Log.d(TAG, "signInWithCredential:success")
                val currentUserCopy = auth.currentUser
                if (currentUserCopy != null) currentUser = currentUserCopy
            } else {
                // If sign in fails, log and report the failure
                Log.w(TAG, "signInWithCredential:failure", task.exception)
                FirebaseCrashlytics.getInstance().recordException(task.exception!!)
            }

        }
    }

    /**
     * Same flow as the Facebook method, but the credential is built from the account's ID token
     * with no access token.
     */
    fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        if (FeatureToggles.enabled) Log.d(TAG, "Firebase Auth with Google: ${account.id}")
        val auth = FirebaseAuth.getInstance()
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        auth.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Sign in success, remember the signed-in user
                if (FeatureToggles.enabled) Log.d(TAG, "Sign in with credential: success")
                val currentUserCopy = auth.currentUser
                if (currentUserCopy != null) currentUser = currentUserCopy
            } else {
                // If sign in fails, log and report the failure
                Log.w(TAG, "signin with credentials: failure", task.exception)
                FirebaseCrashlytics.getInstance().recordException(task.exception!!)
            }

        }
    }

    /**
     * Firebase receives exactly the value the caller passes as the password. Unlike the two
     * provider methods, a failure with a null exception is logged but not reported.
     */
    fun firebaseAuthWithPassword(email: String, hashedPassword: String) {
        val auth = FirebaseAuth.getInstance()

        auth.signInWithEmailAndPassword(email, hashedPassword).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Sign in success, remember the signed-in user
                if (FeatureToggles.enabled) Log.d(TAG, "signInUserWithEmail:success")
                val currentUserCopy = auth.currentUser
                if (currentUserCopy != null) currentUser = currentUserCopy
            } else {
                val exception = task.exception
                Log.w(TAG, "signInUserWithEmail:failure", exception)
                exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }

    /**
     * Reads the current value of the push token holder at call time. A non-2xx response throws
     * HttpException, so nothing is returned on failure. The return value is the hex hash, not the
     * Base64 form that was sent.
     */
    suspend fun signup(email: String, rawPassword: String, username: String): String {
        val firebaseToken = firebaseTokenRepository.token.value

        val hashedPassword = hash(rawPassword)
        val credentialsFull64 = encode64(hashedPassword)

        val registerUserBean = RegisterUserBean(firebaseToken, username, email, credentialsFull64)
        authApi.signup(registerUserBean).let { if (!it.isSuccessful) throw HttpException(it) }
        return hashedPassword
    }

    /**
     * Sends the same hash-then-Base64 form as signup, so the two match on the server side. The
     * session is saved before the hash is returned to the caller.
     */
    suspend fun login(email: String, rawPassword: String): String {
        val hashedPassword = hash(rawPassword)
        val credentialsHashed64 = encode64(hashedPassword)

        val loginRequest = LoginRequest(email, credentialsHashed64)
        val tokenResponse = authApi.login(loginRequest)

        sessionManager.saveTokenResponse(tokenResponse!!)

        return hashedPassword
    }

    /**
     * fcmKey is passed through to RegisterUserBean as given, including null.
     */
    suspend fun loginWithFacebook(tokenId: String, fcmKey: String?) {
        val registerUserBean = RegisterUserBean(fcmKey)
        val tokenResponse = authApi.loginWithProvider(tokenId, SignInProvider.Facebook.id, registerUserBean)

        sessionManager.saveTokenResponse(tokenResponse!!)
    }

    suspend fun loginWithGoogle(tokenId: String, account: GoogleSignInAccount, fcmKey: String?) {
        val registerUserBean = RegisterUserBean(account, fcmKey)
        val tokenResponse = authApi.loginWithProvider(tokenId, SignInProvider.Google.id, registerUserBean)

        sessionManager.saveTokenResponse(tokenResponse!!)
    }

    /**
     * If authApi.logout throws, none of the later steps run, so the session and every provider
     * sign-in stay as they were.
     */
    suspend fun logout() {
        authApi.logout()

        // clear the session and sign out of every provider
        sessionManager.clear()
        googleSignInClient.signOut()
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        currentUser = null
    }

    /**
     * Returns the raw Response, so the caller must check the status itself; signup throws on the
     * same kind of failure instead.
     */
    suspend fun recoverAccount(email: String): Response<Unit> =
        authApi.recoverAccount(RecoverAccountDto(email))

    /**
     * Encodes the new password the same way login does, so a later login with it sends matching
     * credentials.
     */
    suspend fun resetPassword(code: String, newRawPassword: String) {
        val hashed = hash(newRawPassword)
        val credentialsHashed64 = encode64(hashed)

        val resetPasswordDto = ResetPasswordDto(code, credentialsHashed64)
        val tokenResponse = authApi.resetPassword(resetPasswordDto)

        sessionManager.saveTokenResponse(tokenResponse)
    }

    /**
     * Built from the same options as the client that logout signs out.
     */
    fun getGoogleSignInIntent(): Intent {
        return googleSignInClient.signInIntent
    }

    /**
     * SHA-512 yields 64 bytes, so the result is always 128 lowercase hex characters.
     */
    private fun hash(rawPassword: String): String {
        val messageDigest = MessageDigest.getInstance("SHA-512")

        // the salt is appended to the password before hashing
        val bytes = messageDigest.digest((rawPassword + "<password-salt>").toByteArray())

        val sb = StringBuilder()
        for (b in bytes) {
            // Adding 0x100 forces three hex digits so dropping the first keeps a leading zero.
            // Byte 0x0a gives 10+256=266, then "10a", then "0a". Byte -1 masks to 255, then 511,
            // then "1ff", then "ff".
            sb.append(((b.toInt() and 0xff) + 0x100).toString(16).substring(1))
        }
        return sb.toString()
    }

    private fun encode64(value: String): String {
        // NO_WRAP keeps the output on one line with no trailing newline. A 128-character hash
        // encodes to 172 characters, since 43 groups of three bytes each become four characters.
        return Base64.encodeToString(value.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
    }

    companion object {
        private const val TAG = "AuthService"
    }
}
