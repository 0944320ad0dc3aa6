/*
 * Declares the photo endpoints: fetching a given number of photos for a country, liking one, and
 * uploading one as a multipart request.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.dto.LikePhotoDto
import com.cs.biodyapp.model.dto.PhotosDto

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface PhotoApi {
    @GET("rest/get_photos_by_coordinates")
    suspend fun getPhotosByCoordinates(
        @Query("user_country_iso") country: String,
        @Query("photo_quantity") quantity: Int,
    ): PhotosDto

    @PUT("rest/like_photo")
    suspend fun likePhoto(@Body photoDto: LikePhotoDto): Response<Unit>

    /**
     * Each extra field becomes its own named part. Retrofit omits parts whose value is null, so
     * comment, position, email and user name may be left out, while the file and country are
     * always sent.
     */
    @Multipart
    @POST("rest/send_photo")
    suspend fun sendPhoto(
        @Part filePart: MultipartBody.Part,
        @Part("photo_comment") comment: String?,
        @Part("photo_latitude") latitude: Double?,
        @Part("photo_longitude") longitude: Double?,
        @Part("photo_user_email") email: String?,
        @Part("photo_user_name") username: String?,
        @Part("photo_country_iso") country: String
    ): Response<Unit>
}
