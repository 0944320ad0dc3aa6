package com.cs.biodyapp

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.repository.PushTokenManager
import app.repository.UserRepository
import com.cs.biodyapp.service.auth.AuthService
import com.cs.biodyapp.service.network.ApiClient
import com.cs.biodyapp.service.network.AuthApi
import com.cs.biodyapp.service.network.SessionManager
import com.cs.biodyapp.service.network.UserApi
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.SplashDestination
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URL

/** Starts the stand-in backend on this machine and points the app's backend and weather URLs at it. */
fun startBackend(): BackendServer = BackendServer.start(0).also {
    System.setProperty("biodyapp.api.url", it.baseUrl())
    System.setProperty("biodyapp.weather.url", it.weatherBaseUrl())
}

/**
 * Starts the launcher and lets it settle: the splash ends (after its minimum second, on another
 * thread) and the screen it leads to is open, so a test's own navigation is not covered by it.
 */
fun startSettled(): GlobalActivity {
    val activity = Robolectric.buildActivity(GlobalActivity::class.java).setup().get()
    val splash = ViewModelProvider(activity)[SplashScreenViewModel::class.java]
    for (i in 1..200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (splash.screen.value != SplashDestination.SPLASH) break
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Idles the main looper while background calls finish, until the condition holds. */
fun idleUntil(what: String, condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        // A screen not there yet (its fragment or view) counts as not yet.
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out: $what")
}

/**
 * Signs up, confirms and logs in through the app's own AuthService, as the login screen does; the
 * tokens stay in the app's session preferences, which the returned SessionManager reads.
 */
fun logInThroughApp(server: BackendServer, email: String, name: String): SessionManager = runBlocking {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val session = SessionManager(app)
    val client = ApiClient()
    val auth = AuthService(app, client.buildApi(AuthApi::class.java, session), session,
        PushTokenManager(UserRepository(client.buildApi(UserApi::class.java, session))))
    auth.signup(email, "password123", name)
    URL(server.baseUrl() + "authentication/confirm?code=" + server.confirmationCodeFor(email)).readBytes()
    auth.login(email, "password123")
    session
}
