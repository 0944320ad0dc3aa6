/*
 * Wraps one photo id, which Gson maps to the JSON key photo_id.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class LikePhotoDto(@SerializedName("photo_id") val id: Long)
