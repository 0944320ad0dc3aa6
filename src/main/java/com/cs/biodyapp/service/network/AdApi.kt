/*
 * Declares the Retrofit call that fetches an ad for a user by country, language, resolution,
 * display mode and token id. platform is sent as "android" unless the caller overrides it.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.dto.AdDto

import retrofit2.http.GET
import retrofit2.http.Query

interface AdApi {
    @GET("adservice/ads")
    suspend fun getAdForUser(
        @Query("country") countryIso: String,
        @Query("lang") langIso: String,
        @Query("res") resolution: String,
        @Query("displayMode") displayMode: String,
        @Query("tokenId") tokenId: String,
        @Query("platform") platform: String = "android"
    ): AdDto?
}
