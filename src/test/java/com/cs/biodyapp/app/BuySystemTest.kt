/*
 * Robolectric test of BuySystem's counter, kept in default preferences under
 * pref_key_buy_app_counter, with the backend started before each test and stopped after it. The
 * test lets the launcher settle, waits for the start's own check and calls verify until the
 * counter reaches six. It then opens the prompt through showSuggestion for each button in turn and
 * reads the value that button leaves.
 */
package com.cs.biodyapp.app

import android.os.Looper
import android.widget.Button
import androidx.preference.PreferenceManager
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.ui.activity.GlobalActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/** The buy prompt: its counter, and what each of its buttons does to it. */
@RunWith(HostRunner::class)
class BuySystemTest {

    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun promptComesOnTheSeventhCheckAndItsButtonsSetTheCounter() {
        val activity = startSettled()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        fun counter() = prefs.getInt("pref_key_buy_app_counter", 0)
        fun prompt(button: Int) {
            // Each call shows a new dialog, so getLatestDialog on the next line returns the one
            // just shown.
            runBlocking { BuySystem.showSuggestion(activity, prefs, 0, activity.billing) }
            ShadowDialog.getLatestDialog().findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The start checks once the store's billing (the stand-in) answers unpaid; later checks count on.
        idleUntil("the start's check") { counter() == 1 }
        // The start's check left the counter at one, and these five calls bring it to six.
        repeat(5) { runBlocking { BuySystem.verify(activity, activity.billing) } }
        assertEquals(6, counter())
        // The 7th check waits to prompt and leaves the counter as it was.
        runBlocking { withTimeoutOrNull(300) { BuySystem.verify(activity, activity.billing) } }
        assertEquals(6, counter())

        prompt(R.id.buttonRemindMeLater)
        assertEquals(2, counter())
        prompt(R.id.buttonAction)
        assertEquals(0, counter())
        prompt(R.id.buttonNoThanks)
        assertFalse(prefs.getBoolean("pref_key_buy_app_show_again", true))
        // With show_again false, a further check no longer counts up, so the counter stays at the
        // zero the action button left.
        runBlocking { BuySystem.verify(activity, activity.billing) }
        assertEquals(0, counter())
    }
}
