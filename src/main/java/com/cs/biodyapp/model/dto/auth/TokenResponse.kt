/*
 * Gson reads the JSON keys token and refresh_token into these two tokens.
 */
package com.cs.biodyapp.model.dto.auth

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
