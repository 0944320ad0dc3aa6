/*
 * Holds a latitude and longitude pair, each defaulting to 0.0.
 */
package com.cs.biodyapp.model.weather

data class LatLngWeather(
    val lat: Double = 0.0,
    val lon: Double= 0.0,
)
