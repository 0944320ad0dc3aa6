/*
 * Drives LoginActivity as GlobalActivity opens it, using the shared steps startApp, openLogin,
 * signUp and confirm, against a backend started before each test and stopped after it. Taps and
 * typed text are followed by waits on the page's model state, on the snackbar texts shown or on
 * the page finishing, because server calls finish off the main thread. Server refusals are told
 * apart by the message each one shows. Two tests also save screenshots of the window, which needs
 * the native graphics mode.
 */
package com.cs.biodyapp.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.usl.fragment.ResetPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The login page, opened from the app's start as its screens open it. */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun draw(activity: Activity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) because createBitmap rejects a zero width or height, which a view not
        // yet laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Writes the screenshot as a PNG under target/, relative to the working directory.
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** An account made on the server by another install, so its password is not this one's. */
    private fun otherInstallAccount(email: String) = (URL(server.baseUrl() + "authentication/signup").openConnection() as HttpURLConnection).run {
        // Posts a sign-up straight to the server, bypassing the app, with the password "other", so
        // the app's login with its own password is refused.
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"user_mail":"$email","user_password":"other"}""".toByteArray()) }
        // Reading responseCode sends the request, waits for the reply and returns its status.
        responseCode
    }

    @Test
    fun signUpConfirmAndLogInRemembered() {
        val global = startApp()
        val login = openLogin(global)
        // Screenshot of the page before any input.
        draw(login, "login")
        login.signUp(server, "ann@example.org")
        // Leaves the verification step so the login form is usable.
        login.click(R.id.btn_verif_done)
        // Remember-me is ticked before the login that succeeds, so the credentials are stored.
        login.findViewById<android.widget.CheckBox>(R.id.check_box_remember_me).isChecked = true
        idle()
        // Not confirmed yet: the server answers 403, which has its own message.
        login.click(R.id.btn_login)
        login.waitForSnackbar(R.string.error_confirm_email)
        confirm(server, "ann@example.org")
        login.click(R.id.btn_login)
        // A successful login finishes the page with RESULT_OK.
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Remembered: the next login page starts filled in.
        val again = openLogin(global)
        assertEquals("ann@example.org", again.findViewById<android.widget.EditText>(R.id.et_login).text.toString())
        assertEquals("password123", again.findViewById<android.widget.EditText>(R.id.et_password).text.toString())
    }

    @Test
    fun serverErrorsShowTheirOwnMessages() {
        // An address the server has no account for.
        val login = openLogin(startApp())
        login.type(R.id.et_login, "nobody@example.org")
        login.type(R.id.et_password, "password123")
        login.click(R.id.btn_login)
        login.waitForSnackbar(R.string.error_login_not_found)
        // The account now exists with another password, so the typed password is refused as bad
        // credentials.
        otherInstallAccount("bea@example.org")
        login.type(R.id.et_login, "bea@example.org")
        login.click(R.id.btn_login)
        login.waitForSnackbar(R.string.error_auth_credentials)
        // Signs up an address, then cancels verification and signs it up again, so the second
        // attempt meets an existing account.
        login.signUp(server, "cat@example.org")
        login.click(R.id.btn_cancel_verif)
        login.click(R.id.btn_signup)
        login.waitForSnackbar(R.string.error_signup_existing)
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        otherInstallAccount("dee@example.org")
        val login = openLogin(startApp())
        login.type(R.id.et_login, "dee@example.org")
        login.click(R.id.btn_forgotten_password)
        // The tap sets Forgot at once, so no wait is needed before checking.
        assertEquals(LoginState.Forgot, login.model().loginState.value)
        login.click(R.id.btn_recover)
        waitUntil { login.model().loginState.value == LoginState.Reset }
        // The reset code is the one the server recorded for this address.
        login.type(R.id.et_code, server.resetCodeFor("dee@example.org"))
        // The page and the reset fragment can both hold an et_password view, so the new password
        // is typed through the fragment's own view.
        login.supportFragmentManager.fragments.filterIsInstance<ResetPasswordFragment>().single()
            .requireView().findViewById<android.widget.EditText>(R.id.et_password).setText("newpassword1")
        draw(login, "reset")
        login.click(R.id.btn_send)
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    /**
     * Drains the shadow's queue of started intents; each read consumes them, so a later call sees
     * only intents started since.
     */
    private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun providerButtonsHandOverToTheirSignIn() {
        val login = openLogin(startApp())
        // A tap lands on the button's inner view, which hands it on.
        login.findViewById<android.view.ViewGroup>(R.id.log_in_button_google).getChildAt(0).performClick()
        idle()
        // Google's sign-in screen, where the phone's services app would answer.
        val google = started(login)
        // The list of intents is the failure message; a match on either component or action is
        // enough.
        assertTrue("$google", google.any { listOf(it.component?.className, it.action).any { s -> s.orEmpty().startsWith("com.google.android.gms") } })
        // Only the intents started after the Google tap remain for this check.
        login.click(R.id.log_in_button_facebook)
        assertTrue(started(login).any { it.component?.className.orEmpty().startsWith("com.facebook.") })
    }

    @Test
    fun typedUsernameStaysWhenThePageIsRecreated() {
        val global = startApp()
        global.goToLogin()
        val intent = generateSequence { shadowOf(global).nextStartedActivity }.first { it.component?.className == LoginActivity::class.java.name }
        // Keeps the controller rather than the activity, so recreate can be called on it.
        val page = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        page.get().click(R.id.btn_toggle_signup)
        page.get().type(R.id.et_username, "Ann")
        // Recreates the activity; page.get() then returns the new instance.
        page.recreate()
        idle()
        // The typed username must survive the recreation through saved state.
        assertEquals("Ann", page.get().findViewById<android.widget.EditText>(R.id.et_username).text.toString())
    }

    @Test
    fun aCorrectedEmailLosesItsErrorOnSignUp() {
        val login = openLogin(startApp())
        login.click(R.id.btn_toggle_signup)
        login.type(R.id.et_username, "Ann")
        // An address without "@", so sign-up flags the email field.
        login.type(R.id.et_login, "ann.example.org")
        login.type(R.id.et_password, "password123")
        login.findViewById<android.widget.CheckBox>(R.id.check_box_rgpd).isChecked = true
        login.click(R.id.btn_signup)
        val email = login.findViewById<android.widget.EditText>(R.id.et_login)
        // The error is set during the tap itself, with no server round trip.
        assertEquals(login.getString(R.string.error_email_characteristics), email.error?.toString())
        login.type(R.id.et_login, "ann@example.org")
        login.click(R.id.btn_signup)
        // Submitting a valid address clears the error.
        assertNull(email.error)
    }
}
