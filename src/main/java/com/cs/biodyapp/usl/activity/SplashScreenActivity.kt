/*
 * Shows a splash layout and waits on the splash state from SplashScreenViewModel, then starts the
 * next activity and finishes itself. The AD state opens GlobalActivity with a landing-page extra.
 * HOME opens the tutorial on the first run and GlobalActivity after that, and other states do
 * nothing. onCreate also saves the requested orientation, stores the screen size for other code,
 * and tags crash reports with the locale.
 */
package com.cs.biodyapp.usl.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cs.biodyapp.R
import com.cs.biodyapp.repository.LandingPageRepository
import com.cs.biodyapp.util.ScreenTracker
import com.cs.biodyapp.viewmodel.SplashScreenViewModel
import com.cs.biodyapp.viewmodel.SplashState
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Splash screen that routes to the tutorial, the landing page or the main screen.
 */
@AndroidEntryPoint
class SplashScreenActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    /**
     * Set in onCreate and read in onResume, which always runs after onCreate, so it is set by
     * then.
     */
    private lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var landingPageRepository: LandingPageRepository

    private val splashViewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(this)
        // This runs after super.onCreate, which is where Hilt fills the injected repository.
        landingPageRepository.saveOrientation(requestedOrientation)
        setContentView(R.layout.activity_moon_phases)

        splashViewModel.getSplashState()
            .observe(this) { action ->
                when (action) {
                    SplashState.AD -> {
                        val intent = Intent(this, GlobalActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("showLandingPage", true)
                        startActivity(intent)
                        finish()
                    }
                    SplashState.HOME -> {
                        // initial app settings
                        val appSettings = getSharedPreferences("firstLaunch", MODE_PRIVATE)
                        // A missing key defaults to true, so a fresh install counts as a first
                        // run. The flag is written false just below, so the tutorial shows only
                        // once.
                        val isFirstRun = appSettings.getBoolean("firstTime", true)

                        val initializationSettingsEditor = appSettings.edit()
                        initializationSettingsEditor.putBoolean("firstTime", false)
                        initializationSettingsEditor.apply()

                        // This is reset before either destination starts, so TutorialActivity goes
                        // on to GlobalActivity as usual.
                        TutorialActivity.skipGlobalRedirect = false

                        val intent = if (isFirstRun) {
                            Intent(this, TutorialActivity::class.java)
                        } else {
                            Intent(this, GlobalActivity::class.java)
                        }

                        startActivity(intent)
                        finish()
                    }
                    else -> {}
                }
            }

        val metrics = resources.displayMetrics
        // Width and height are in pixels for the current orientation. For example, a portrait
        // 1080x2400 screen gives Point(1080, 2400).
        screenSize = Point(metrics.widthPixels, metrics.heightPixels)

        // record the device locale for crash reports
        FirebaseCrashlytics.getInstance()
            .setCustomKey("lang", Locale.getDefault().toString())
    }

    override fun onDestroy() {
        // Cancels coroutines started in this MainScope so that none outlive the activity.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.logScreenView(
            analytics,
            "MoonPhases Splash screen",
            SplashScreenActivity::class.java.simpleName
        )
    }

    companion object {
        /**
         * Shared for the whole process and null until this activity's onCreate has run.
         */
        var screenSize: Point? = null
    }
}
