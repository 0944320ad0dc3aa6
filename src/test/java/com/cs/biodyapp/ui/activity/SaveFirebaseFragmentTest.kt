/*
 * Tests the sync screen reached from the main menu, with an account signed in through the shared
 * signUpAndLogIn step, and SaveFirebaseService called directly. Backup and restore are checked
 * through the "PrefsNotes" preferences: notes are written, sent, cleared, downloaded and compared.
 * A backend is started before each test and stopped after it.
 */
package com.cs.biodyapp.ui.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.service.data.SaveFirebaseService
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.viewmodel.MeViewModel
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Cloud backup and restore from the main menu's sync screen, and logging out there. */
@RunWith(HostRunner::class)
class SaveFirebaseFragmentTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Logs in first, then navigates to the main menu and on to the sync screen, idling after each
     * step so the fragments are attached before the next one.
     */
    private fun openSync(email: String): GlobalActivity {
        val global = startApp()
        signUpAndLogIn(server, global, email)
        global.findNavController(R.id.fragment).navigate(R.id.main_menu_dest)
        idle()
        global.findNavController(R.id.fragment).navigate(R.id.action_mainMenuFragment_to_saveFirebaseFragment)
        idle()
        return global
    }

    @Test
    fun backupThenRestoreOnAnotherInstallGivesTheSameNotes() {
        val global = openSync("gil@example.org")
        val notes = global.getSharedPreferences("PrefsNotes", Context.MODE_PRIVATE)
        // commit writes synchronously, so the notes exist before the send reads them.
        notes.edit().putString("14052020", "Sow the radishes").putBoolean("isNote", true).commit()
        global.click(R.id.btn_sync_send)
        // The busy indicator hides when the send has finished.
        waitUntil { !global.findViewById<android.view.View>(R.id.progress_busy).isShown }
        // Clearing leaves the notes empty, as on an install that never had them.
        notes.edit().clear().commit()
        global.click(R.id.btn_sync_download)
        // Waits until the download has written the key back.
        waitUntil { notes.getString("14052020", null) != null }
        assertEquals("Sow the radishes", notes.getString("14052020", null))
    }

    @Test
    fun loggingInOnTheLoginPageTheSyncScreenOpensShowsItsButtons() {
        val global = startApp()
        global.findNavController(R.id.fragment).navigate(R.id.main_menu_dest)
        idle()
        global.findNavController(R.id.fragment).navigate(R.id.action_mainMenuFragment_to_saveFirebaseFragment)
        idle()
        // Signed out, the screen opens the login page itself (login_dest), which hands back no result.
        val intent = generateSequence { shadowOf(global).nextStartedActivity }.first { it.component?.className == LoginActivity::class.java.name }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.signUp(server, "joy@example.org")
        confirm(server, "joy@example.org")
        login.click(R.id.btn_verif_done)
        login.click(R.id.btn_login)
        waitUntil { login.isFinishing }
        // No result is handed back, so the sync screen must notice the login on its own and show
        // its buttons.
        waitUntil { global.findViewById<View>(R.id.btn_sync_send).isShown }
        assertTrue(global.findViewById<View>(R.id.btn_sync_download).isShown)
    }

    @Test
    fun logOutFromTheSyncScreen() {
        val global = openSync("hal@example.org")
        global.click(R.id.sign_out_google)
        // Logging out must clear MeViewModel's user data and sign out of FirebaseAuth.
        waitUntil { ViewModelProvider(global)[MeViewModel::class.java].userData.value == null }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun picturesAreSentAtMostThreeTimesADay() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ivy@example.org", "hash")
        val service = SaveFirebaseService(HemisphereSettings(context))
        // Four sends in a row, each waiting for its callback before the next starts.
        val limitReached = (1..4).map {
            var reached: Boolean? = null
            // The first callback reports whether the limit is reached; the error callback rethrows
            // any failure.
            service.saveToFirebase(context, true, { reached = it }, { throw it })
            waitUntil { reached != null }
            reached
        }
        // The first three sends are allowed; the fourth reports the limit reached.
        assertEquals(listOf(false, false, false, true), limitReached)
    }
}
