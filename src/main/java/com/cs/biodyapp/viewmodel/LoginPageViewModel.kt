/*
 * Holds the text of the login, sign-up and password-reset forms, checks it, and runs each
 * authentication flow as a coroutine on viewModelScope through AuthService. Each flow sets loading
 * to true, calls the service, and on success moves the page's LoginState forward by passing a
 * ConnectAction to sendAction. It clears loading in a finally block. Failures go to ErrorHandler's
 * handle with this view model as the handler, and the handler overrides below each post a
 * RetrySnackbarFactory to snackBar, which the UI clears through onSnackBarShown. With remember-me
 * set, the email and an AES-encrypted password are kept in the "login" preferences. The AES key is
 * built from a random string stored in a second preferences file.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cs.biodyapp.R
import com.cs.biodyapp.model.ConnectAction
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.service.auth.AuthService
import com.cs.biodyapp.service.data.AesHelper
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.repository.PushTokenManager
import com.cs.biodyapp.viewmodel.ErrorHandler.Companion.handle
import com.cs.biodyapp.viewmodel.ErrorHandler.Companion.handleResponse
import app.util.FeatureToggles
import app.util.PreferencesHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for the login page. Handles data for the UI and user interactions that are not related to navigation.
 * @property prefs preferences file containing rememberMe, email and password values. It gets updated with the changed
 * values when login is called.
 * @property email current value of email edittext
 * @property password current value of password edittext
 * @property username current value of username edittext
 * @property code current value of code edittext
 * @property rgpdAgreed whether the user has agreed with RGPD policies or not
 * @property errorRgpd whether there is an error concerning RGPD policies or not
 * @property loginState current state of the login page (see {@link LoginState} )
 */
