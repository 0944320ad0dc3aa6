/*
 * Hosts the app's main screen, where a bottom bar and a set of goTo methods put screens into one
 * fragment container. A stack of ScreenInfo entries tracks each level's title, divider flag and
 * analytics name, and the calendar entry stays at its bottom. onCreate wires up navigation and
 * builds the first calendar screen. It also starts rating and purchase prompts, an interstitial
 * counter, location and hemisphere setup, push-token registration and a server check for a
 * required update. Permission state in LocationViewModel starts or stops fused location updates;
 * each fix goes back into the view model and sets the shared northern flag. Premium state from
 * PurchasesViewModel, fed by Billing through onPremiumSet, shows or hides the banner and
 * suppresses interstitials.
 */
package com.cs.biodyapp.collaboration.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.cs.biodyapp.R
import com.cs.biodyapp.app.BuySystem
import com.cs.biodyapp.app.RatingSystem
import com.cs.biodyapp.billing.Billing
import com.cs.biodyapp.bll.model.LocationModel
import com.cs.biodyapp.collaboration.fragment.CollabSearchFragment
import com.cs.biodyapp.collaboration.fragment.DictionaryFragment
import com.cs.biodyapp.collaboration.fragment.VegetableFragment
import com.cs.biodyapp.collaboration.model.SimpleVegetable
import com.cs.biodyapp.forum.bean.Category
import com.cs.biodyapp.forum.bean.ForumThread
import com.cs.biodyapp.usl.activity.AnalyticsApp
import com.cs.biodyapp.usl.activity.MyFirebaseNotificationService
import com.cs.biodyapp.usl.activity.PotironFragment
import com.cs.biodyapp.usl.activity.SaveFirebaseActivity
import com.cs.biodyapp.usl.activity.TutorialActivity
import com.cs.biodyapp.usl.fragment.AllNotesFragment
import com.cs.biodyapp.usl.fragment.CalendarFragment
import com.cs.biodyapp.usl.fragment.ForumCategoriesFragment
import com.cs.biodyapp.usl.fragment.ForumThreadFragment
import com.cs.biodyapp.usl.fragment.GardenDesignerFragment
import com.cs.biodyapp.usl.fragment.MenuFragment
import com.cs.biodyapp.usl.fragment.NoteFragment
import com.cs.biodyapp.usl.fragment.PostsFragment
import com.cs.biodyapp.usl.fragment.ReminderFragment
import com.cs.biodyapp.usl.fragment.ResearchFragment
import com.cs.biodyapp.usl.fragment.SettingsFragment
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment
import com.cs.biodyapp.usl.fragment.TodayFragment
import com.cs.biodyapp.usl.fragment.TutorialFragment
import com.cs.biodyapp.usl.gallery.GalleryResultsFragment
import com.cs.biodyapp.util.AnalyticsLogger
import com.cs.biodyapp.util.AdViewUtil
import com.cs.biodyapp.util.LocationPermissionUtil
import com.cs.biodyapp.util.NetworkUtil
import com.cs.biodyapp.util.showErrorCollabFlashbar
import com.cs.biodyapp.util.showSuccessFlashbar
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import dagger.hilt.android.AndroidEntryPoint

import fr.pelvelio.biodyapppremium.databinding.ActivityGlobalBinding

import shared.biody.core.callback.location.GpsStateCallback
import shared.biody.core.listener.screen.CalendarCallback
import shared.biody.core.listener.screen.PremiumListener
import shared.biody.core.listener.screen.TutorialCallback
import shared.biody.core.receiver.GpsReceiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import java.util.Stack

/**
 * Implements PremiumListener so that the Billing instance created with this activity can report
 * premium state back through onPremiumSet.
 */
