/*
 * Holds a city's id, name, coordinates and country; every field has a default.
 */
package com.cs.biodyapp.model.weather

data class City(
    val id: Long = 0,
    val name: String = "",
    val coord: LatLngWeather = LatLngWeather(lat = 0.0, lon = 0.0),
    val country: String = "",
)
