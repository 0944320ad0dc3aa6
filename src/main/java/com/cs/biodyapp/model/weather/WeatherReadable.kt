/*
 * Holds one weather condition's id, labels and icon, all empty by default.
 */
package com.cs.biodyapp.model.weather

data class WeatherReadable(
    val id: Long = 0,
    val main: String = "",
    val description: String = "",
    val icon: String =  ""
)
