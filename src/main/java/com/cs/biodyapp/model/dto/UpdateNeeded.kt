/*
 * Wraps a single Boolean that Gson reads and writes under the key needUpdate.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class UpdateNeeded(
    @SerializedName ("needUpdate")
    val needUpdate: Boolean)