@AndroidEntryPoint
class GlobalActivity : CollabBaseActivity(), PremiumListener {
    companion object {
        /**
         * Process-wide hemisphere flag, written by initHemisphere at startup and again by each
         * location fix; it stays true until one of them runs.
         */
        var northern = true

        /**
         * Route names: each goTo method stores one in currentFragment and in the ScreenInfo stack,
         * and passes it along with its fragment transaction.
         */
        const val TODAY = "today"
        const val CALENDAR = "calendar"
        const val FORUM = "forum"
        const val MENU = "menu"
        const val NOTES = "notes"
        const val POTIRON = "potiron"
        const val ADVICE = "advice"
        const val COMMUNITY = "community"
        const val ALARM = "alarm"
        const val GALLERY = "gallery"
        const val DICTIONARY = "dictionary"
        const val RESEARCH = "research"
        const val SETTINGS = "settings"
        const val TUTORIAL = "tutorial"
        const val GARDEN_DESIGNER = "garden_designer"

        /**
         * Used as the request code for the fine-location request; onRequestPermissionsResult
         * matches on this value.
         */
        const val MY_PERMISSION_REQUEST_COARSE_LOCATION = 1
        const val ALL_NOTES = "all_notes"

        /**
         * Fused-location timing: updates come at most every 5 minutes (300000 ms) and normally
         * once an hour (3600000 ms).
         */
        const val FASTEST_LOCATION_INTERVAL: Long = 300000 // 5 min
        const val LOCATION_INTERVAL: Long = 3600000 // 1 h
    }

    private lateinit var binding: ActivityGlobalBinding
    /**
     * Created in onCreate; onDestroy releases it only after checking that it was initialized.
     */
    lateinit var billing: Billing
    /**
     * Holds the last loaded interstitial; it stays null until a load in requestNewInterstitial
     * succeeds, and doShowInterstitial polls it.
     */
    private var interstitialAd: InterstitialAd? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Kept so onBackPressed can ask the Potiron screen whether it used the back press itself.
     */
    private var potiron: PotironFragment? = null
    /**
     * Route name of the screen on top; onBackPressed compares it only against POTIRON.
     */
    private var currentFragment: String = CALENDAR
    /**
     * One ScreenInfo per navigation level, with infoCalendar at the bottom;
     * removeAllFragmentsToRoot trims back to that entry, so after onCreate peek always has an
     * entry to return.
     */
    private val stackTitles = Stack<ScreenInfo>()
    /**
     * The single calendar instance made in onCreate, reused by goToCalendar, refresh and
     * removeAllFragmentsToRoot instead of being recreated.
     */
    private var calendarFragment: CalendarFragment? = null

    private val locationViewModel: LocationViewModel by viewModels()
    private val purchasesViewModel: PurchasesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashlytics = FirebaseCrashlytics.getInstance()
        // Billing receives the activity as its PremiumListener, so purchase state flows back into
        // purchasesViewModel through onPremiumSet.
        billing = Billing(this, this)

        // The banner follows every premium change: false shows the banner and loads it, true hides
        // it.
        purchasesViewModel.isPremium.observe(this) { isSuscribed ->
            showAd(!isSuscribed)
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_global)

