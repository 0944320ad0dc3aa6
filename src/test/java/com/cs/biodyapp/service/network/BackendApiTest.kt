/*
 * Exercises the network layer end to end against a BackendServer started on a free port for each
 * test. start() points the "biodyapp.api.url" property at that server before building ApiClient
 * interfaces that all share one SessionManager. AuthService signs up and logs in through that
 * manager, so later calls through it carry the session's tokens and have them refreshed. Suspend
 * calls run inside runBlocking.
 */
package com.cs.biodyapp.service.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.repository.ForumRepository
import app.repository.PushTokenManager
import app.repository.UserRepository
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.service.auth.AuthService
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.BackendServer

/**
 * The app's Retrofit interfaces and repositories, built as the app builds them (ApiClient with the
 * shared SessionManager), against the stand-in backend on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {

    private lateinit var server: BackendServer
    private lateinit var sessionManager: SessionManager
    private lateinit var authApi: AuthApi
    private lateinit var authService: AuthService

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which port() reads back for the URLs below.
        server = BackendServer.start(0)
        // Set before the ApiClient below is created and used.
        System.setProperty("biodyapp.api.url", "http://localhost:${server.port()}/LuneEtJardin/")
        val context = ApplicationProvider.getApplicationContext<Application>()
        val apiClient = ApiClient()
        sessionManager = SessionManager(context)
        authApi = apiClient.buildApi(AuthApi::class.java, sessionManager)
        val userApi = apiClient.buildApi(UserApi::class.java, sessionManager)
        // authApi and sessionManager are the same instances the tests read later, so their state
        // shows what AuthService did.
        authService = AuthService(context, authApi, sessionManager, PushTokenManager(UserRepository(userApi)))
    }

    @After
    fun stop() {
        server.stop()
    }

    /** Signs up, follows the mailed confirmation link as the user would, and logs in. */
    private fun signUpAndLogIn(email: String) = runBlocking {
        authService.signup(email, "password123", "Gardener")
        // Follows the confirmation link with a plain GET, outside Retrofit, using the code the
        // server recorded for this address.
        URL("http://localhost:${server.port()}/LuneEtJardin/authentication/confirm?code=${server.confirmationCodeFor(email)}").readBytes()
        authService.login(email, "password123")
    }

    @Test
    fun signUpThenLogIn() = runBlocking {
        signUpAndLogIn("ann@example.org")
        // isLogged answers with the account only when the session holds the login's tokens.
        assertEquals("ann@example.org", authApi.isLogged()?.email)
        // A second sign-up with the same address is refused as a conflict, which the login page tells apart.
        val refused = runCatching { authService.signup("ann@example.org", "password456", "Ann") }.exceptionOrNull()
        // A refused Retrofit call throws HttpException, whose code() gives the HTTP status.
        assertEquals(409, (refused as HttpException).code())
    }

    @Test
    fun createdThreadIsReadBack() = runBlocking {
        signUpAndLogIn("bob@example.org")
        // A new ApiClient, but the same sessionManager, so the forum calls carry the logged-in
        // session.
        val forum = ForumRepository(ApiClient().buildApi(ForumApi::class.java, sessionManager))
        val category = forum.getCategories("en").first()
        // The value returned by updateThread is the saved thread, whose id the reads below look
        // up.
        val created = forum.updateThread(ForumThread(title = "Tomatoes", textFirstPost = "When to sow?", category = category))
        // single fails if the new thread is missing or listed more than once.
        assertEquals("Tomatoes", forum.getThreads(category.id).single { it.id == created.id }.title)
        // The thread's first post must hold textFirstPost.
        assertEquals("When to sow?", forum.getPosts(created.id).first().text)
    }

    @Test
    fun expiredTokenIsRefreshed() = runBlocking {
        signUpAndLogIn("cid@example.org")
        // Keeps the first token of the stored pair, to compare after the refresh.
        val before = sessionManager.getTokens().first
        // The server then rejects every access token it has issued.
        server.expireAccessTokens()
        // The call still succeeds, so the client must have refreshed its tokens and retried.
        assertEquals("cid@example.org", authApi.isLogged()?.email)
        // The refreshed token must have replaced the old one in sessionManager.
        assertNotEquals(before, sessionManager.getTokens().first)
    }
}
