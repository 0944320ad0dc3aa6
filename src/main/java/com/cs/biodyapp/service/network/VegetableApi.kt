/*
 * Declares the collaborative plant endpoints: listing plants for a language, reading one plant's
 * details, and reading or planning its tasks near a position. The language always travels as a
 * path segment, while latitude and longitude go as query parameters.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.model.collaboration.VegetableDetails
import com.cs.biodyapp.model.collaboration.VegetableWithActions
import com.cs.biodyapp.model.dto.SetATaskBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VegetableApi {

    @GET("collab/plants/{lang}")
    suspend fun listVegetables(
        @Path("lang") langIso: String
    ): List<SimpleVegetable>

    @GET("collab/plant/{plantId}/details/{lang}")
    suspend fun fetchVegetableDetails(
        @Path("plantId") plantId: Long,
        @Path("lang") langIso: String
    ): VegetableDetails

    /**
     * distance is sent as 1000.0 when the caller passes none.
     */
    @GET("collab/plant/{plantId}/tasks/{lang}")
    suspend fun fetchVegetableActions(
        @Path("plantId") plantId: Long,
        @Path("lang") langIso: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("distance") distance: Double = 1000.0
    ): VegetableWithActions

    /**
     * Posts the given tasks as the request body and returns the plant with its actions as the
     * server then reports them.
     */
    @POST("collab/plant/{plantId}/tasks/months/lang/{lang}")
    suspend fun planTasksByMonth(
        @Path("plantId") plantId: Long,
        @Path("lang") langIso: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Body tasks: List<SetATaskBean>
    ): VegetableWithActions
}
