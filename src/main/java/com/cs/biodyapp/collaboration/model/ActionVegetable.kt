/*
 * Carries a vegetable's monthly integer values, its rating and vote total, and a mutable change
 * flag.
 */
package com.cs.biodyapp.collaboration.model

data class ActionVegetable(
    val id: Long = 0,
    val name: String = "",
    var months: List<Int>,
    var hasChanges: Boolean = false,
    val rating: Int = 0,
    val totalVoted: Int = 0,
)
