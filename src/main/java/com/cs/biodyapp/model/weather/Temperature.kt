/*
 * Holds one day's temperature readings, each defaulting to zero.
 */
package com.cs.biodyapp.model.weather

data class Temperature(
    val day: Double = 0.0,
    val min: Double = 0.0,
    val max: Double = 0.0,
    val night: Double = 0.0,
    val eve: Double = 0.0,
    val morn: Double = 0.0
)
