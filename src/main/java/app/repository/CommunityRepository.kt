/*
 * Wraps the photo API for the community feed: fetching photos for the device's country, liking a
 * photo by id, and uploading a photo file with optional metadata as a multipart request.
 */
package app.repository

import com.cs.biodyapp.model.dto.LikePhotoDto
import com.cs.biodyapp.model.dto.PhotosDto
import com.cs.biodyapp.service.network.PhotoApi
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

@Singleton
class CommunityRepository
@Inject constructor(
    private val communityApi: PhotoApi
) {
    suspend fun getPhotos(): PhotosDto {
        // The country code of the default locale, such as "FR" for a French locale, is sent as the
        // country filter.
        val lang = Locale.getDefault().country
        return communityApi.getPhotosByCoordinates(
            country = lang,
            quantity = 30
        )
    }

    suspend fun likePhoto(photoId: Long): Response<Unit> {
        val likePhotoDto = LikePhotoDto(photoId)
        return communityApi.likePhoto(likePhotoDto)
    }

    suspend fun uploadPhoto(
        photoFile: File,
        comment: String?,
        latitude: Double?,
        longitude: Double?,
        username: String?,
        email: String?,
        countryIso: String
    ): Response<Unit> {
        // The file is streamed under the form field "photo_fileStream" with its own name and a
        // generic image type.
        val multipartBody = MultipartBody.Part.createFormData("photo_fileStream", photoFile.name,
                    photoFile.asRequestBody("image/*".toMediaType())
                )
        // Email is passed before username, the reverse of this method's own parameter order.
        return communityApi.sendPhoto(multipartBody, comment, latitude, longitude,  email, username, countryIso)
    }
}
