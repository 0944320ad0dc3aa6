/*
 * Forwards forum operations to the forum API: categories and labels by language, threads by
 * category, posts by thread, plus creating, updating and deleting content. Most calls are
 * suspending pass-throughs, while photo upload runs a blocking call and turns an empty response
 * body into an HttpException.
 */
package app.repository

import com.cs.biodyapp.model.dto.SendMessageBean
import com.cs.biodyapp.model.forum.Category
import com.cs.biodyapp.model.forum.ForumThread
import com.cs.biodyapp.model.forum.Label
import com.cs.biodyapp.model.forum.Post
import com.cs.biodyapp.service.network.ForumApi
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Response

@Singleton
class ForumRepository
@Inject constructor(
    private val forumApi: ForumApi
) {
    // Updating goes through the API's createThread call, and the thread returned by the server is
    // handed back.
    suspend fun updateThread(thread: ForumThread): ForumThread {
        return forumApi.createThread(thread)
    }

    suspend fun deletePost(idPost: Long): Response<Unit> {
        return forumApi.deletePost(idPost)
    }

    // Unlike deletePost, nothing from the API call is returned to the caller.
    suspend fun deleteThread(idThread: Long) {
        forumApi.deleteThread(idThread)
    }

    suspend fun getCategories(lang: String): List<Category> {
        return forumApi.getCategories(lang)
    }

    suspend fun getLabels(lang: String): List<Label> {
        return forumApi.getLabels(lang)
    }

    suspend fun getPosts(threadId: Long): List<Post> {
        return forumApi.getPosts(threadId)
    }

    suspend fun getThreads(categoryId: Long): List<ForumThread> {
        return forumApi.allThreadsByCategory(categoryId)
    }

    // Runs the call synchronously with execute, so it blocks the calling thread until the upload
    // finishes.
    @Throws(IOException::class)
    fun uploadPhoto(photoFile: File): String {
        val multipartBody = MultipartBody.Part.createFormData("photo_fileStream", photoFile.name,
            photoFile.asRequestBody("image/*".toMediaType())
        )
        val response = forumApi.uploadPhoto(multipartBody).execute()
        // A null body is raised as an HttpException built from the response's status code and
        // error body.
        return response.body() ?: throw HttpException(
            Response.error<String>(
                response.code(),
                response.errorBody()!!
            )
        )
    }

    suspend fun createPost(idThread: Long, sendMessageBean: SendMessageBean): Post {
        return forumApi.createPost(idThread, sendMessageBean)
    }

    companion object
}
