/*
 * Shows the settings screen and keeps the injected hemisphere setting in step with a shared
 * preference. A change listener is registered on the application's default preferences when the
 * view is created and unregistered when the view is destroyed; on a hemisphere change it updates
 * the setting and refreshes a hosting GlobalActivity. On resume the screen publishes its title and
 * analytics identity to the activity-scoped view model. The nested preference fragment loads its
 * entries from XML and handles clicks by preference key: notification settings, notification time
 * and switch, an immediate test notification, the about dialog and the upgrade purchase, passing
 * any other key to the default handler.
 */
package com.cs.biodyapp.usl.fragment

import android.app.TimePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.cs.biodyapp.R
import com.cs.biodyapp.model.InfoScreen
import com.cs.biodyapp.service.alarm.startDailyNotifAlarm
import com.cs.biodyapp.service.alarm.startDailyNotifAlarmFromPreference
import com.cs.biodyapp.service.alarm.stopDailyNotifAlarm
import com.cs.biodyapp.ui.activity.GlobalActivity
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fr.pelvelio.biodyapppremium.databinding.AboutBinding
import app.calendar2.HemisphereSettings
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.JvmField
import zodiac.notify.sendDailyNotification

/**
 * Settings fragment
 */
@AndroidEntryPoint
class SettingsFragment : SettingsFragmentBase() {

    /**
     * Northern hemisphere or southern hemisphere ?
     */
    @Inject
    @JvmField
    var monthModelManager: HemisphereSettings? = null

    /**
     * [SharedPreferences] listener
     */
    private var spChanged: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * [GlobalViewModel] shared with the activity
     */
    private val globalViewModel: GlobalViewModel by activityViewModels()

    /**
     * The listener is created and registered only after inflation succeeds, so if inflation throws
     * an InflateException, the exception is recorded, null is returned and nothing is registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = null
        try {
            view = inflater.inflate(R.layout.options_screen, container, false)
            // Reacts only to the hemisphere key. A stored "0", or no stored value, sets northern
            // to true; any other string sets it to false.
            spChanged = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, key: String? ->
                if (key == "com.cs.biodyapp.northern") {
                    // Relies on injection having set monthModelManager before any preference
                    // change arrives.
                    monthModelManager!!.setNorthern(sharedPreferences.getString(key, "0") == "0", false)

                    // Refresh the hosting activity if needed
                    val activity: FragmentActivity? = this.activity
                    // The refresh happens only when the host is a GlobalActivity; a null activity
                    // or any other host skips it.
                    if (activity is GlobalActivity) {
                        activity.refresh()
                    }
                }
            }
            // The listener is registered on the application context's default preferences, the
            // same instance onDestroyView unregisters from. Keeping it in the spChanged field
            // keeps it reachable for as long as it is registered.
            PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
                .registerOnSharedPreferenceChangeListener(spChanged)
        } catch (e: InflateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return view
    }

    /**
     * The null check covers a view whose inflation failed and never registered a listener.
     * Clearing the field afterwards means a later call cannot unregister twice.
     */
    override fun onDestroyView() {
        spChanged?.let {
            PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
                .unregisterOnSharedPreferenceChangeListener(it)
        }
        spChanged = null
        super.onDestroyView()
    }

    /**
     * Override [Fragment.onResume] to define current fragment info
     */
    override fun onResume() {
        // Publishes the menu title, ANALYTICS_NAME, the class's simple name and FRAGMENT_ID so the
        // activity knows which screen is current.
        super.onResume()
        // Update info screen
        globalViewModel.setInfoScreen(
            InfoScreen(getString(R.string.menu_settings), true, ANALYTICS_NAME, SettingsFragment::class.java.simpleName, FRAGMENT_ID, true)
        )
    }

    /**
     * Preferences fragment
     */
    @AndroidEntryPoint
    class Prefs1Fragment : Hilt_SettingsFragment_Prefs1Fragment() {
        /**
         * [GlobalActivity]
         */
        private lateinit var mActivity: GlobalActivity

        /**
         * Hemisphere settings used for the daily notification
         */
        @Inject
        lateinit var monthModelManager: HemisphereSettings

