/*
 * Describes one photo: date, coordinates, comment, author name, filename and like count, each
 * mapped by Gson to a photo_-prefixed JSON key.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves absent
 * keys at 0 or null; likes alone is var.
 */
data class PhotoDto(
    @SerializedName("photo_date") val dateCreated: Long = 0L,
    @SerializedName("photo_latitude") val latitude: Double? = null,
    @SerializedName("photo_longitude") val longitude: Double? = null,
    @SerializedName("photo_comment") val description: String? = null,
    @SerializedName("photo_user_name") val username: String? = null,
    @SerializedName("photo_filename") val filename: String? = null,
    @SerializedName("photo_likes") var likes: Long = 0L,
    @SerializedName("photo_id") val id: Long = 0L)