        // Both header buttons record the last UI action in Crashlytics before navigating, so crash
        // reports show where the user went.
        binding.btnAdvice.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to advice (main navigation)")
            goToAdvice()
        }
        binding.btnCommunity.setOnClickListener {
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to community (main navigation)")
            goToCommunity()
        }
        // Each handled item returns true so the bar marks it as selected; an unknown id returns
        // false and the selection stays as it was.
        binding.bottomBar.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_today -> {
                    goToToday(false)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.action_calendar -> {
                    goToCalendar()
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.action_forum -> {
                    goToForum()
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.action_menu -> {
                    goToMenu()
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.action_notes -> {
                    goToNotes()
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }

        // Selecting the calendar item in code may invoke the listener above; calendarFragment is
        // still null at this point, so goToCalendar would only set the title and analytics.
        binding.bottomBar.selectedItemId = R.id.action_calendar

        // Both calls read premium state synchronously, so they see whatever value
        // purchasesViewModel holds at creation; showSuggestions treats null as not premium, while
        // showInterstitialIfNecessary skips the ad on null.
        showSuggestions()
        showInterstitialIfNecessary()

        // initLocation has to run in onCreate because it registers an activity-result launcher,
        // which the Activity Result API allows only before the activity starts; it also creates
        // the request and callback that onStart relies on.
        initLocation()
        // Reads locationModel synchronously, so it uses only a value the view model already holds;
        // later fixes overwrite the flag through the location observer.
        initHemisphere()

        checkForUserId()

        doesAppNeedUpdate()

        // The first screen is built here directly rather than through addFragment, so its stack
        // entry is pushed separately at the end.
        binding.title = getString(R.string.calendar)
        binding.displayLine = false
        // The same instance is also kept for goToCalendar and for the hideCalendar step in
        // removeAllFragmentsToRoot.
        val fragment = CalendarFragment.newInstance()
        calendarFragment = fragment // Used by calendar refresh.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.b(R.id.fragment, fragment)
        // This CALENDAR tag is the same one removeAllFragmentsToRoot passes to the fragment
        // manager, so both refer to the calendar level.
        transaction.g(CALENDAR)
        transaction.i()
        currentFragment = CALENDAR

        // Bottom entry of stackTitles; onBackPressed finishes the activity once only this entry
        // remains.
        stackTitles.add(infoCalendar)
    }

    /**
     * A missing user_id in the "preferences" file (read as -1) means no registration has happened
     * yet, so the current messaging token is fetched and passed to registerToken; once an id is
     * stored, this does nothing.
     */
    private fun checkForUserId() {
        val settings = getSharedPreferences("preferences", Context.MODE_PRIVATE)

        val userId = settings.getInt("user_id", -1)

        if (userId == -1) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> MyFirebaseNotificationService.registerToken(token, this) }
        }
    }

    /**
     * Asks the server whether the installed version must be updated; on true it tries an immediate
     * Play update and otherwise falls back to a non-cancelable dialog offering the store page or
     * continuing.
     */
    private fun doesAppNeedUpdate() {
        // The version string and system name are fixed in the query, not read from the installed
        // package.
        val url = String.format("https://updates.example/app/rest/needsUpdate?versionInstalled=%s&system=%s", "4.8.2", "Android")

        val request: JsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, url, null, { response: JSONObject ->
            try {
                // getBoolean throws JSONException when the key is missing or not a boolean, which
                // leads to the catch below; false does nothing.
                val needUpdate = response.getBoolean("needUpdate")
                if (needUpdate) {
                    val appUpdateManager = AppUpdateManagerFactory.create(this@GlobalActivity)

                    // Task that resolves to the current update info.
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                    // Checks that the platform will allow the specified type of update.
                    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            // Immediate mode is tried only when Play reports an available update
                            // and allows that type; in every other case the else branch shows the
                            // store dialog directly.
                            appUpdateManager.startUpdateFlow(appUpdateInfo, this@GlobalActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                                    .addOnSuccessListener { showSuccessFlashbar(this@GlobalActivity, getString(R.string.update_successful)) }
                                    .addOnFailureListener {
                                        // When the update flow fails, the user gets the same store
                                        // dialog as in the else branch.
                                        AlertDialog.Builder(this@GlobalActivity)
                                                .setMessage(R.string.update_message).setCancelable(false)
                                                .setTitle(R.string.garden_designer_alert_dialog_title)
                                                .setPositiveButton(R.string.go_to_google_play) { dialog: DialogInterface, _: Int ->
                                                    dialog.dismiss()
                                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                                                }
                                                .setNegativeButton(R.string.continue_outdated) { dialog, _ -> dialog.dismiss() }
                                                .show()
                                    }
                        } else {
                            // setCancelable(false) makes the user pick one of the two buttons
                            // before the dialog closes.
                            AlertDialog.Builder(this@GlobalActivity)
                                    .setMessage(R.string.update_message).setCancelable(false)
                                    .setTitle(R.string.garden_designer_alert_dialog_title)
                                    .setPositiveButton(R.string.go_to_google_play) { dialog: DialogInterface, _: Int ->
                                        dialog.dismiss()
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                                    }
                                    .setNegativeButton(R.string.continue_outdated) { dialog, _ -> dialog.dismiss() }
                                    .show()
                        }
                    }
                }
            } catch (e: JSONException) {
                // Parse errors are recorded to Crashlytics and otherwise ignored; no dialog
                // appears.
                crashlytics.recordException(e)
                e.printStackTrace()
            }
        }, { error: VolleyError ->
            crashlytics.recordException(error)
            // Network failures are only recorded and logged; the app carries on without the update
            // check.
            Log.e("HTTP", "Error needsUpdate $error " + error.message)
        }) {}
        // Sent through the request queue held by AnalyticsApp; the outcome arrives later in the
        // two callbacks above.
        AnalyticsApp.getInstance().addToRequestQueue(request)
    }

    /**
     * Callers check permission state before calling this, which is why the missing-permission lint
     * warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Uses mLocationRequest and mLocationCallback, both lateinit and set in initLocation, so
        // this must not run before initLocation.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback, null /* Looper */)
    }

    /**
     * Called on stop, on denied permission and when GPS turns off; it removes the updates
     * registered with mLocationCallback.
     */
    private fun stopLocationUpdates() {
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
    }

    /**
     * Checks the location permissions, explaining or requesting them when missing.
     * The result is published to the ViewModel.
     */
    fun checkLocationPermission(): Boolean {
        // True requires both fine and coarse grants, but only fine is requested; that request's
        // result comes back in onRequestPermissionsResult.
        val boHasPermission: Boolean

        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            boHasPermission = true

        } else {

            // Permission is not granted

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                AlertDialog.Builder(this)
                        .setTitle(R.string.title_location_permission)
                        .setMessage(R.string.text_message_permission)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            // Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions(this,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    MY_PERMISSION_REQUEST_COARSE_LOCATION)
                        }
                        .show()
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        MY_PERMISSION_REQUEST_COARSE_LOCATION)
            }
            // False is returned at once; the explanation dialog or system prompt finishes later
            // and asynchronously.
            boHasPermission = false
        }

        // A changed value goes to the view model, whose observer in initLocation starts or stops
        // updates. An unchanged value triggers no observer here, so a standing grant starts
        // updates directly; for example, onStart after onStop restarts the updates onStop removed.
        if (locationViewModel.locationPermission.value != boHasPermission) {
            locationViewModel.locationPermission.value = boHasPermission
        } else if (boHasPermission && LocationPermissionUtil.isGranted(this)) {
            startLocationUpdates()
        }

        return boHasPermission
    }

    /**
     * Only grants are published; a denial or a cancelled request (empty arrays) leaves the view
     * model value as it was.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSION_REQUEST_COARSE_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ?: false treats an unset value as not granted, so the first grant always
                    // sets true and wakes the observer.
                    val oldValue = locationViewModel.locationPermission.value ?: false
                    if (oldValue != true)
                        locationViewModel.locationPermission.value = true
                }
                return
            }
        }
    }

    /**
     * Checking before super.onStart means updates stopped in onStop resume each time the activity
     * becomes visible.
     */
    override fun onStart() {
        checkLocationPermission() // Will fire listeners and thus position retrieval process.
        super.onStart()
    }

    override fun onStop() {
        // Pairs with onStart so no fused updates run while the activity is not visible.
        stopLocationUpdates()

        super.onStop()
    }

    /**
     * Sets up location once per creation, in an order the later steps need: launcher, observers,
     * client, request and callback, and only then the permission observer that may start updates
     * using them.
     */
    private fun initLocation() {

        // Launcher for the location-settings resolution in showSettingsForLocation; its result
        // code is read and discarded.
        registerForActivityResult = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            // The result of the location settings dialog needs no handling.
            result.resultCode
        }
        // Copies each location model into the static LocationModel.current for code that does not
        // hold the view model.
        locationViewModel.locationModel.observe(this) { locationModel -> LocationModel.current = locationModel }

        locationViewModel.location.observe(this) { location: Location? ->
            if (location != null) {
                // Uses a different preferences file from checkForUserId; the hemisphere is stored
                // there under jocs.bool.northern.
                val settings = getSharedPreferences("com.cs.biodyapp.preferencesfile", Context.MODE_PRIVATE)
                val editor = settings.edit()
                // Latitude 0 counts as north; for example, -33.9 sets false and 48.8 sets true.
                // This overrides the startup value set by initHemisphere.
                northern = location.latitude >= 0
                editor.putBoolean("jocs.bool.northern", northern).apply()
            }
        }

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        createLocationRequest()
        // Lost availability asks the user to turn location on; each delivered batch is forwarded
        // one fix at a time.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                if (!locationAvailability.isLocationAvailable) {
                    showSettingsForLocation()
                }
            }

            override fun onLocationResult(result: LocationResult?) {
                if (result != null) {
                    // Every fix in a batch is posted in order, so observers end up holding the
                    // last one.
                    for (location in result.locations) {
                        locationResult(location)
                    }
                }
            }
        }
        // Main switch for updates: true together with a real grant starts them, and anything else,
        // false or null, stops them.
        locationViewModel.locationPermission.observe(this) { value ->
            if (value == true && LocationPermissionUtil.isGranted(this)) {
                startLocationUpdates()
            } else {
                stopLocationUpdates()
            }
        }

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity, not only while it is started.
        registerReceiver(gpsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    /**
     * Null fixes are dropped, so this path never resets the view model's location to null.
     */
    private fun locationResult(position: Location?) {
        if (position != null) {
            locationViewModel.location.value = position
        }
    }

    /**
     * GPS on
     */
    private val gpsReceiver = GpsReceiver(object : GpsStateCallback {
        // Reacts to location-provider changes using only the view-model permission value; turning
        // GPS off stops updates even while the activity is visible.
        override fun onGpsStateChanged(isLocationOn: Boolean) {
            // Location turned on and permission granted: start updates
            if (isLocationOn && locationViewModel.locationPermission.value == true) {
                startLocationUpdates()
            } else {
                stopLocationUpdates()
            }
        }
    })

    /**
     * Sets northern before any fix arrives, from pref_sync (default "0") and the stored location
     * model.
     */
    private fun initHemisphere() {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val method = pref.getString("pref_sync", "0")
        val intMethod = Integer.parseInt(method!!)
        val curLoc = locationViewModel.locationModel.value
        // A known location decides unless the setting forces the south.
        val northFlag: Boolean = if (curLoc != null) {
            // Worked values: latitude 45 with setting 0 gives true, latitude 45 with setting 1
            // gives false, and latitude -20 gives false with any setting; with no location, only
            // setting 0 gives true.
            curLoc.latitude >= 0 && intMethod != 1
        } else {
            intMethod == 0
        }
        northern = northFlag
    }

    private fun notImplemented(text: String) {
        showErrorCollabFlashbar(this, text)
    }

    /**
     * Fragment related functions
     */
    fun goToToday(fromElsewhere: Boolean = false) {
        // Callers outside the bottom bar pass true to move the selection to Today; the bar's own
        // listener passes false because the item is already selected. Today is shown without the
        // divider line.
        if (fromElsewhere)
            binding.bottomBar.selectedItemId = R.id.action_today
        replaceFragment(TodayFragment.newInstance(), getString(R.string.today), false, TODAY, "Today")
    }

    /**
     * Returns to the kept calendar instead of making a new one: it resets title and analytics,
     * calls removeAllFragmentsToRoot, then runs one transaction on calendarFragment. The bottom
     * bar, Back, and the Potiron and tutorial callbacks all use it.
     */
    private fun goToCalendar() {
        setupInfo(infoCalendar)
        removeAllFragmentsToRoot()
        val frag = calendarFragment
        if (frag != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.w(frag)
            transaction.i()
        }
    }

    /**
     * Note day modal view
     */
    private fun goToNotes() {
        replaceFragment(NoteFragment.newInstance(), getString(R.string.note), true, NOTES, "Note day")
    }

    fun goToAllNotes() {
        // Screens that are not on the bottom bar move the selection to the calendar item, since
        // they sit on top of the calendar root.
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(AllNotesFragment.newInstance(), getString(R.string.all_notes), true, ALL_NOTES, "AllNotes")
    }

    fun goToForum() {
        replaceFragment(ForumCategoriesFragment.newInstance(), getString(R.string.title_forum), true, FORUM, "Forum categories")
    }

    private fun goToMenu() {
        replaceFragment(MenuFragment.newInstance(), getString(R.string.menu), true, MENU, "Menu")
    }

    fun goToAdvice() {
        // Passes the region code from the location view model, so the advice depends on the
        // location obtained so far.
        replaceFragment(CollabSearchFragment.newInstance(locationViewModel.regionCode), getString(R.string.advice), true,
                ADVICE, "Advice")
    }

    fun goToCommunity() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(SocialPhotoGalleryFragment(), getString(R.string.community), true,
                COMMUNITY, "Social photo gallery")
    }

    fun goToAlarm() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(ReminderFragment(), getString(R.string.reminderTitle), true,
                ALARM, "Reminders")
    }

    fun goToPotiron() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        // A new Potiron screen is made on each visit and kept in potiron for the back check; its
        // calendar callback returns to the calendar root.
        potiron = PotironFragment().apply {
            setCalendarCallback(object : CalendarCallback {
                override fun onGoToCalendar() {
                    goToCalendar()
                }
            })
        }

        potiron?.let {
            replaceFragment(it, getString(R.string.potiron), true, POTIRON, "Potiron")
        }
    }

    fun goToGallery() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(GalleryResultsFragment.newInstance(), getString(R.string.gallery_title), true,
                GALLERY, "GalleryResults")
    }

    fun goToDictionary() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(DictionaryFragment.newInstance(), getString(R.string.day_detail_terms_dictionary), true,
                DICTIONARY, "Dictionary")
    }

    fun goToResearch() {
        val fragment = ResearchFragment()
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(fragment, getString(R.string.research), true, RESEARCH, "Research")
    }

    /**
     * Opens a separate activity, so no stack entry or fragment transaction is made here.
     */
    fun goToSync() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        val intent = Intent(this,
                SaveFirebaseActivity::class.java)
        startActivity(intent)
    }

    fun goToSettings() {
        val fragment = SettingsFragment()

        // Goes through addFragment rather than replaceFragment, so Settings stacks on the screen
        // currently showing and Back returns to it.
        addFragment(fragment, getString(R.string.menu_settings),
                true, SETTINGS, "Settings")
    }

    fun goToTutorial() {
        // Set before the tutorial screen is built, marking it as opened from inside the app.
        TutorialActivity.launchedFromApp = true
        binding.bottomBar.selectedItemId = R.id.action_calendar
        val fragment = TutorialFragment.newInstance()
        fragment.setTutorialCallback(object : TutorialCallback {
            override fun onTutorialFinished() {
                goToCalendar()
            }
        })

        replaceFragment(fragment, getString(R.string.tutorial), true, TUTORIAL, "Tutorial")
    }

    fun goToGardenDesigner() {
        binding.bottomBar.selectedItemId = R.id.action_calendar
        replaceFragment(GardenDesignerFragment.newInstance(), getString(R.string.garden_designer), true,
                GARDEN_DESIGNER,
                "Garden designer")
    }

    /**
     * A getter, so each read builds a new ScreenInfo with the current localized title; the
     * calendar's route, analytics and stack names are all CALENDAR, with no divider line.
     */
    private val infoCalendar: ScreenInfo
        get() = ScreenInfo(getString(R.string.calendar), false, CALENDAR,
                CalendarFragment::class.java.simpleName, CALENDAR)

    /**
     * Applies one stack entry to the screen: title, divider line, route name and an analytics
     * screen event. A null name leaves currentFragment unchanged, so unnamed screens keep the
     * previous route.
     */
    private fun setupInfo(info: ScreenInfo) {
        binding.title = info.title
        binding.displayLine = info.showLine
        info.name?.let { currentFragment = it }
        setAnalyticsScreen(info.analyticsName, info.className)
    }

    /**
     * Every top-level route comes through here: it clears back to the calendar root with
     * hideCalendar set, records the route name, then adds the new screen. Right afterwards the
     * stack holds just the calendar and this screen.
     */
    private fun replaceFragment(fragment: Fragment, title: String, html: Boolean = false, name: String, analytics: String?) {
        removeAllFragmentsToRoot(true)
        currentFragment = name
        addFragment(fragment, title, html, name, analytics)
    }

    /**
     * hideCalendar is true only from replaceFragment; goToCalendar passes false because it brings
     * the calendar forward on its own.
     */
    private fun removeAllFragmentsToRoot(hideCalendar: Boolean = false) {
        supportFragmentManager.X0(CALENDAR, 0)
        if (hideCalendar && calendarFragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.p(calendarFragment as CalendarFragment)
            ft.i()
        }
        // Keeps only the bottom entry; on an empty stack, before onCreate pushes the calendar,
        // nothing is popped.
        while (stackTitles.size > 1)
            stackTitles.pop()
    }

    fun goToVegetable(simpleVegetable: SimpleVegetable) {
        // No title, route or analytics name is given, so the title comes from the current top
        // entry and currentFragment keeps its value; the latest fix may still be null.
        addFragment(VegetableFragment.newInstance(simpleVegetable, locationViewModel.regionCode, locationViewModel.location.value), null, false, null, null)
    }

    fun forumGoToCategory(category: Category) {
        // Forum levels use the default arguments, so each reuses the previous title and Back pops
        // them one level at a time.
        addFragment(ForumThreadFragment.newInstance(category))
    }

    fun forumGoToThread(thread: ForumThread) {
        addFragment(PostsFragment.newInstance(thread))
    }

    /**
     * Every screen change except the first calendar and goToCalendar ends here: one transaction
     * for the fragment, then a matching ScreenInfo push, so stackTitles and the fragment levels
     * grow together.
     */
    private fun addFragment(fragment: Fragment, title: String? = null, html: Boolean = false, name: String? = null, analytics: String? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.b(R.id.fragment, fragment)
        transaction.g(name)
        transaction.i() // apply

        // A null title reuses the top entry's title, which needs a non-empty stack; analytics
        // falls back to the route name, which may itself be null. For example, goToVegetable
        // pushes the previous title, false, null, "VegetableFragment" and null.
        val info = ScreenInfo(title ?: stackTitles.peek().title, html, analytics
                ?: name, fragment::class.java.simpleName, name)
        stackTitles.add(info)
        setupInfo(info)
    }

    private fun setAnalyticsScreen(screenName: String?, screenClass: String?) {
        AnalyticsLogger.logScreen(firebaseAnalytics, screenName, screenClass)
    }

    /**
     * Walks back one ScreenInfo: Potiron may use the press itself, a stack deeper than one pops
     * and re-applies the new top, and the bare calendar entry finishes the activity.
     */
    override fun onBackPressed() {
        if (currentFragment == POTIRON) {
            // canGoBack false means Potiron used this press itself, for instance to leave its
            // search box, so nothing is popped.
            if (potiron != null && potiron?.canGoBack() == false) {
                return // Don't do the second/last back if it was used to get out of search box.
            }
        }
        if (stackTitles.size > 1) {
            stackTitles.pop()
            val newInfo = stackTitles.peek()

            setupInfo(newInfo)

            // The calendar is restored through goToCalendar and the bottom bar is reset. For
            // example, with Forum over Calendar, Back leaves one entry and takes this branch.
            if (CALENDAR == newInfo.name) {
                goToCalendar()
                binding.bottomBar.selectedItemId = R.id.action_calendar
            } else {
                // For any other screen the fragment manager is called once, for the one entry
                // popped above.
                supportFragmentManager.Y0()
            }
        } else {
            // With only the calendar entry left, Back ends the activity.
            finish()
        }
    }

    /**
     * Public so fragments can log events; the id and name become Firebase item parameters under
     * the given event type.
     */
    fun logAnalyticsEvent(id: String, name: String, typeEvent: String) {
        val params = bundleOf(FirebaseAnalytics.Param.ITEM_ID to id, FirebaseAnalytics.Param.ITEM_NAME to name)
        firebaseAnalytics.logEvent(typeEvent, params)
    }

    /**
     * Only the calendar is refreshed; nothing happens before onCreate sets calendarFragment.
     */
    fun refresh() {
        // Refresh calendar if it exists.
        val fragment: CalendarFragment? = calendarFragment
        fragment?.refresh()
    }

    /**
     * Called by the premium observer, so each non-premium update loads the banner again.
     */
    private fun showAd(showAd: Boolean) {
        if (showAd) {
            binding.adView.visibility = View.VISIBLE

            AdViewUtil.loadBanner(this, binding.adView)
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    /**
     * Counts app starts for non-premium users in pref_key_interstitial_ads_month_counter; a null
     * premium value skips the count entirely.
     */
    private fun showInterstitialIfNecessary() {
        // Showing an ad based on a counter
        if (purchasesViewModel.isPremium.value == false) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            var monthCounter = sharedPref.getInt("pref_key_interstitial_ads_month_counter", 0)
            // The stored value is clamped to 0..7 and then incremented. Stored 3 becomes 4 and is
            // saved; stored 6 becomes 7 and triggers the ad without being saved. The count resets
            // to 0 only after an ad shows, so each start tries again until then.
            monthCounter = monthCounter.coerceAtLeast(0).coerceAtMost(7)
            monthCounter++

            // Once the counter reaches 7, show an interstitial after 10s.
            if (monthCounter >= 7) {
                requestNewInterstitial()
                // Loading starts now, while the wait and display run in a coroutine on
                // Dispatchers.Default tied to the activity's lifecycle, which is cancelled when
                // the activity is destroyed.
                this@GlobalActivity.lifecycleScope.launch(Dispatchers.Default) { doShowInterstitial(sharedPref, 10) }
            } else {
                val editor = sharedPref.edit()
                editor.putInt("pref_key_interstitial_ads_month_counter", monthCounter).apply()
            }
        }
    }

    /**
     * Waits, then shows the loaded ad unless the user became premium in the meantime. If no ad has
     * loaded and the network is connected, it tries again after 3 seconds; without a connection it
     * stops until the next start.
     */
    private suspend fun doShowInterstitial(sharedPref: SharedPreferences, secondsToAdLaunch: Int) {
        // Wait before showing the ad.
        delay(1000 * secondsToAdLaunch.toLong())

        // Does it have an interstitial ad?
        val subscribed = withContext(Dispatchers.Main) {
            // Premium state is read on the main thread before deciding.
            purchasesViewModel.isPremium.value == true
        }
        if (subscribed) {
            return
        }
        if (interstitialAd == null) {

            if (NetworkUtil.isConnected(this.applicationContext)) {
                // If no, try to show it again after a while.
                doShowInterstitial(sharedPref, 3)
            }
        } else {
            withContext(Dispatchers.Main) {
                // The ad is shown on the main thread; the counters are written after that from the
                // background.
                interstitialAd?.show(this@GlobalActivity)
            }
            // Both the month and day counters are reset once an ad is shown; this activity reads
            // only the month counter.
            sharedPref.edit().putInt("pref_key_interstitial_ads_month_counter", 0).apply()
            sharedPref.edit().putInt("pref_key_interstitial_ads_day_counter", 0).apply()
        }
    }

    /**
     * Loads an interstitial ad; its full screen callback loads the next one.
     */
    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder()
                .build()

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(p0: InterstitialAd) {
                p0.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        requestNewInterstitial()
                    }
                })
                // Stored after the dismiss callback is attached; from then on doShowInterstitial
                // finds an ad, and each dismissal loads the next one.
                interstitialAd = p0
            }

            // A failed load leaves interstitialAd as it was, so doShowInterstitial keeps polling
            // while online.
            override fun onAdFailedToLoad(p0: LoadAdError) {
            }
        })
    }

    // Create the LocationRequest object
    private fun createLocationRequest() {
        // Uses balanced power accuracy with the hourly interval and the 5-minute fastest interval;
        // startLocationUpdates and showSettingsForLocation both read this request.
        mLocationRequest = LocationRequest.create().apply {
            setInterval(LOCATION_INTERVAL)
            setFastestInterval(FASTEST_LOCATION_INTERVAL)
            setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        }
    }

    /**
     * These three are set in initLocation, and every later use depends on that having run.
     */
    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback

    /**
     * The resolution is to activate it, not set another location.
     */
    fun showSettingsForLocation() {
        // Checks the device settings against mLocationRequest. When they fall short and Play
        // services offers a resolution, the system dialog is launched through the launcher from
        // initLocation; a setting that cannot be changed is only logged.
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())
        task.addOnCompleteListener { task ->
            try {
                // getResult throws a failure as ApiException, which carries the settings status
                // code read below.
                task.getResult(ApiException::class.java)
                // All location settings are satisfied.
            } catch (exception: ApiException) {
                Log.w(GlobalActivity::class.java.simpleName, "Location not satisfied", exception)
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Ask the user to change the settings through the resolution.
                        try {
                            val resolvable = exception as ResolvableApiException

                            val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution)
                                    .build()
                            // Launched through the launcher registered in initLocation; its result
                            // is ignored, and new fixes arrive through the callback once location
                            // is on.
                            registerForActivityResult.launch(intentSenderRequest)
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                            Log.e(GlobalActivity::class.java.simpleName, "error sending intent", e)
                        } catch (classEx: ClassCastException) {
                            // Ignore, should be an impossible error.
                            Log.e(GlobalActivity::class.java.simpleName, "Classcast exception, should not happen", classEx)
                        }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        Log.e(GlobalActivity::class.java.simpleName, "Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.")
                }
            }
        }
    }

    private lateinit var registerForActivityResult: ActivityResultLauncher<IntentSenderRequest>
    override fun onPremiumSet(isPremium: Boolean) {
        // Billing's premium report goes into the view model, which drives the banner observer set
        // up in onCreate.
        purchasesViewModel.updatePremium(isPremium)
    }

    override fun onDestroy() {
        // Matches the registration in initLocation.
        unregisterReceiver(gpsReceiver)
        // The isInitialized check covers a destroy that happens before onCreate has created
        // Billing.
        if (::billing.isInitialized) {
            billing.release()
        }
        super.onDestroy()
    }

    /**
     * The rating prompt runs for every user; the purchase check runs only when premium is not
     * known to be true, that is false or still null.
     */
    private fun showSuggestions() {
        this@GlobalActivity.lifecycleScope.launch(Dispatchers.Main) {
            RatingSystem.askForRating(this@GlobalActivity)
        }

        if (purchasesViewModel.isPremium.value != true) {
            this@GlobalActivity.lifecycleScope.launch(Dispatchers.Main) {
                BuySystem.verify(this@GlobalActivity, billing)
            }
        }
    }
}
