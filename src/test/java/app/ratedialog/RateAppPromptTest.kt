/*
 * Robolectric tests of the rate prompt's launch counter, kept in default shared preferences under
 * pref_key_rate_app_counter. Each test brings the counter to four, either by four direct calls or
 * by writing the value. It then starts GlobalActivity so that this launch shows the prompt, waits
 * for the delayed dialog and finds it by its message. Clicking a button shows what that button
 * leaves: two after remind me later, zero after rating.
 */
package app.ratedialog

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.ui.activity.GlobalActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class RateAppPromptTest {

    @Test
    fun fifthLaunchShowsThePromptAndRemindMeLaterWaitsThreeMore() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        runBlocking { repeat(4) { RateAppPrompt.maybeShowRatePrompt(context) } }
        assertEquals(4, preferences.getInt("pref_key_rate_app_counter", 0))

        // The fifth start of the app shows the prompt after its 30 s wait.
        Robolectric.buildActivity(GlobalActivity::class.java).setup()
        // 320 rounds of a 100 ms sleep give about 32 seconds of real time, over the prompt's
        // delay; idling the main looper in each round runs whatever task has become due.
        repeat(320) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        val message = context.getString(R.string.rate_dialog_rate_message)
        // Other dialogs can also be shown at start, so the rate dialog is picked out by its
        // message text; first throws if no dialog matches.
        val dialog = ShadowDialog.getShownDialogs().first { it.findViewById<TextView>(R.id.textViewMessage)?.text == message }
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.buttonRemindMeLater).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(2, preferences.getInt("pref_key_rate_app_counter", 0))
    }

    @Test
    fun rateOnADeviceWithoutAStoreAppClosesThePrompt() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putInt("pref_key_rate_app_counter", 4).commit()
        Robolectric.buildActivity(GlobalActivity::class.java).setup()
        repeat(320) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        val message = context.getString(R.string.rate_dialog_rate_message)
        val dialog = ShadowDialog.getShownDialogs().first { it.findViewById<TextView>(R.id.textViewMessage)?.text == message }
        // No app answers the store link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        dialog.findViewById<TextView>(R.id.buttonAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The default of -1 separates a missing key from a counter that was reset to zero.
        assertEquals(0, preferences.getInt("pref_key_rate_app_counter", -1))
    }
}
