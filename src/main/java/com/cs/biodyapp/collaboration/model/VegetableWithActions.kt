/*
 * Gson-mapped vegetable data: the description comes from descriptionAction, the actions from
 * tasks, and planting conditions are optional and default to null.
 */
package com.cs.biodyapp.collaboration.model

import com.cs.biodyapp.model.collaboration.PlantingConditions
import com.google.gson.annotations.SerializedName

data class VegetableWithActions(
    @SerializedName("descriptionAction")
    val description: String = "",
    @SerializedName("tasks")
    val actions: List<ActionVegetable> = arrayListOf(),

    val conditions: PlantingConditions? = null
)
