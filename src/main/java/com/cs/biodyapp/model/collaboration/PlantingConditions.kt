/*
 * Holds three integer measures and a condition string, all required, with no defaults.
 */
package com.cs.biodyapp.model.collaboration

data class PlantingConditions(
    val cmDifference: Int,
    val monthsDuration: Int,
    val height: Int,
    val condition: String
)
