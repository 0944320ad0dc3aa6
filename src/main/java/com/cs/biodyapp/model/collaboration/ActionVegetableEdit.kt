/*
 * Edit form of ActionVegetable that holds its months as booleans and drops the rating.
 */
package com.cs.biodyapp.model.collaboration

import app.calendar.toThresholdFlags

data class ActionVegetableEdit(
    val id: Long = 0,
    val name: String = "",
    var months: List<Boolean> = mutableListOf(),
    var hasChanges: Boolean = false,
    val totalVoted: Int = 0
) {
    /**
     * Months pass through toThresholdFlags with the given threshold and the source's totalVoted;
     * hasChanges always starts false.
     */
    constructor(actionVegetable: ActionVegetable, threshold: Float) : this(
        actionVegetable.id,
        actionVegetable.name,
        actionVegetable.months.toThresholdFlags(threshold, actionVegetable.totalVoted),
        false,
        actionVegetable.totalVoted
    )
}
