/*
 * Names a city by id and pairs it with weather coordinates.
 */
package com.cs.biodyapp.collaboration.model

import com.cs.biodyapp.model.weather.LatLngWeather

data class City(
    val id: Long = 0,
    val name: String = "",
    val coord: LatLngWeather = LatLngWeather()
)
