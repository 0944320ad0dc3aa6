/*
 * Picks the screen that follows the splash by running four child jobs in parallel on the IO
 * dispatcher, and posts the result only after all of them finish. One job uses the open count and
 * the push token to choose HOME or AD. For HOME it also clears the first-launch flag, touches both
 * databases, and switches to TUTORIAL on a first launch. The other jobs fill a static moon-image
 * cache, hold the splash for at least one second, and set the calendar to today. The companion's
 * cache and screen size are static, so they are shared across instances.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.calendar2.HemisphereSettings
import app.repository.AdRepository
import app.repository.PushTokenManager
import app.util.FeatureToggles
import com.cs.biodyapp.model.db.DatabaseSingleton
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    application: Application,
    private val firebaseTokenRepository: PushTokenManager,
    private val landingPageRepository: AdRepository,
    private val monthModelManager: HemisphereSettings
) :
    AndroidViewModel(application) {
    /**
     * Starts at SPLASH, so observers keep showing the splash until the background work posts a
     * destination.
     */
    private val mutableScreen = MutableLiveData(SplashDestination.SPLASH)
    val screen: LiveData<SplashDestination> = mutableScreen

    init {
        val displaymetrics = application.resources.displayMetrics
        // screenSize lives in the companion, so each new view model overwrites this shared static
        // value.
        screenSize = Point(displaymetrics.widthPixels, displaymetrics.heightPixels)

        viewModelScope.launch(Dispatchers.IO) {
            // Only the first child job writes this, and it is read after joinAll, so the posted
            // value is that job's final choice.
            var result = SplashDestination.SPLASH
            listOf(
                launch {

                    val sharedPref = application.applicationContext.getSharedPreferences("firstLaunch", Context.MODE_PRIVATE)

                    // A missing count defaults to 1 and goes to HOME. For example, a count of 1 or
                    // a null token gives HOME, while a count of 3 with a token and loadAd
                    // returning true gives AD.
                    val iCurrentTime = sharedPref.getInt("opened_n_times", 1)

                    val token = firebaseTokenRepository.fetchFcmToken(application.applicationContext)
                    result = if (iCurrentTime <= 1 || token == null) {
                        SplashDestination.HOME
                    } else if (landingPageRepository.loadAd(token)) {
                        SplashDestination.AD
                    } else {
                        SplashDestination.HOME
                    }

                    if (result == SplashDestination.HOME) {
                        val preferences = application.getSharedPreferences(
                            "firstLaunch",
                            Context.MODE_PRIVATE
                        )
                        // The flag is read before it is cleared, so only the first HOME outcome
                        // becomes TUTORIAL.
                        val firstTime = preferences.getBoolean("firstTime", true)
                        preferences.edit().also {
                            it.putBoolean("firstTime", false)
                        }.apply()
                        // this is a trick to preload database :
                        DatabaseSingleton.getInstance().getAstroReadableDatabase(
                            application.applicationContext
                        )
                        DatabaseSingleton.getInstance().getAlarmsReadableDatabase(
                            application.applicationContext
                        )
                        // TUTORIAL is reachable only through the HOME branch, so an AD result
                        // leaves firstTime untouched.
                        if (firstTime) result = SplashDestination.TUTORIAL
                    }
                } // launch
                ,
                launch {
                    // Fills the same companion map that getIdImage reads and extends.
                    moonImageIds.putAll(loadAllMoonImages())
                },
                launch {
                    // minimum splash duration
                    delay(1000)
                },
                launch {
                    val today = Calendar.getInstance()
                    monthModelManager.calendarModel.setSelectedDate(today)
                }
            ).joinAll()

            // postValue is used because this runs off the main thread, whereas navigateHome sets
            // value directly.
            mutableScreen.postValue(result)
        }
    }

    private suspend fun loadAllMoonImages(): Map<String, Int> {
        return withContext(Dispatchers.IO) {
            val context = getApplication<Application>().applicationContext
            val name2Id = mutableMapOf<String, Int>()
            if (FeatureToggles.enabled) {
                Log.v(
                    SplashScreenViewModel::class.java.simpleName,
                    "in loadAllMoonImages suspend function"
                )
            }
            // Builds 15 × 2 × 2 = 60 names; for example, i=3 with "_montante" and "_left" gives
            // lune3_montante_left.
            for (i in 0..14)
                for (age in arrayOf("_montante", "_descendante")) {
                    for (partype in arrayOf("_left", "")) {
                        val r = String.format(Locale.FRANCE, "lune%d%s%s", i, age, partype)
                        // getIdentifier returns 0 for a missing drawable, and that 0 is stored as
                        // well.
                        val id = context.resources.getIdentifier(r, "drawable", context.packageName)
                        name2Id[r] = id
                    }
                }
            if (FeatureToggles.enabled) {
                Log.v(
                    SplashScreenViewModel::class.java.simpleName,
                    "in loadAllMoonImages suspend function end result: $name2Id"
                )
            }
           return@withContext name2Id
        }
    }

    fun navigateHome() {
        mutableScreen.value = SplashDestination.HOME
    }

    companion object {

        private val moonImageIds = mutableMapOf<String, Int>()
        var screenSize: Point? = null

        fun getIdImage(imageName: String, context: Context): Int {
            // Names not loaded at startup are looked up on demand and cached, including a 0 for an
            // unknown name.
            return moonImageIds.getOrPut(imageName) {
                context.resources.getIdentifier(imageName, "drawable", context.packageName)
            }
        }
    }


    /**
     * Cancels any splash jobs still running, so none of them posts a destination after the view
     * model is cleared.
     */
    override fun onCleared() {
        viewModelScope.cancel()
    }
}
