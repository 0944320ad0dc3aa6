/*
 * Lets callers read one forecast entry without knowing the class that holds it.
 */
package com.cs.biodyapp.model.weather

import android.content.Context

/**
 * Read-only view of one forecast entry.
 */
interface ForecastMeteoInfo {
    val timeGMT: Long
    val temperature: Double
    val temperatureMin: Double
    val temperatureMax: Double
    val weatherIconName: String
    /**
     * A function rather than a property, because building the icon address needs a Context.
     */
    fun getWeatherIconUri(context: Context): String
    val windSpeed: Double
    val windDirection: Double
    val humidity: Int
    val pressure: Double
    val cloudiness: Int
    val rain: Double
    val snow: Double
    val weatherCount: Int
    val weatherDescription: String
}
