/*
 * Holds a vegetable's integer month list, rating and vote total, with a mutable change flag.
 */
package com.cs.biodyapp.model.collaboration

data class ActionVegetable(
    val id: Long = 0,
    val name: String = "",
    var months: MutableList<Int>,
    var hasChanges: Boolean = false,
    val rating: Int = 0,
    val totalVoted: Int = 0
)
