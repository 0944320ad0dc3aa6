/*
 * Runs a suspending API call on the IO dispatcher and wraps either its value or any thrown error
 * in a Resource.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun <T> safeApiCall(call: suspend () -> T): Resource<T> = withContext(Dispatchers.IO) {
    try {
        Resource.Success(call.invoke())
    } catch (throwable: Throwable) {
        // An HTTP error keeps its status code and error body, with the flag set to false; any
        // other throwable gives the flag true and no code or body.
        when (throwable) {
            is HttpException -> Resource.Failure(
                false,
                throwable.code(),
                throwable.response()?.errorBody()
            )
            else -> Resource.Failure(true, null, null)
        }
    }
}
