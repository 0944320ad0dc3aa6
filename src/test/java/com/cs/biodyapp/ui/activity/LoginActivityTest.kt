package com.cs.biodyapp.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.model.LoginState
import com.cs.biodyapp.viewmodel.LoginPageViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.net.URL

/** The login page, opened from the app's start as its screens open it (GlobalActivity.goToLogin). */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty("biodyapp.api.url", server.baseUrl())
        System.setProperty("biodyapp.weather.url", server.weatherBaseUrl())
    }

    @After
    fun stopServer() = server.stop()

    private fun openLogin(): LoginActivity {
        val global = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
        idle()
        global.goToLogin()
        val intent = shadowOf(global).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        return login
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!what()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            idle()
        }
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun LoginActivity.click(id: Int) { findViewById<android.view.View>(id).performClick(); idle() }
    private fun LoginActivity.model() = ViewModelProvider(this)[LoginPageViewModel::class.java]

    private fun draw(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun signUpConfirmAndLogIn() {
        val login = openLogin()
        draw(login, "login")
        login.click(R.id.btn_toggle_signup)
        assertEquals(LoginState.SigningUp, login.model().loginState.value)
        login.type(R.id.et_username, "Ann")
        login.type(R.id.et_login, "ann@example.org")
        login.type(R.id.et_password, "password123")
        login.findViewById<CheckBox>(R.id.check_box_rgpd).isChecked = true
        draw(login, "signup")
        login.click(R.id.btn_signup)
        waitUntil { login.model().loginState.value == LoginState.Created }
        URL(server.baseUrl() + "authentication/confirm?code=" + server.confirmationCodeFor("ann@example.org")).readBytes()
        login.click(R.id.btn_verif_done)
        login.click(R.id.btn_login)
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }
}
