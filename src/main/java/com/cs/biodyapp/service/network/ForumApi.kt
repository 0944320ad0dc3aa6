/*
 * Declares the forum endpoints for labels, categories, threads, posts, unread counts and photo
 * upload. Language-dependent lists take a lang query, and posts are looked up by thread id. Thread
 * listing is paged by limit and offset.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.dto.SendMessageBean
import com.cs.biodyapp.model.dto.UnreadResponse
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Label
import com.cs.biodyapp.model.forum.Post

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ForumApi {
    @GET("forum/labels")
    suspend fun getLabels(
        @Query("lang") lang: String
    ): List<Label>

    @GET("forum/categories")
    suspend fun getCategories(
        @Query("lang") lang: String
    ): List<Category>

    @GET("forum/posts")
    suspend fun getPosts(
        @Query("threadId") threadId: Long
    ): List<Post>

    @POST("forum/post")
    suspend fun createPost(
        @Query("threadId") threadId: Long,
        @Body sendMessageBean: SendMessageBean
    ): Post

    /**
     * Without explicit paging arguments the first 39 threads are requested. The next pages use
     * offset 39, then 78.
     */
    @GET("forum/threads")
    suspend fun allThreadsByCategory(
        @Query("category") category: Long,
        @Query("limit") limit: Int = 39,
        @Query("offset") offset: Int = 0
    ): List<ForumThread>

    @GET("forum/unread")
    suspend fun getUnreadCount(
        @Query("lang") lang: String
    ): UnreadResponse


    @POST("forum/thread")
    suspend fun createThread(@Body thread: ForumThread): ForumThread

    /**
     * Unlike the other calls this is not suspending: it returns a Call<String> that the caller
     * must execute or enqueue. The String body needs a scalars converter, such as the one buildApi
     * adds.
     */
    @Multipart
    @POST("forum/photo")
    fun uploadPhoto(@Part filePart: MultipartBody.Part): Call<String>

    @DELETE("forum/thread")
    suspend fun deleteThread(@Query("threadId") threadId: Long): Response<Unit>

    /**
     * The Kotlin parameter idPost is sent as the postId query parameter.
     */
    @DELETE("forum/post")
    suspend fun deletePost(@Query("postId") idPost: Long): Response<Unit>
}
