/*
 * Vegetable holder whose description and actions use the JSON keys descriptionAction and tasks in
 * Gson, with optional planting conditions.
 */
package com.cs.biodyapp.model.collaboration

import com.google.gson.annotations.SerializedName

data class VegetableWithActions(@SerializedName("descriptionAction") val description: String = "",
                                @SerializedName("tasks") val actions: List<ActionVegetable> = ArrayList(),
                                val conditions: PlantingConditions? = null)
