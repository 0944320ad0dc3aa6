/*
 * Sets up process-wide services when the app starts: Crashlytics, a fragment strict-mode policy
 * that reports violations to Crashlytics instead of crashing, notification channels, the gallery
 * storage folder, mobile ads, a one-time migration of saved notes and a launch counter. It also
 * gives out Google Analytics trackers, creating each one on first request and caching it. Activity
 * lifecycle callbacks remember the last started activity, unless an app-open ad is on screen. When
 * the whole process comes to the foreground, the process lifecycle observer shows an app-open ad
 * over that activity for users who are not premium.
 */
package com.cs.biodyapp.ui.activity

import androidx.fragment.app.strictmode.FragmentStrictMode
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.fragment.app.strictmode.SetTargetFragmentUsageViolation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager
import com.cs.biodyapp.R
import com.cs.biodyapp.model.db.GalleryManager
import com.cs.biodyapp.service.notification.NotificationHelper
import com.cs.biodyapp.usl.fragment.SettingsFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.repository.AdPreferences
import app.util.AppOpenAdManager
import app.util.BannerAds
import app.util.DateUtils2
import app.util.FeatureToggles
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * This is the base Application for the BioDyApp project.
 *
 * It is also a wrapper for Google Analytics, and we use it to initialize and get the trackers.
 *
 */
@HiltAndroidApp
class AnalyticsApp : HiltAnalyticsApp(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Trackers already created, keyed by id; only getTracker reads or fills this map, under the
     * instance lock.
     */
    private val mTrackers = HashMap<TrackerId, Tracker>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files; this must happen in attachBaseContext, before any class
        // stored in them is used.
        MultiDex.install(this)
    }

    /**
     * Gets the tracker for the given ID.
     *
     * @param trackerId see [TrackerId]
     * @return tracker uses the specified tracker ID to query for a (cached) Tracker
     */
    @Synchronized
    fun getTracker(trackerId: TrackerId): Tracker {
        // On the first call for an id, the tracker is built, exception reporting is turned on and
        // the tracker is stored; later calls return that same instance. @Synchronized stops two
        // threads from both building a tracker for one id.
        var t = mTrackers[trackerId]
        if (t == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            // APP_TRACKER is built from the property id constant and GLOBAL_TRACKER from an XML
            // config; the else branch covers ECOMMERCE_TRACKER.
            t = when (trackerId) {
                TrackerId.APP_TRACKER -> analytics.newTracker(PROPERTY_ID)
                TrackerId.GLOBAL_TRACKER -> analytics.newTracker(R.xml.global_tracker)
                else -> analytics.newTracker(R.xml.ecommerce_tracker)
            }
            t.enableExceptionReporting(true)
            mTrackers[trackerId] = t
        }
        return t
    }

    /**
     * Wrapper to return the different trackers in google analytics
     */
    enum class TrackerId {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    companion object {
        private const val PROPERTY_ID = "UA-00000000-0"
    }

    /**
     * Last activity started while no app-open ad was showing; onStart shows the ad over it.
     */
    private var currentActivity: Activity? = null
    /**
     * Lazy, so the manager is created at the first activity start or foreground event.
     */
    private val appOpenAdManager by lazy { AppOpenAdManager() }

    /**
     * Read in onStart to skip app-open ads for premium users.
     */
    @Inject
    lateinit var purchasesRepository: AdPreferences

    override fun onCreate() {
        super<HiltAnalyticsApp>.onCreate()
        purchasesRepository
        // --- Using strictmode to find all the leaked things ---
        FragmentStrictMode.defaultPolicy =
            FragmentStrictMode.Policy.Builder().detectRetainInstanceUsage()
                .detectTargetFragmentUsage()
                .detectFragmentReuse()
                .detectFragmentTagUsage()
                .allowViolation(
                    androidx.preference.ListPreferenceDialogFragmentCompat::class.java,
                    SetTargetFragmentUsageViolation::class.java
                )
                .allowViolation(SettingsFragment.Prefs1Fragment::class.java, SetTargetFragmentUsageViolation::class.java)
                .penaltyListener { violation -> FirebaseCrashlytics.getInstance().recordException(violation) }
                .build()
        // Channels are created at startup, so they exist before anything posts a notification.
        NotificationHelper.createNotificationChannels2(this)
        // getExternalFilesDir returns null when shared storage is not available, so STORAGE_FILE
        // can be null.
        GalleryManager.STORAGE_FILE =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Crash reports then carry a last-action key from launch onward.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("last_UI_action", "Launched application")
        // Needed so that onActivityStarted receives activity starts and can update
        // currentActivity.
        registerActivityLifecycleCallbacks(this)
        // The completion callback only logs the adapter statuses, and only while
        // FeatureToggles.enabled is true.
        MobileAds.initialize(
            this
        ) { initializationStatus ->
            if (FeatureToggles.enabled) {
                Log.d(
                    "AnalyticsApp",
                    "mobile ads initialized" + initializationStatus.adapterStatusMap
                )
            }
        }
        // This observer gets onStart once each time the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        BannerAds.initMobileAds()

        /**
         * Migration, one time run to check all the notes and stores them in all the already
         * existing formats.
         */
        if (!PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("has_migrated", false)
        ) {
            // The has_migrated flag is written only after fixFormatNotes has queued its edits, so
            // the migration runs on a single process start.
            fixFormatNotes()
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("has_migrated", true).apply()
        }
        val sp: SharedPreferences =
            getSharedPreferences("firstLaunch", MODE_PRIVATE)
        // Counts process starts, since Application.onCreate runs once per process; for example, a
        // stored 2 becomes 3.
        var opened_n_times = sp.getInt("opened_n_times", 0)
        opened_n_times += 1
        val editor = sp.edit()
        editor.putInt("opened_n_times", opened_n_times)
        editor.apply()
    }

    /**
     * The empty callbacks are only there because the interface requires them.
     */
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While an app-open ad is showing, the activity that hosts the ad does not replace the
        // remembered one.
        if (!appOpenAdManager.isShowingAd())
            currentActivity = activity
    }

    override fun onStart(owner: LifecycleOwner) {
        currentActivity?.let {
            // The ad is skipped only when premiumState is exactly true, so a null (unknown) state
            // still shows the ad.
            if (purchasesRepository.premiumState.value != true) {
                appOpenAdManager.showAd(it)
            }
        }
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    /*
    * --- Used to check whether the new formats are valid
    * If not, then we try using these formats to get the valid formats
    * Get the data from Preferences and load it into the Preferences using the predefined formats ---
    **/
    private fun fixFormatNotes() {
        // Every entry in PrefsNotes is checked; edits go through one editor and take effect only
        // at the final apply.
        val oldPref = getSharedPreferences("PrefsNotes", MODE_PRIVATE)
        val editor = oldPref.edit()
        val all = oldPref.all
        for ((key, value) in all) {
            // A key is migrated only if it passes both isValidDateDigits and isShortDate.
            if (!DateUtils2.isValidDateDigits(key) || !DateUtils2.isShortDate(key)) continue
            val normalizedDates: List<String>? = DateUtils2.generateDateCandidates(key)
            // If the candidate list is null or empty, the entry is left as it is.
            if (normalizedDates != null && !normalizedDates.isEmpty()) {
                // If a matching key holds a value that is not a String, this cast throws
                // ClassCastException.
                val note = value as String
                editor.remove(key)
                // The same note text is written under every candidate date key.
                for (s in normalizedDates) {
                    editor.putString(s, note)
                }
            }
        }
        editor.apply()
    }
}
