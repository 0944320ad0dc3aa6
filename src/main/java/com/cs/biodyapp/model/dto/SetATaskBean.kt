/*
 * Pairs an id with month numbers that Gson maps to the key monthsArray.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class SetATaskBean(
    @SerializedName("id") val id: Long,
    @SerializedName("monthsArray") val monthsOn: List<Int>
)
