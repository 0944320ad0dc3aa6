/*
 * A plain weather record whose fields default to zero or to empty strings.
 */
package com.cs.biodyapp.collaboration.model

data class WeatherReadable(
    val id: Long = 0,
    val main: String = "",
    val description: String = "",
    val icon: String = ""
)
