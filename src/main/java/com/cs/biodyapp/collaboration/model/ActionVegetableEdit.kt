/*
 * Editable form of a vegetable in which each month is a Boolean flag instead of an integer value,
 * built from an ActionVegetable through the secondary constructor.
 */
package com.cs.biodyapp.collaboration.model

import com.cs.biodyapp.collaboration.extension.monthsToFlags

data class ActionVegetableEdit(
    val id: Long = 0,
    val name: String = "",
    var months: List<Boolean> = mutableListOf(),
    var hasChanges: Boolean = false,
    val totalVoted: Int = 0,
    ) {

    /**
     * Derives the flags with monthsToFlags from the monthly values, the vote threshold and the
     * vote total; rating is not carried over and hasChanges starts false.
     */
    constructor(actionVegetable: ActionVegetable, minRateToVote: Float) :
            this(
                id = actionVegetable.id,
                name = actionVegetable.name,
                months = monthsToFlags(actionVegetable.months, minRateToVote, actionVegetable.totalVoted),
                hasChanges = false,
                totalVoted = actionVegetable.totalVoted
            )
}
