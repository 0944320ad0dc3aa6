/*
 * Backs the today screen by exposing the selected date, the day's visual info and a weather
 * forecast that is cached for twelve hours. Visual info comes from two flows merged into
 * visualInfo: one is recomputed whenever the calendar day or hemisphere changes, and one is set by
 * toggleDayPart. fetchWeather reads the units preference and fetches on the IO dispatcher. It then
 * posts the forecast, units and timestamp, which its own freshness check reads on later calls. The
 * derived LiveData values pair the forecast with the chosen date.
 */
package com.cs.biodyapp.viewmodel

import android.app.Application
import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import astro.TopocentricPosition
import app.calendar.DayVisualInfo
import app.calendar2.HemisphereSettings
import com.cs.biodyapp.model.weather.City
import com.cs.biodyapp.model.weather.DayData
import com.cs.biodyapp.model.weather.WeatherDto
import com.cs.biodyapp.util.extension.visualInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.calendar.zipLiveData
import app.repository.WeatherRepository

@HiltViewModel
class TodayViewModel @Inject constructor(
    val weatherRepository: WeatherRepository,
    val monthModelManager: HemisphereSettings,
    application: Application
) : AndroidViewModel(application) {

    private val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
    /**
     * Serialises callers of lockDate and starts unlocked.
     */
    private val mutexDate = Mutex(locked = false)

    private val autoVisualInfo: Flow<DayVisualInfo?> = combine(
        monthModelManager.calendarModel.getDays().asFlow(),
        monthModelManager.northernLiveData.asFlow(),
    ) { day, isNorthern ->
        day.visualInfo(application.applicationContext, isNorthern)
    }
    /**
     * Seeded from the day already loaded, or null when there is none; after that, only
     * toggleDayPart changes it.
     */
    private val manualVisualInfo :  MutableStateFlow<DayVisualInfo?> = MutableStateFlow(
        monthModelManager.calendarModel.getDays().value?.visualInfo(application, monthModelManager.isNorthern)
    )

    /**
     * Whichever source emitted last wins, and consecutive equal values are dropped.
     */
    val visualInfo: Flow<DayVisualInfo?> = merge(autoVisualInfo, manualVisualInfo).distinctUntilChanged()


    private val _forecastMeteoData = MutableLiveData<WeatherDto>()
    val forecastMeteoData: LiveData<WeatherDto> = _forecastMeteoData
    private val _lastUpdateMeteo = MutableLiveData<Date>()
    private val _lastUnits = MutableLiveData<String>()

    private val _metric = MutableLiveData<Boolean>(true)
    val metric: LiveData<Boolean> = _metric.distinctUntilChanged()


    /**
     * Starts at today, with hour, minute and second set to zero.
     */
    private val _date = MutableLiveData<Date>(Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.time)
    val date: LiveData<Date> = _date

    // A stored value of "0" selects metric units
    private fun parseUserUnitsPreference(): String {
        val value = sharedPrefs.getString("pref_key_display_units", "0")
        // Any other integer selects imperial, and a non-numeric string makes toInt throw.
        val metric = value!!.toInt() == 0
        _metric.postValue(metric)
        return if (metric) "metric" else "imperial"
    }

    fun fetchWeather(position: TopocentricPosition) {
        val currentDate = Date()
        val lastUpdate = _lastUpdateMeteo.value
        val units = parseUserUnitsPreference()
        // Refetch when nothing has been fetched yet, when more than 12 * 3600 * 1000 = 43,200,000
        // ms have passed, or when the units differ from the last fetch. For example, switching to
        // imperial forces a new request at once.
        if (lastUpdate == null || (currentDate.time - lastUpdate.time) > 12 * 3600 * 1000 || units != _lastUnits.value) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val forecast = weatherRepository.getWeather(
                        position.latitude,
                        position.longitude,
                        units,
                        Locale.getDefault().language
                    )
                    // These values are posted, so the timestamp and units checked above change
                    // only after the main thread applies them.
                    _forecastMeteoData.postValue(forecast)
                    _lastUnits.postValue(units)
                    _lastUpdateMeteo.postValue(currentDate)
                } catch (e : Exception) {
                    Log.e(TAG, "error retrieving weather", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                }
        }
    }

    /**
     * Each access builds a new mapped LiveData, so observers should keep the instance they get.
     */
    val city: LiveData<City> get() = forecastMeteoData.map {
            it.city
        }

    /**
     * Null until both a date and a forecast are present; after that, the forecast's entry for that
     * date.
     */
    val dateForecast: LiveData<DayData?> get() =
        date.zipLiveData(forecastMeteoData).map {
            it.let { (date, forecastData) ->
                if (date == null || forecastData == null) null else forecastData.dayDataForDate(date)
            }
        }

    val visualDate: LiveData<CharSequence> get() =
            date.map {
                // Day resolution gives strings such as "Today" or "Tomorrow", relative to now.
                DateUtils.getRelativeTimeSpanString(it.time, Date().time, DateUtils.DAY_IN_MILLIS)
            }

    suspend fun lockDate(block: () -> Unit) {
        mutexDate.withLock {
            Log.d(TAG, "lock acquired")
            // block does not suspend, so it runs to completion while the mutex is held.
            block()
            Log.d(TAG, "end lock")
        }
    }

    fun toggleDayPart(isDay: Boolean) {
        // Does nothing when no day is loaded or when the day yields no visual info.
        monthModelManager.calendarModel.getDays().value?.let { day ->
            val visualInfo = day.visualInfo(getApplication(), monthModelManager.isNorthern)
            visualInfo?.let { info ->
                manualVisualInfo.tryEmit(if (isDay) info.asFirst() else info.asSecond())
            }
        }
    }

    fun updateDate(newDate : Date) {
        // postValue lets this be called off the main thread; observers see the new date once it is
        // dispatched.
        _date.postValue(newDate)
    }

    companion object {
        /**
         * Inside this class, this TAG shadows the package-level one.
         */
        private const val TAG = "TodayViewModel"
        /**
         * Equals 43,200,000 ms, the same twelve hours that fetchWeather writes out as a literal.
         */
        const val MIN_INTERVAL_UPDATE = 12 * 3600 * 1000
    }
}
