/*
 * Maps one day of a daily forecast, read by Gson, onto ForecastMeteoInfo. SerializedName fields
 * hold the pressure, humidity, rain and snow keys apart from the interface getters of the same
 * meaning. Temperature getters read the nested Temperature, and weather getters read the first
 * weather entry.
 */
package com.cs.biodyapp.collaboration.model

import android.content.Context

import com.cs.biodyapp.R
import com.cs.biodyapp.model.weather.Temperature
import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

data class DayData(
    val dt: Long = 0,
    val temp: Temperature = Temperature(),
    val sunrise: Long = 0,
    val sunset: Long = 0,
    @SerializedName("pressure") val thePressure: Double = .0,
    @SerializedName("humidity") val theHumidity: Int = 0,
    @SerializedName("rain") val theRain: Double? = .0,
    val weather: List<WeatherReadable> = listOf(),
    val speed: Double = .0,
    val deg: Int = 0,
    val clouds: Int = 0,
    @SerializedName("snow") val theSnow: Double? = .0,
) : ForecastMeteoInfo {
    override fun getCloudiness(): Int = clouds

    override fun getHumidity(): Int = theHumidity

    override fun getPressure(): Double = thePressure

    /**
     * Rain and snow may be missing from the JSON, so null becomes 0.0.
     */
    override fun getRain(): Double = theRain ?: .0

    override fun getSnow(): Double = theSnow ?: .0

    fun getSunDuration(context: Context): String {
        // Example: sunrise 21600 and sunset 64800 give 43200 seconds, which is 12 hours and 0
        // minutes, formatted by the duration string resource.
        val duration: Long = sunset - sunrise
        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes: Long = TimeUnit.SECONDS.toMinutes(duration) % 60
        return context.getString(R.string.duration, hours, minutes)
    }

    override fun getTemperature(): Double = temp.day

    override fun getTemperatureMax(): Double = temp.max

    override fun getTemperatureMin(): Double = temp.min

    /**
     * dt is in seconds, and multiplying it by 1000 gives milliseconds.
     */
    override fun getTimeGMT(): Long = dt * 1000

    override fun getWeatherCount(): Int = weather.size

    /**
     * Reads the first entry, so the weather list must not be empty.
     */
    override fun getWeatherDescription(): String = weather[0].description

    override fun getWeatherIconName(): String = weather[0].icon

    override fun getWeatherIconUri(context: Context): String =
        context.getString(R.string.weather_icon_uri,
            weatherIconName)

    override fun getWindDirection(): Double = deg.toDouble()

    override fun getWindSpeed(): Double = speed
}
