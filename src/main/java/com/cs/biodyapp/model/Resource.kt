package com.cs.biodyapp.model

import okhttp3.ResponseBody

/**
 * The state of a resource. Success can be initialized
 * with a [value]. Failure can contain a boolean [isNetworkError] if
 * it's a network failure and an optional [errorCode] and [errorBody]
 */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int? = null,
        val errorBody: ResponseBody? = null
    ) : Resource<Nothing>()

    /**
     * Loading and Failure extend Resource<Nothing>, so through out T they fit any Resource<T>.
     */
    object Loading : Resource<Nothing>()
}
