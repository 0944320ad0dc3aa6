/*
 * Hosts the app's single navigation graph and turns view-model state into screen changes: the
 * toolbar title and back arrow, the bottom-bar badge, banner and interstitial ads, location
 * tracking and in-app update prompts. The splash screen stays up until the splash view model picks
 * a destination, then the landing overlay, the tutorial or the home screen is shown. onCreate must
 * call installSplashScreen before super.onCreate, and it must call setContentView before the lazy
 * NavController is first read, because that lookup needs the inflated layout. Location permission,
 * location updates and the GPS broadcast receiver all go through LocationViewModel. The update
 * check passes from appUpdateNeeded to UpdateCheckListener, which either starts an immediate Play
 * update or offers the store listing.
 */
package com.cs.biodyapp.ui.activity

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.ads.interstitial.InterstitialAd
import astro.TopocentricPosition
import app.calendar2.HemisphereSettings
import app.callback.PremiumListener
import com.cs.biodyapp.R
import com.cs.biodyapp.app.BuySystem
import com.cs.biodyapp.billing.Billing
import com.cs.biodyapp.usl.fragment.CalendarFragment
import com.cs.biodyapp.usl.fragment.CalendarFragmentDirections
import com.cs.biodyapp.usl.fragment.LandingFragment
import com.cs.biodyapp.viewmodel.GlobalViewModel
import com.cs.biodyapp.viewmodel.LocationViewModel
import com.cs.biodyapp.viewmodel.MeViewModel
import com.cs.biodyapp.viewmodel.PurchasesViewModel
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import com.cs.biodyapp.viewmodel.SplashDestination
import com.cs.biodyapp.viewmodel.SnackbarFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.contract.IntentResultContract
import dagger.hilt.android.AndroidEntryPoint
import directions.NavGraphGlobalDirections
import fr.pelvelio.biodyapppremium.databinding.ActivityGlobalBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ratedialog.RateAppPrompt
import app.repository.AdRepository
import app.util.BannerAds
import app.util.FeatureToggles
import app.util.getDefaultLanguages
import app.util.LocationPermissionUtils
import app.util.ScreenViewLogger
import app.util.showBarText
import app.util.showTextMessage
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class GlobalActivity : HiltGlobalActivity(), PremiumListener {

    /**
     * Set by setContentView in onCreate. The observers registered in onCreate can still use it,
     * because LiveData delivers values only once the activity is STARTED.
     */
    private lateinit var binding: ActivityGlobalBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var billing: Billing
    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Drawable to use as the home-as-up indicator.
     */
    private var backDrawable: Drawable? = null

    @Inject
    lateinit var landingPageRepository: AdRepository

    @Inject
    lateinit var monthModelManager: HemisphereSettings

    private val locationViewModel: LocationViewModel by viewModels()
    private val purchasesViewModel: PurchasesViewModel by viewModels()
    private val splashViewModel: SplashScreenViewModel by viewModels()
    private val globalViewModel: GlobalViewModel by viewModels()
    private val meViewModel: MeViewModel by viewModels()

    // Utilisez le getter pour obtenir le NavController quand onCreate est terminé
    private val nav: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The user's answer is passed to
     * locationViewModel.updatePermission.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            locationViewModel.updatePermission(isGranted)
        }

    /**
     * Public so that locationViewModel.showSettingsForLocation can launch the location-settings
     * resolution with it. The result is only logged, and only when FeatureToggles.enabled is true.
     */
    val showSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (FeatureToggles.enabled) {
                    Log.d("Localisation on", "Accepted by user")
                }
            } else if (FeatureToggles.enabled) {
                Log.d("Localisation on", "Refused by user")
            }
        }
    /**
     * Created in onCreate. refresh() forwards to it and does nothing while it is null.
     */
    private var calendarFragment: CalendarFragment? = null

    /**
     * Only a RESULT_OK from LoginActivity refreshes the profile state. Cancelled logins are
     * ignored.
     */
    private val loginLauncher =
        registerForActivityResult(IntentResultContract()) { result ->
            if (result.resultCode == RESULT_OK) {
                meViewModel.refresh()
            }
        }

    /**
     * Read by the splash keep-on-screen condition. It stays true until the splash view model emits
     * AD, TUTORIAL or HOME, so any other destination leaves the splash screen showing.
     */
    private var showingSplash = true

    /**
     * onStart runs every time the activity returns to the foreground. Without this flag, each
     * return would add another set of observers, and every emission would then be handled several
     * times.
     */
    private var startObserversAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash API must be installed before super.onCreate so that it can swap the launch
        // theme in time.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // The condition is polled while frames are drawn, so setting showingSplash to false in the
        // observer below is enough to dismiss the splash.
        splashScreen.setKeepOnScreenCondition { showingSplash }

        splashViewModel.screen.observe(this) { splashState: SplashDestination ->
            when (splashState) {
                SplashDestination.AD -> {
                    showingSplash = false
                    // The landing fragment is added into the landing_layout overlay under the
                    // LANDING tag, so that a later HOME emission can find it and remove it.
                    val landingFragment = LandingFragment.create()
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.landing_layout, landingFragment, LANDING)
                        .commit()
                    binding.landingLayout.visibility = View.VISIBLE
                }

                SplashDestination.TUTORIAL -> {
                    showingSplash = false

                    nav.navigate(CalendarFragmentDirections.actionCalendarToTutorial())
                }

                SplashDestination.HOME -> {
                    showingSplash = false
                    // If no fragment carries the LANDING tag, nothing is removed. HOME can
                    // therefore arrive without an earlier AD and still just hide the overlay.
                    supportFragmentManager.findFragmentByTag(LANDING)?.let {
                        supportFragmentManager.beginTransaction().remove(it).commit()
                    }
                    binding.landingLayout.visibility = View.GONE
                }

                else -> {}
            }
        }
        crashlytics = FirebaseCrashlytics.getInstance()
        // Crash reports carry the default locale string, for example "fr_FR".
        crashlytics.setCustomKey("lang", Locale.getDefault().toString())

        // Fournir l'orientation à la classe "AdRepository".
        landingPageRepository.orientation = requestedOrientation

        // The activity is passed twice, once as the context and once as the PremiumListener.
        // Billing results therefore come back through onPremiumSet into
        // purchasesViewModel.setPremium, which is observed just below.
        billing = Billing(this, this)
        purchasesViewModel.bannerEnabled.observe(this) { aBoolean: Boolean -> this.showAd(aBoolean) }
        // Only an explicit false starts purchase verification. Null and true do nothing.
        purchasesViewModel.premium.observe(this) { flag ->
            if (flag == false) {
                lifecycleScope.launch(Dispatchers.Main) {
                    BuySystem.verify(this@GlobalActivity, billing)
                }
            }
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_global)
        // The graph is set here, after setContentView, because the lazy nav property finds the
        // NavHostFragment in the layout inflated on the previous line.
        nav.setGraph(R.xml.nav_graph_global)
        NavigationUI.setupWithNavController(binding.bottomBar, nav)
        // This replaces the selection listener installed by setupWithNavController. Each tap
        // navigates to the item id directly, and returning true marks the item as selected.
        binding.bottomBar.setOnItemSelectedListener { item ->
            nav.navigate(item.itemId)
            true
        }

        // Paramétrer actionbar comme si la nav bar y était.
        val topLevelDestinations = setOf(
            R.id.forum_dest,
            R.id.empty_dest,
            R.id.note_dest,
            R.id.collab_dest,
            R.id.main_menu_dest
        )
        // The listed destinations show no Up arrow. With no drawer and a fallback that returns
        // false, an Up press that cannot go further reports itself as unhandled.
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        setSupportActionBar(binding.toolbar)
        NavigationUI.setupActionBarWithNavController(this, nav, appBarConfiguration)
        // Records the latest destination for crash reports. getResourceName gives a name such as
        // "package:id/note_dest"; a destination id with no resource name falls back to its number.
        nav.addOnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? ->
            var route: String

            try {
                route = resources.getResourceName(destination.id)
            } catch (exception: Resources.NotFoundException) {
                route = destination.id.toString()
            }
            FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Navigate to $route")
        }

        showSuggestions()

        observeShowInterstitial()

        initLocation()

        calendarFragment = CalendarFragment.newInstance()

        // These intent extras choose a starting screen and default to false. If both are set, the
        // landing page wins, because it is checked first.
        var showLandingPage = intent.getBooleanExtra("showLandingPage", false)
        var showTutorialPage = intent.getBooleanExtra("showTutorialPage", false)
        if (showLandingPage)
            nav.navigate(CalendarFragmentDirections.actionCalendarToLanding())
        else if (showTutorialPage)
            nav.navigate(CalendarFragmentDirections.actionCalendarToTutorial())
    }


    override fun onDestroy() {
        // This undoes the registerReceiver call in initLocation.
        unregisterReceiver(locationViewModel.getGpsReceiver())
        // Billing is assigned partway through onCreate, so the guard keeps onDestroy from throwing
        // if onCreate stopped before that point.
        if (::billing.isInitialized) billing.cancelScope()
        super.onDestroy()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A menu item whose id matches a destination navigates there. Any other item falls through
        // to the default handling.
        return NavigationUI.onNavDestinationSelected(
            item, nav
        ) || super.onOptionsItemSelected(item)
    }

    /**
     * Billing calls this as a PremiumListener. The value goes to purchasesViewModel, whose premium
     * LiveData drives the verification observer in onCreate.
     */
    override fun onPremiumSet(premium: Boolean) = purchasesViewModel.setPremium(premium)


    /**
     * The pair holds an ad and a show flag. If the ad is non-null and the flag is true, the ad is
     * shown and adShown is reported. If the ad is null and the flag is true, a reload is
     * requested. A false or null flag does nothing.
     */
    private fun observeShowInterstitial() =
        purchasesViewModel.showAndAd.observe(this) { pair: Pair<InterstitialAd?, Boolean?> ->
            val interstitialAd = pair.first
            val showAd = pair.second
            if (interstitialAd != null && showAd == true) {
                interstitialAd.show(this)
                purchasesViewModel.adShown()
            } else if (showAd == true) {
                purchasesViewModel.reloadInterstitial()
            }
        }


    private fun initLocation() {
        // Each emitted value, including null, is written into TopocentricPosition.current. The
        // lastLocation observer below writes only non-null values.
        locationViewModel.location.observe(this) { location ->
            TopocentricPosition.current = location
        }
        locationViewModel.northernHemisphereGPS.observe(this) { northernHemisphereGPS ->
            if (northernHemisphereGPS == null) {
                return@observe
            }
            // Null emissions are skipped, so the hemisphere setting keeps its previous value until
            // a GPS-derived one arrives.
            monthModelManager.setNorthern(northernHemisphereGPS, true)
        }
        locationViewModel.lastLocation.observe(this) { location ->
            location?.let {
                TopocentricPosition.location = it
            }
        }

        // onLocationSettingsShown is called right after the resolution is launched, so each true
        // emission is acknowledged once it has been acted on.
        locationViewModel.showSettingsForLocation.observe(this) { showSettings ->
            if (showSettings) {
                locationViewModel.showSettingsForLocation(showSettingsLauncher)
                locationViewModel.onLocationSettingsShown()
            }
        }

        // Updates start only when the view model's flag is true and the runtime check also passes.
        // A false, a null or a revoked permission stops them. Any non-null value is then passed
        // on, and a false one triggers a new request.
        locationViewModel.permission.observe(this) { hasPermission ->
            if (hasPermission == true && LocationPermissionUtils.hasPermission(this)) {
                locationViewModel.startLocationUpdates()
            } else {
                locationViewModel.stopLocationUpdates()
            }
            hasPermission?.let {
                onLocationPermissionChanged(it)
            }
        }

        // PROVIDERS_CHANGED is broadcast when location providers are switched on or off, which
        // lets the GPS receiver react to those changes.
        registerReceiver(
            locationViewModel.getGpsReceiver(), IntentFilter("android.location.PROVIDERS_CHANGED")
        )
    }


    private fun notImplemented(message: String) {
        // Shows the given message through showTextMessage with this activity as context.
        showTextMessage(this, message)
    }

    /**
     * Demander la permission d'accéder à la localisation.
     */
    private fun onLocationPermissionChanged(isGranted: Boolean) {
        // Only a denial is acted on. If the system says a rationale should be shown, a dialog
        // explains first and its OK button launches the request. Otherwise the request is launched
        // directly. Either way, the answer returns through requestLocationPermissionLauncher.
        if (!isGranted) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, ACCESS_FINE_LOCATION
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.title_location_permission)
                    .setMessage(R.string.text_message_permission).setPositiveButton(
                        android.R.string.ok
                    ) { _: DialogInterface?, _: Int ->
                        requestLocationPermissionLauncher.launch(
                            ACCESS_FINE_LOCATION
                        )
                    }.show()
            } else {
                // Aucune explication n'est nécessaire; nous pouvous demander
                // la permission.
                requestLocationPermissionLauncher.launch(ACCESS_FINE_LOCATION)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (startObserversAdded) return
        startObserversAdded = true
        // The title and the separator-line flag go straight into the data-binding variables of
        // activity_global.
        globalViewModel.title.observe(this) {
            binding.setTitle(it)
        }
        globalViewModel.showLine.observe(this) {
            binding.setDisplayLine(it)
        }
        globalViewModel.screenAnalytics.observe(this) {
            setAnalyticsScreen(it.first, it.second)
        }
        globalViewModel.hasBackButton.observe(this) {
            // On the first true value, the back arrow drawable is loaded on Dispatchers.Default
            // and applied on the main thread. Later true values reuse the cached backDrawable.
            if (it) {
                //On attire le callback up button
                binding.toolbar.setNavigationOnClickListener { v ->
                    onBackPressedDispatcher.onBackPressed()
                }
                //On met à jour l'icon
                if (backDrawable == null) {
                    //On charge l'icon pour une première fois en arrière-plan
                    lifecycleScope.launch(Dispatchers.Default) {
                        backDrawable = ResourcesCompat.getDrawable(
                            resources,
                            androidx.appcompat.R.drawable.abc_ic_ab_back_material, theme
                        )
                        //On l'envoi dans la UI thread
                        withContext(Dispatchers.Main) {
                            binding.toolbar.navigationIcon = backDrawable
                        }
                    }
                } else {
                    //Si on l'a déjà chargé, on l'applique directement
                    binding.toolbar.navigationIcon = backDrawable
                }


            } else {
                //On enleve le callback up button
                binding.toolbar.navigationIcon = null
                // Clearing the listener as well as the icon leaves no hidden click target on the
                // toolbar.
                binding.toolbar.setNavigationOnClickListener(null)
            }
        }
        // Only an explicit true starts the update check. False and null are ignored.
        globalViewModel.updateNeededView.observe(this) { hasUpdate ->
            if (hasUpdate == true) {
                appUpdateNeeded()
            }
        }

        // Each non-null factory builds one snackbar on the root view. onSnackShown is then called
        // so that the message is marked as consumed.
        meViewModel.snackbarMessage.observe(this) { factory: SnackbarFactory? ->
            factory?.let {
                it.createSnackbar(binding.root, this)
                meViewModel.onSnackShown()
            }
        }

        // The badge is created on first use and then reused. Its visibility follows the unread
        // flag, and its colour is reapplied on every emission.
        meViewModel.unreadMessages.observe(this) { unreadMessages: Boolean ->
            val badge = binding.bottomBar.getOrCreateBadge(R.id.forum_dest)
            badge.isVisible = unreadMessages
            badge.backgroundColor = ContextCompat.getColor(this, R.color.green)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation follows appBarConfiguration, so the top-level destinations never go Up.
        return NavigationUI.navigateUp(nav, appBarConfiguration)
    }

    /**
     * Proposer la mise à jour de l'application lorsqu'elle est nécessaire.
     */
    private fun appUpdateNeeded() {

        if (FeatureToggles.enabled) {
            Log.d("UPDATE", "NEED to update the app")
        }

        // appUpdateInfo is a Task, and only its success callback is attached. The decision is made
        // in UpdateCheckListener.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        val listener = UpdateCheckListener(appUpdateManager, this)
        appUpdateInfoTask.addOnSuccessListener(listener::handleUpdateInfo)
    }

    private class UpdateCheckListener(
        private val appUpdateManager: AppUpdateManager,

        private val activity: GlobalActivity,
    ) {
        fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
            // An immediate update is started only when an update is available and the IMMEDIATE
            // type is allowed. In every other case, including no update at all, a dialog offers
            // the store listing instead.
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {

                if (FeatureToggles.enabled) {
                    Log.d("UPDATE", "Update is available: $appUpdateInfo")
                }

                // startUpdateFlow returns a Task. Success shows a confirmation message, and
                // failure shows the same store dialog as the no-update case.
                val task = appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )

                val successHandler = UpdateSuccessHandler(activity)
                task
                    .addOnSuccessListener(successHandler::showUpdateSuccess)
                    .addOnFailureListener { error ->
                        showUpdateFailure(activity, error)
                    }
            } else {

                if (FeatureToggles.enabled) {
                    Log.w("UPDATE", "Error: update not available: $appUpdateInfo")
                }

                val dialog = AlertDialog.Builder(activity)
                // The dialog cannot be cancelled, so the user must choose either the store or
                // continuing with the outdated version.
                dialog.setMessage(R.string.update_message).setCancelable(false)
                    .setTitle(R.string.garden_designer_alert_dialog_title).setPositiveButton(
                        R.string.go_to_google_play
                    ) { di: DialogInterface, _: Int ->
                        openPlayStoreOnNoUpdate(activity, di)
                    }.setNegativeButton(
                        R.string.continue_outdated
                    ) { di: DialogInterface, _: Int ->
                        dismissNoUpdateDialog(di)
                    }
                dialog.show()
            }
        }

        private fun showUpdateFailure(activity: GlobalActivity, error: Exception) {

            if (FeatureToggles.enabled) {
                Log.w("UPDATE", "We couldn't start update flow", error)
            }

            val dialog = AlertDialog.Builder(activity)
            dialog.setMessage(R.string.update_message).setCancelable(false)
                .setTitle(R.string.garden_designer_alert_dialog_title).setPositiveButton(
                    R.string.go_to_google_play
                ) { di: DialogInterface, _: Int ->
                    openPlayStore(
                        activity, di
                    )
                }.setNegativeButton(
                    R.string.continue_outdated
                ) { di: DialogInterface, _: Int ->
                    dismissDialog(di)
                }
            dialog.show()
        }

        private fun openPlayStoreOnNoUpdate(activity: GlobalActivity, di: DialogInterface) {
            di.dismiss()
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        }

        private fun dismissNoUpdateDialog(di: DialogInterface) {
            di.dismiss()
        }

        private fun openPlayStore(activity: GlobalActivity, di: DialogInterface) {
            di.dismiss()
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            )
        }

        private fun dismissDialog(di: DialogInterface) {
            di.dismiss()
        }
    }

    private class UpdateSuccessHandler(
        private val activity: GlobalActivity,
    ) {
        /**
         * The Int result is not used. Only the success text is shown.
         */
        fun showUpdateSuccess(result: Int?) {
            val updateSuccess = activity.getString(R.string.update_successful)
            showBarText(activity, updateSuccess);
        }
    }

    fun refresh() {
        calendarFragment?.refresh()
    }

    /**
     * Enregistrer l'écran affiché dans l'analytique.
     */
    private fun setAnalyticsScreen(name: String, className: String) {
        // The name and class name come from the screenAnalytics pair emitted by globalViewModel.
        ScreenViewLogger.logScreenView(firebaseAnalytics, name, className)
    }


    fun logAnalyticsEvent(id: String, name: String, typeEvent: String) {
        // The event is logged under typeEvent, with id and name stored in the bundle as item_id
        // and item_name.
        val bundle = bundleOf("item_id" to id, "item_name" to name)
        firebaseAnalytics.logEvent(typeEvent, bundle)
    }


    private fun showAd(bannerEnabled: Boolean) {
        // The banner view is shown and loaded only when enabled. Otherwise it is set to GONE so it
        // takes no space in the layout.
        if (bannerEnabled) {
            binding.adView.visibility = View.VISIBLE
            BannerAds.showBanner(this, binding.adView)
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    private fun showSuggestions() {
        // Runs in lifecycleScope, so the rate prompt coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            RateAppPrompt.maybeShowRatePrompt(this@GlobalActivity)
        }
    }


    fun goToLastArticle() {

        // A localized news path is used only when the device language is in the default-language
        // list and is not English. For example, "fr" yields the path "/fr/news-fr", while "en" or
        // an unlisted language gets the generic "/news" page.
        val currentLanguage = Locale.getDefault().language
        val pageNewsLink =
            if (getDefaultLanguages().contains(currentLanguage) && currentLanguage != "en") {
                String.format("https://www.news-site.example/%s/news-%s", currentLanguage, currentLanguage)
            } else "https://www.news-site.example/news"

        val action = NavGraphGlobalDirections.actionGlobalNewsFragment(
            pageNewsLink, false
        )
        nav.navigate(action)

    }

    fun goToLogin() {
        // The login result comes back through loginLauncher, which refreshes the profile on
        // success.
        val intent = Intent(this, LoginActivity::class.java)
        loginLauncher.launch(intent)
    }

    companion object {

        /**
         * This tag is shared by the AD branch that adds the landing fragment and the HOME branch
         * that looks it up to remove it.
         */
        private const val LANDING = "landing"
        private const val TAG = "GlobalActivity"
    }
}
