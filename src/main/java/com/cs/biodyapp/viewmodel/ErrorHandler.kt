/*
 * Maps a failed server call onto one ErrorHandler callback: an HttpException or an unsuccessful
 * Response goes by status code, a socket timeout becomes timeout, any other IOException becomes
 * noConnection, and anything else becomes unknownError with the caller's string resource. The
 * handleError, handleGeneralException and handleResponse variants only forward to handle or to the
 * Response overload.
 */
package com.cs.biodyapp.viewmodel

import androidx.annotation.StringRes
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Told what went wrong with a server request: one method per HTTP status the app tells apart,
 * plus no connection, timeout and anything else.
 */
interface ErrorHandler {
    fun badRequest()
    fun conflict()
    fun forbidden()
    fun noConnection()
    fun notFound()
    fun serverUnavailable()
    fun timeout()
    fun unauthorized()
    fun unknownError(@StringRes messageRes: Int, e: Exception)

    companion object {
        // SocketTimeoutException is itself an IOException, so it must be tested before IOException
        // or a timeout would be reported as no connection.
        fun handle(@StringRes errorRes: Int, e: Exception, errorHandler: ErrorHandler) = when (e) {
            is HttpException -> handleCode(errorRes, e.code(), e, errorHandler)
            is SocketTimeoutException -> errorHandler.timeout()
            is IOException -> errorHandler.noConnection()
            else -> errorHandler.unknownError(errorRes, e)
        }

        fun handleError(@StringRes errorRes: Int, e: Exception, errorHandler: ErrorHandler) =
            handle(errorRes, e, errorHandler)

        fun handleGeneralException(@StringRes errorRes: Int, e: Exception, errorHandler: ErrorHandler) =
            handle(errorRes, e, errorHandler)

        /**
         * A successful response runs success; any other goes to the handler by its status.
         */
        fun handleError(@StringRes errorRes: Int, response: Response<*>, errorHandler: ErrorHandler, success: (() -> Unit)? = null) {
            // A successful response with no success lambda does nothing.
            if (response.isSuccessful) success?.invoke()
            else handleCode(errorRes, response.code(), HttpException(response), errorHandler)
        }

        fun handleResponse(@StringRes errorRes: Int, response: Response<*>, errorHandler: ErrorHandler, success: () -> Unit) =
            handleError(errorRes, response, errorHandler, success)

        // Checked top-down: 503 goes to serverUnavailable, and 418 goes to unknownError with
        // errorRes.
        private fun handleCode(errorRes: Int, code: Int, e: Exception, errorHandler: ErrorHandler) = when (code) {
            400 -> errorHandler.badRequest()
            401 -> errorHandler.unauthorized()
            403 -> errorHandler.forbidden()
            404 -> errorHandler.notFound()
            // 408 and 504 both mean a timeout; this branch comes before the 500..599 range, so 504
            // never reaches serverUnavailable.
            408, 504 -> errorHandler.timeout()
            409 -> errorHandler.conflict()
            in 500..599 -> errorHandler.serverUnavailable()
            else -> errorHandler.unknownError(errorRes, e)
        }
    }
}
