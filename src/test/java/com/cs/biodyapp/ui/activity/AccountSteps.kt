package com.cs.biodyapp.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.cs.biodyapp.R
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.viewmodel.LoginPageViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URL

/** Steps the account tests share: the app's start, its login page and a signed-in gardener. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun waitUntil(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!what()) {
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(20)
        idle()
    }
}

/** The app's start; a fresh install settles on its first-run tutorial. */
internal fun startApp(): GlobalActivity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get().also {
    waitUntil { it.findNavController(R.id.fragment).currentDestination?.id == R.id.tutorial_dest }
}

/** The login page as the app's screens open it (GlobalActivity.goToLogin). */
internal fun openLogin(global: GlobalActivity): LoginActivity {
    global.goToLogin()
    val intent = generateSequence { shadowOf(global).nextStartedActivity }.first { it.component?.className == LoginActivity::class.java.name }
    val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    idle()
    return login
}

internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
internal fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
internal fun LoginActivity.model() = ViewModelProvider(this)[LoginPageViewModel::class.java]
/** The texts of the snackbars shown in the window. */
internal fun Activity.snackbarTexts(): List<String> {
    fun walk(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(window.decorView)
}

internal fun Activity.waitForSnackbar(res: Int) = waitUntil { getString(res) in snackbarTexts() }

/** Signs up on the login page; the confirmation link is followed as the gardener would from the mail. */
internal fun LoginActivity.signUp(server: BackendServer, email: String) {
    click(R.id.btn_toggle_signup)
    type(R.id.et_username, "Ann")
    type(R.id.et_login, email)
    type(R.id.et_password, "password123")
    findViewById<CheckBox>(R.id.check_box_rgpd).isChecked = true
    click(R.id.btn_signup)
    waitUntil { model().loginState.value == LoginState.Created }
}

internal fun confirm(server: BackendServer, email: String) =
    URL(server.baseUrl() + "authentication/confirm?code=" + server.confirmationCodeFor(email)).readBytes()

/** Signs up, confirms and logs in, and hands the login page's result back to the app. */
internal fun signUpAndLogIn(server: BackendServer, global: GlobalActivity, email: String) {
    val login = openLogin(global)
    login.signUp(server, email)
    confirm(server, email)
    login.click(R.id.btn_verif_done)
    login.click(R.id.btn_login)
    waitUntil { login.isFinishing }
    shadowOf(global).receiveResult(login.intent, Activity.RESULT_OK, null)
    waitUntil { ViewModelProvider(global)[MeViewModel::class.java].userData.value != null }
}
