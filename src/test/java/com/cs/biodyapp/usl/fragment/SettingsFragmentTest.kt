/*
 * Opens the settings screen through the main menu of a GlobalActivity started by startSettled,
 * with a backend running around each test, and checks what each preference does through the
 * platform. openSettings stores the activity in a field that the alarms getter and the assertions
 * read, so every test calls it first. Preferences are tapped through click, which idles
 * afterwards. This lets the listeners' posted work finish before AlarmManager,
 * NotificationManager, shared preferences or the latest dialog are inspected. The purchase tests
 * first wait with idleUntil for billing's answer, then tap the buy preference.
 */
package com.cs.biodyapp.usl.fragment

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.cs.biodyapp.HostRunner
import com.cs.biodyapp.R
import com.cs.biodyapp.idleUntil
import com.cs.biodyapp.startBackend
import com.cs.biodyapp.startSettled
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.util.Calendar

/** The settings screen, opened from the main menu's tile: each setting does what the code says. */
@RunWith(HostRunner::class)
class SettingsFragmentTest {

    private lateinit var server: BackendServer
    private lateinit var activity: GlobalActivity

    @Before
    fun startServer() {
        server = startBackend()
    }

    @After
    fun stopServer() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks down the fragments: the nav host in R.id.fragment, its primary navigation fragment,
     * and inside the settings fragment a child container that reuses the id R.id.fragment and
     * holds Prefs1Fragment.
     */
    private fun openSettings(): SettingsFragment.Prefs1Fragment {
        activity = startSettled()
        activity.findNavController(R.id.fragment).navigate(R.id.main_menu_dest)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        // The menu is the primary navigation fragment before this tap; after idling, the settings
        // fragment is.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(R.id.action_settings).performClick()
        idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        return settings.childFragmentManager.findFragmentById(R.id.fragment) as SettingsFragment.Prefs1Fragment
    }

    /**
     * The !! makes a missing key fail at once with a NullPointerException instead of a silent
     * no-op.
     */
    private fun click(prefs: SettingsFragment.Prefs1Fragment, key: String) {
        prefs.findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /**
     * A getter, so each read returns the current scheduled alarms instead of a list taken earlier.
     */
    private val alarms get() = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    @Test
    fun hemisphereAndUnitsAreStoredUnderTheKeysTheCodeReads() {
        val prefs = openSettings()
        // Northern is the state before any choice is made.
        assertTrue(activity.monthModelManager.isNorthern)
        // Assigning value stores the choice without opening the list dialog; isNorthern must then
        // follow the stored value.
        prefs.findPreference<ListPreference>("com.cs.biodyapp.northern")!!.value = "1"
        prefs.findPreference<ListPreference>("pref_key_display_units")!!.value = "1"
        idle()
        assertFalse(activity.monthModelManager.isNorthern)
        // The default "0" means the assertion passes only if "1" was really stored under this key.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_key_display_units", "0"))
    }

    @Test
    fun dailyNotificationSwitchAndTimeScheduleAndCancelTheAlarm() {
        val prefs = openSettings()
        // The first tap turns the daily notification on: one alarm, due at 8 o'clock local time.
        click(prefs, "pref_key_notif")
        assertEquals(1, alarms.size)
        // triggerAtTime is read through a local Calendar, so the hour check holds in any default
        // time zone.
        assertEquals(8, Calendar.getInstance().apply { timeInMillis = alarms[0].triggerAtTime }[Calendar.HOUR_OF_DAY])

        click(prefs, "pref_key_notif_time")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 7:05 is stored as "7:5", with no zero padding.
        picker.updateTime(7, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("7:5", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_key_notif_time", null))
        // Still one alarm: the new time replaces the earlier alarm rather than adding another.
        assertEquals(1, alarms.size)
        val at = Calendar.getInstance().apply { timeInMillis = alarms[0].triggerAtTime }
        assertEquals(7, at[Calendar.HOUR_OF_DAY])
        assertEquals(5, at[Calendar.MINUTE])

        // The second tap turns the switch off, and its alarm must be cancelled.
        click(prefs, "pref_key_notif")
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun channelSettingsAndShowNowUseTheDailyChannelAndAboutShowsTheVersion() {
        val prefs = openSettings()
        click(prefs, "pref_key_notif_settings")
        // nextStartedActivity takes the recorded intent off the queue.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
        val channel = intent.getStringExtra(Settings.EXTRA_CHANNEL_ID)
        val notifications = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel named in the intent must already exist; getNotificationChannel gives null
        // otherwise.
        assertNotNull(notifications.getNotificationChannel(channel))
        // "Show now" posts the day's notification on that channel.
        click(prefs, "pref_key_notif_display")
        // single also requires that exactly one notification was posted.
        assertEquals(channel, shadowOf(notifications).allNotifications.single().channelId)

        click(prefs, "pref_key_about")
        val about = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the prefix is fixed; whatever follows "Version 1.0" may vary.
        assertTrue(about.findViewById<TextView>(R.id.tv_about_message)!!.text.startsWith("Version 1.0"))
    }

    /**
     * Null unless the latest dialog is an AlertDialog still showing, so a dismissed dialog from an
     * earlier tap is not taken for the answer.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun buyUpgradeEndsInTheStoresRefusalAndPremiumStaysFalse() {
        val prefs = openSettings()
        val purchases = ViewModelProvider(activity)[PurchasesViewModel::class.java]
        // Waits for premium to be exactly false, so an unset value does not count as an answer.
        idleUntil("billing's unpaid answer") { purchases.premium.value == false }
        // The store (the stand-in) describes the product a moment later; then it refuses the purchase.
        idleUntil("the failure message") {
            // The tap is repeated on every poll until a showing dialog begins with the failure
            // text.
            click(prefs, "pref_key_buy_upgrade")
            // in_app_failed formatted with an empty argument gives its fixed opening, so any
            // detail after it still matches.
            message()?.startsWith(activity.getString(R.string.in_app_failed, "")) == true
        }
        assertEquals(false, purchases.premium.value)
        // The refusal leaves the user unpaid, so the banner stays enabled.
        assertTrue(purchases.bannerEnabled.value == true)
    }

    @Test
    fun buyUpgradeSaysAlreadyBoughtToPremium() {
        val prefs = openSettings()
        val purchases = ViewModelProvider(activity)[PurchasesViewModel::class.java]
        idleUntil("billing's unpaid answer") { purchases.premium.value == false }
        // A paid user (set by the test) is told so instead of buying.
        purchases.setPremium(true)
        // Idles so that code watching premium has seen true before the tap.
        idle()
        click(prefs, "pref_key_buy_upgrade")
        assertEquals(activity.getString(R.string.upgrade_already_bought_message), message())
    }
}