        /**
         * [PurchasesViewModel]
         */
        private val purchasesViewModel: PurchasesViewModel by activityViewModels()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Requires the host to be a GlobalActivity, or the cast throws at creation. The
            // purchase branch depends on this cast for analytics and billing.
            mActivity = activity as GlobalActivity
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Preferences come from pref_options; their keys must match the strings handled in
            // onPreferenceTreeClick.
            addPreferencesFromResource(R.xml.pref_options)
        }

        /**
         * [PreferenceFragmentCompat.onPreferenceTreeClick]
         *
         * @param  preference : [Preference]
         * @return [Boolean]
         */
        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            // Returning true marks the click as handled, so the default handling is skipped for
            // the keys below.
            when (preference.key) {
                "pref_key_notif_settings" -> {
                    // Per-channel notification settings exist only from Android O. On older
                    // versions the click is still consumed but does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Here we open the notification settings for the app
                        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        intent.putExtra(
                            Settings.EXTRA_CHANNEL_ID, "dailyNotif"
                        )
                        startActivity(intent)
                    }
                    return true
                }
                "pref_key_notif_time" -> {
                    // The time is stored as "hour:minute" with a default of "08:00", and the
                    // stored value must hold two integers around a colon. Times saved by the
                    // picker are not zero-padded, so 8:05 is stored as "8:5", which still parses
                    // to 8 and 5.
                    val sharedPreferences = preference.sharedPreferences!!
                    val hh = sharedPreferences.getString(preference.key, "08:00")!!
                    val headHeure = hh.split(":").toTypedArray()
                    val h = Integer.parseInt(headHeure[0])
                    val m = Integer.parseInt(headHeure[1])
                    // The picker opens at the stored time and follows the device's 12/24-hour
                    // setting. On confirm it reschedules the alarm first, then saves the new time.
                    TimePickerDialog(
                        requireContext(),
                        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                            startDailyNotifAlarm(requireContext(), hourOfDay, minute)
                            // Set time in preferences
                            sharedPreferences.edit()
                                .putString(preference.key, "$hourOfDay:$minute")
                                .apply()
                        },
                        h,
                        m,
                        DateFormat.is24HourFormat(requireContext())
                    ).show()
                    return true
                }
                "pref_key_notif" -> {
                    val sharedPreferences = preference.sharedPreferences!!
                    // Reads the switch's saved boolean: true starts the alarm from the saved time,
                    // while false or a missing value stops it.
                    if (sharedPreferences.getBoolean(
                            preference.key,
                            false
                        )
                    ) {
                        startDailyNotifAlarmFromPreference(requireContext())
                    } else {
                        stopDailyNotifAlarm(requireContext())
                    }
                    return true
                }
                "pref_key_notif_display" -> {
                    // Sends the daily notification at once for the current date and hemisphere,
                    // without waiting for the alarm.
                    val currentDate = Calendar.getInstance()
                    sendDailyNotification(
                        requireContext(),
                        currentDate,
                        monthModelManager!!
                    )
                    return true
                }
                "pref_key_about" -> {
                    // The about layout is inflated without a parent and used as the dialog's whole
                    // view.
                    val binding = AboutBinding.inflate(LayoutInflater.from(context))
                    AlertDialog.Builder(requireContext())
                        .setView(binding.root)
                        .show()
                    return true
                }
                "pref_key_buy_upgrade" -> {
                    // Only an explicit true blocks checkout; a false or unset premium value goes
                    // on to the purchase flow.
                    val isPremium = purchasesViewModel.premium.value

                    if (isPremium == true) {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.upgrade_already_bought_title)
                            .setMessage(R.string.upgrade_already_bought_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                        return true
                    }

                    // The checkout-start event is logged with item name "inAppUpgrade" before the
                    // billing flow is launched through the activity.
                    mActivity.firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.BEGIN_CHECKOUT,
                        Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_NAME, "inAppUpgrade")
                        }
                    )
                    mActivity.billing.launchPurchaseFlow()
                    return true
                }
                "pref_key_debug_consume_upgrade" -> {
                    // Click is consumed without any action
                    return true
                }
            }
            // Keys not matched above go to the default preference handling.
            return super.onPreferenceTreeClick(preference)
        }
    }

    /**
     * Both constants are passed to InfoScreen in onResume to identify this screen.
     */
    companion object {
        /**
         * Analytics name of this screen
         */
        private const val ANALYTICS_NAME: String = "Settings"

        /**
         * Fragment id of this screen
         */
        private const val FRAGMENT_ID = "settings"
    }
}