@HiltViewModel
class LoginPageViewModel @Inject constructor(
    val authService: AuthService,
    val firebaseTokenRepository: PushTokenManager,
    application: Application
) : AndroidViewModel(application), ErrorHandler {

     companion object {
         private const val TAG = "LoginPageViewModel"
         /**
          * Public, so the same minimum is used by both the login and reset checks and in the error
          * text shown to the user.
          */
         const val MIN_PASSWORD_LENGTH = 8
     }

    val errorRgpd: LiveData<Boolean?>
        get() = _errorRgpd

    val loginState: LiveData<LoginState?>
        get() = _loginState

    val loading: LiveData<Boolean?>
        get() = _loading

    /**
     * Loaded once when the view model is built; ContextCompat.getDrawable returns a nullable
     * Drawable, so observers must handle null.
     */
    val iconError = ContextCompat.getDrawable(
        application.applicationContext,
        R.drawable.ic_error
    )

    val errorInputEmail: LiveData<String?>
        get() = _errorInputEmail

    val errorInputUsername: LiveData<String?>
        get() = _errorInputUsername

    val errorInputPassword: LiveData<String?>
        get() = _errorInputPassword

    val errorInputCode: LiveData<String?>
        get() = _errorInputCode

    val snackBar: LiveData<SnackbarFactory?>
        get() = _snackBar

    /**
     * Starts on the login screen; sendAction only moves forward from a non-null value, so this
     * initial value is what the whole state machine starts from.
     */
    private val _loginState = MutableLiveData<LoginState?>(LoginState.LoggingIn)

    /**
     * Starts true because rgpdAgreed starts false, keeping the invariant errorRgpd == !rgpdAgreed
     * until the checkbox or signup changes it.
     */
    private val _errorRgpd = MutableLiveData<Boolean?>(true)

    private val _errorInputEmail = MutableLiveData<String?>(null)

    private val _errorInputUsername = MutableLiveData<String?>(null)

    private val _errorInputPassword = MutableLiveData<String?>(null)

    private val _errorInputCode = MutableLiveData<String?>(null)

    private val _loading = MutableLiveData<Boolean?>(false)

    /**
     * Has no initial value, so observers see nothing until an error posts a factory;
     * onSnackBarShown sets it back to null.
     */
    private val _snackBar = MutableLiveData<SnackbarFactory?>()

    private var rgpdAgreed = false

    /**
     * Mode 0 is Context.MODE_PRIVATE; login() writes rememberMe, email and the encrypted password
     * here.
     */
    private val prefs: SharedPreferences = application.applicationContext.getSharedPreferences("login",0)

    private val prefsAccount: SharedPreferences = application.applicationContext.getSharedPreferences(
            "com.cs.biodyapp.preferencesfile", Context.MODE_PRIVATE)

    val rememberMe: LiveData<Boolean?> get() = _rememberMe
    /**
     * Seeded from the stored flag, so the checkbox shows the last choice saved by login().
     */
    private var _rememberMe = MutableLiveData<Boolean?>(prefs.getBoolean("rememberMe", false))

    var username = ""
        private set

    /**
     * Reuses the stored key string if there is one; otherwise it makes a 24-character random
     * string, saves it, and builds the key from it. Kotlin runs property initializers and init
     * blocks in source order, so this must stay above init, which uses the key to decrypt the
     * saved password. If the stored string changes, a saved password can no longer be decrypted
     * with the new key.
     */
    val key = prefsAccount.getString("key", null)
        ?.let { AesHelper.makeKey(it) } ?: run {
        val string = AesHelper.randomString(24)
        val key = AesHelper.makeKey(string)
        prefsAccount.edit().putString("key", string).apply()
        key
    }

    /**
     * These three have no initializer; the init block below gives each one its first value.
     */
    var email: String
        private set
    var password: String
        private set
    var code: String
        private set

    init {
        // The default is non-null, so when no email is saved the result is "" and the assertion
        // holds.
        email = prefs.getString("email", "")!!
        // A missing password entry gives "", so the form starts empty instead of null.
        password = prefs.getString("password", null)?.let {
            AesHelper.decrypt(it, key)
        } ?: ""

        code = ""

    }

    /**
     * Sends the Facebook access token and the current push token value, which may be null if none
     * has arrived yet. On success it sends Connect. Loading is cleared on both success and
     * failure.
     */
    private fun facebookLogin(accessToken : String) {
        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                var fcmToken = firebaseTokenRepository.token.value
                val token = authService.loginWithFacebook(accessToken, fcmToken)
                sendAction(ConnectAction.Connect)
            } catch (e : Exception) {
                handle(R.string.error_login_unknown, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * Same shape as facebookLogin. It also saves the Google display name and email to the account
     * preferences before sending Connect, and waits for that write to finish on the IO dispatcher.
     */
    private fun googleLogin(googleIdToken: String, account: GoogleSignInAccount) {
        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                var fcmToken = firebaseTokenRepository.token.value
                val token = authService.loginWithGoogle(googleIdToken, account, fcmToken)
                updateUserInfo(account.displayName, account.email)
                sendAction(ConnectAction.Connect)
            } catch (e : Exception) {
                handle(R.string.error_login_unknown, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    private fun hasErrorFieldsLogin(): Boolean {
        // Checks run in order and stop at the first failure, so at most one new error is set per
        // call. Earlier error values are cleared first. Example: a valid email with a
        // 7-character password sets only the password error.
        _errorInputEmail.value = null
        _errorInputPassword.value = null
        return when {
            // The blank check runs first, and then the email must match the whole platform email
            // pattern; for example, "a@b" passes the blank check but fails the pattern.
            email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                _errorInputEmail.value = getApplication<Application>()
                    .getString(R.string.error_email_characteristics)
                return true
            }
            password.isBlank() || password.length < MIN_PASSWORD_LENGTH -> {
                _errorInputPassword.value = getApplication<Application>()
                    .getString(R.string.error_password_characteristics, MIN_PASSWORD_LENGTH)
                return true
            }
            else -> false
        }
    }

    /**
     * Logs Firebase's standard LOGIN event with the sign-in method as the METHOD parameter;
     * callers pass "Email" or "google".
     */
    private fun logEventLogin(method: String) {
        val eventBundle = Bundle()
        eventBundle.putString(FirebaseAnalytics.Param.METHOD, method)
        FirebaseAnalytics.getInstance(getApplication<Application>().applicationContext)
            .logEvent(FirebaseAnalytics.Event.LOGIN, eventBundle)
    }

    /**
     * The backend returns an access token, which is then used for Firebase password auth.
     * Analytics and the Connect action run only if both calls succeed.
     */
    private fun logIn(email:String, password:String) {
        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val accessToken = authService.login(email, password)
                authService.firebaseAuthWithPassword(email, accessToken)
                logEventLogin("Email")
                sendAction(ConnectAction.Connect)
            } catch (e : NoSuchAlgorithmException) {
                _snackBar.value = RetrySnackbarFactory(R.string.error_auth_algorithm)
                Log.e(TAG, "Error getting algorithm for hashing password")
            } catch (e : Exception) {
                handle(R.string.error_login_unknown, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * The transition table lives in LoginState.next. If the current state is null, the action is
     * dropped. This is internal so ResetPasswordCallback can also drive it.
     */
    internal fun sendAction(action: ConnectAction) {
        _loginState.value?.let { _loginState.value = it.next(action) }
    }

    /**
     * Saves the username and email before Firebase auth, so they stay stored even if that later
     * call throws. It then sends Create rather than Connect, and failures use the sign-up error
     * text.
     */
    private fun signUp(email: String, password: String, username: String) {
        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val accessToken = authService.signup(email, password, username)
                updateUserInfo(username, email)
                authService.firebaseAuthWithPassword(email, accessToken)
                sendAction(ConnectAction.Create)
            } catch (e : Exception) {
                handle(R.string.error_signup_unknown, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * Moves the preferences write onto the IO dispatcher; the calling coroutine suspends here and
     * resumes on Main afterwards.
     */
    private suspend fun updateUserInfo(username:String?, email:String?) {
        return withContext(Dispatchers.IO) {
            PreferencesHelper.saveUserPrefs(prefsAccount, username, email)
        }
    }

    /**
     * Shows the outdated-version message with a retry option.
     */
    override fun badRequest() {
        _snackBar.value = RetrySnackbarFactory(R.string.error_outdated)
    }

    fun cancel() {
        sendAction(ConnectAction.Cancel)
    }

    /**
     * Clears only the loading flag set by startFacebook and leaves the login state unchanged.
     */
    fun cancelFacebook() {
        _loading.value = false
    }

    /**
     * Reached when sign-up uses an email that already exists; the user sees the existing-account
     * message.
     */
    override fun conflict() {
        _snackBar.value = RetrySnackbarFactory(R.string.error_signup_existing)
        Log.w(TAG, "The email already exists")
    }

    fun failedFacebook() {
        _loading.value = false
        _snackBar.value = RetrySnackbarFactory(R.string.error_facebook)
    }

    /**
     * Called both by the Google sign-in UI and from googleSuccess when getResult throws an
     * ApiException.
     */
    fun failedGoogle() {
        _snackBar.value = RetrySnackbarFactory(R.string.g_signin_failed_title)
        _loading.value = false
    }

    override fun forbidden() {
        _snackBar.value = RetrySnackbarFactory(R.string.error_confirm_email)
    }

    fun forgottenPassword() {
        sendAction(ConnectAction.Forgot)
    }

    fun googleSuccess(data : Intent?) {
        // getResult throws ApiException when the intent carries a failed sign-in, which sends
        // control to the catch block below.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)
            if (FeatureToggles.enabled) { Log.d(TAG, "email ${account.email} ${account.displayName}") }

            // If there is no ID token, the backend login is skipped and loading is cleared, but
            // Firebase auth and the analytics event still run. The event is logged before
            // googleLogin's coroutine finishes, so it records the sign-in, not backend success.
            account.idToken?.let { googleLogin(it, account) } ?: run { _loading.value = false }
            authService.firebaseAuthWithGoogle(account)
            logEventLogin("google")
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.statusCode)
            failedGoogle()
        }
    }

    /**
     * Field checks run first, so an invalid form changes neither the preferences nor the loading
     * flag. The remember-me write happens before the network call, so credentials are saved or
     * removed whether or not the login succeeds.
     */
    fun login() {
        if (hasErrorFieldsLogin()) {
            return
        }

        _loading.value = true

        // rememberMe holds a nullable Boolean, so only an explicit true saves credentials; null or
        // false removes the saved email and password.
        if (rememberMe.value == true) {
            prefs.edit()
                .putBoolean("rememberMe", true)
                .putString("email", email)
                .putString("password", AesHelper.encrypt(password, key))
                .apply()
        } else {
            prefs.edit()
                .putBoolean("rememberMe", false)
                .remove("email")
                .remove("password")
                .apply()
        }

        logIn(email, password)
    }

    override fun noConnection() {
        Log.w(TAG, "Error sending request: no connection")
        _snackBar.value = RetrySnackbarFactory(R.string.error_no_network)
    }

    override fun notFound() {
        Log.w(TAG, "Not found")
        _snackBar.value = RetrySnackbarFactory(R.string.error_login_not_found)
    }

    /**
     * Called when verification code is changed and updates that parameter. Just logs the change
     */
    fun onCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newCode = s.toString()

        // Equal text skips both the log and the assignment, so callbacks that repeat the current
        // value change nothing.
        if (newCode != code) {
            if (FeatureToggles.enabled) {
                Log.v(TAG, "changed code")
            }
            code = newCode
        }
    }

    /**
     * Called when the email changes and updates that parameter. Just logs the change
     */
    fun onEmailChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newEmail = s.toString()

        if (newEmail != email) {
            if (FeatureToggles.enabled) {
                Log.v(TAG, "changed email to $newEmail")
            }
            email = newEmail
        }

    }

    /**
     * Called when the password changes and updates that parameter. Just logs the change
     */
    fun onPasswordChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newPassword = s.toString()

        if (newPassword != password) {
            if (FeatureToggles.enabled) {
                Log.v(TAG, "changed password")
            }
            password = newPassword
        }
    }

    fun onRememberMeCheckChanged(checkBox: CompoundButton, newRememberMe: Boolean) {
        if (_rememberMe.value != newRememberMe) {
            // postValue hands the update to the main thread, so rememberMe.value shows the new
            // choice only after that update has been dispatched.
            _rememberMe.postValue(newRememberMe)
        }
    }

    /**
     * Called when the RGPD checkbox changes and updates that parameter. Sets error to on or off for rgpd
     * depending on whether the box is checked or not
     * @param newRgpdAgreed new value for rgpd, telling whether the box is checked or not
     */
    fun onRgpdCheckChanged(checkBox: CompoundButton, newRgpdAgreed: Boolean) {
        rgpdAgreed = newRgpdAgreed

        val newError = !rgpdAgreed
        // Assigns only on change so observers are not notified again with the same error value.
        if (_errorRgpd.value != newError) {
            _errorRgpd.value = newError
        }
    }

    /**
     * LiveData gives its last value to any new observer, so clearing it stops a message that was
     * already shown from appearing again.
     */
    fun onSnackBarShown() {
        _snackBar.value = null
    }

    /**
     * Called when username field changes and updates that parameter. Just logs the change
     */
    fun onUsernameChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newUsername = s.toString()

        if (newUsername != username) {
            if (FeatureToggles.enabled) {
                Log.v(TAG, "changed username to $newUsername")
            }
            username = newUsername
        }
    }

    fun passwordRecovery() {
        // Uses the same email rule as login; only the email field is needed to request recovery.
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            _errorInputEmail.value = getApplication<Application>()
                .getString(R.string.error_email_characteristics)
            return
        }

        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val response = authService.recoverAccount(
                    email
                )
                // On success the ResetPasswordCallback, when invoked, sends ResetPassword to this
                // view model. Error statuses map to the handler overrides here.
                handleResponse(
                    R.string.error_recovering_account,
                    response,
                    this@LoginPageViewModel, ResetPasswordCallback(this@LoginPageViewModel)
                )
            } catch (e : Exception) {
                handle(R.string.error_recovering_account, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    fun pressedBackFromReset() {
        sendAction(ConnectAction.Cancel)
    }

    fun resetPassword() {
        when {
            // The code is checked before the password, so only one error is set per call; a blank
            // code stops the call before the password is checked.
            code.isBlank() -> {
                _errorInputCode.value = getApplication<Application>()
                    .getString(R.string.error_verification_code)
                return
            }
            password.isBlank() || password.length < MIN_PASSWORD_LENGTH -> {
                _errorInputPassword.value = getApplication<Application>()
                    .getString(R.string.error_password_characteristics, MIN_PASSWORD_LENGTH)
                return
            }
        }

        _loading.value = true
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Only the code is trimmed; for example, " 1234 " is sent as "1234", while the
                // password is sent exactly as typed.
                val token = code.trim()
                authService.resetPassword(
                    token, password)

                // Sent only after the reset call returns without throwing.
                sendAction(ConnectAction.SendOk)

            } catch (e : Exception) {
                handle(R.string.error_reset_password, e, this@LoginPageViewModel)
            } finally {
                _loading.value = false
            }
        }
    }

    override fun serverUnavailable() {
        _snackBar.value = RetrySnackbarFactory(R.string.error_server_unavailable)
    }

    /**
     * Checks run in order: username, then email and password, then RGPD consent. Each failure
     * returns early, so a blank username stops the call before the email or password is checked.
     */
    fun signup() {
        _errorInputUsername.value = null
        if (username.isBlank()) {
            _errorInputUsername.value = getApplication<Application>()
                .getString(R.string.error_username_characteristics)
            return
        }

        if (hasErrorFieldsLogin()) {
            return
        }

        if (!rgpdAgreed) {
            _errorRgpd.value = true
            return
        }
        // Reaching this point means consent was given, so any earlier RGPD error is cleared before
        // sign-up starts.
        _errorRgpd.value = false

        signUp(email, password, username)
    }

    /**
     * Shows loading while the external Facebook flow runs; successFacebook, cancelFacebook or
     * failedFacebook follows and ends it.
     */
    fun startFacebook() {
        _loading.value = true
    }

    /**
     * Shows loading while the Google flow runs; googleSuccess or failedGoogle ends it.
     */
    fun startGoogle() {
        _loading.value = true
    }

    /**
     * Starts Firebase auth with the SDK's token object, then the backend login with the token's
     * string value.
     */
    fun successFacebook(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        authService.firebaseAuthWithFacebook(accessToken)
        facebookLogin(loginResult.accessToken.token)
    }

    override fun timeout() {
        Log.w(TAG, "The connection timed out")
        _snackBar.value = RetrySnackbarFactory(R.string.timeout)
    }

    fun toggleLoginMode() {
        sendAction(ConnectAction.Switch)

        // After the mode switch, the RGPD error is set again from the checkbox, so it shows
        // whenever consent is not given.
        _errorRgpd.value = !rgpdAgreed
    }

    override fun unauthorized() {
        _snackBar.value = RetrySnackbarFactory(R.string.error_auth_credentials)
    }

    /**
     * Records the exception in Crashlytics before showing the message chosen by the caller, so
     * unexpected failures are still reported.
     */
    override fun unknownError(@StringRes res: Int, e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)

        _snackBar.value = RetrySnackbarFactory(res)
    }

    /**
     * Sends VerifDone to move on from the verification step.
     */
    fun verifyDone() {
        sendAction(ConnectAction.VerifDone)
    }

    /**
     * Sends WrongEmail so the user can go back and change the email.
     */
    fun wrongEmail() {
        sendAction(ConnectAction.WrongEmail)
    }

}
