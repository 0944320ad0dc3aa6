/*
 * Holds the photo list that Gson reads from the JSON key photosList.
 */
package com.cs.biodyapp.model.dto

import com.google.gson.annotations.SerializedName

data class PhotosDto(
    @SerializedName("photosList") val photoList: List<PhotoDto>
)
