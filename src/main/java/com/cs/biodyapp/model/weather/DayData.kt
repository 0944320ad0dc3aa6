/*
 * Models one day of forecast data read by Gson and adapts it to ForecastMeteoInfo: seconds become
 * milliseconds, the day temperature stands for the day, null rain or snow falls back to 0.0, and
 * the first weather entry gives the description and icon. String resources format the sun duration
 * and the icon URI.
 */
package com.cs.biodyapp.model.weather

import android.content.Context
import com.cs.biodyapp.R
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

data class DayData (
    val dt: Long = 0,
    val temp: Temperature = Temperature(),
    val sunrise: Long = 0,
    val sunset: Long = 0,
    @SerializedName(value = "pressure")
    val thePressure: Double = 0.0,
    @SerializedName(value = "humidity")
    val theHumidity: Int = 0,
    @SerializedName("rain")
    val theRain: Double? = 0.0,
    val weather: List<WeatherReadable> = emptyList(),
    val speed: Double = 0.0,
    val deg: Int = 0,
    val clouds: Int = 0,
    @SerializedName("snow")
    val theSnow: Double? = 0.0
): ForecastMeteoInfo {
    /**
     * dt is in epoch seconds, so multiplying by 1000 gives milliseconds, e.g. 1700000000 becomes
     * 1700000000000.
     */
    override val timeGMT: Long
        get() = dt*1000
    override val temperature: Double
        get() = temp.day
    override val cloudiness: Int
        get() = clouds
    override val windSpeed: Double
        get() = speed
    override val windDirection: Double
        get() = deg.toDouble()
    override val weatherCount: Int
        get() = weather.size
    /**
     * Needs at least one weather entry, because weather[0] throws on an empty list; weatherCount
     * lets callers check first.
     */
    override val weatherDescription: String
        get() = weather[0].description
    override val weatherIconName: String
        get() = weather[0].icon
    override val temperatureMax: Double
        get() = temp.max
    override val temperatureMin: Double
        get() = temp.min
    /**
     * Gson can store null here despite the default, so null reads as 0.0.
     */
    override val rain: Double
        get() = theRain ?: 0.0
    override val snow: Double
        get() = theSnow ?: 0.0
    override val humidity: Int
        get() = theHumidity
    override val pressure: Double
        get() = thePressure

    val localDate: LocalDate get() {
        // The date is taken in GMT, not the device's zone.
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(dt), ZoneId.of("GMT")).toLocalDate()
    }

    fun getSunDuration(context: Context): String {
        // Day length in seconds, e.g. 45000 gives 12 hours and 750 minutes, and 750 % 60 passes 30
        // as the minutes argument.
        val sunDurationSeconds = sunset-sunrise
        val sunDur = context.getString(
            R.string.duration,
            TimeUnit.SECONDS.toHours(sunDurationSeconds),
            TimeUnit.SECONDS.toMinutes(sunDurationSeconds) % 60
        )
        return sunDur
    }
    override fun getWeatherIconUri(context: Context): String {
        return context.getString(R.string.weather_icon_uri, weatherIconName)
    }
}
