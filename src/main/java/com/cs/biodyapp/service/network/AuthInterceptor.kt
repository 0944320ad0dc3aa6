/*
 * Attaches the session's access token as a bearer Authorization header to outgoing OkHttp
 * requests, but leaves the authentication endpoints without one.
 */
package com.cs.biodyapp.service.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val sessionManager: SessionManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder  = chain.request().newBuilder()
        val pathSegments  = chain.request().url.pathSegments
        // Path segments are matched whole, so /api/login/x skips the header while /loginx still
        // gets it.
        if(!pathSegments.contains("login") && !pathSegments.contains("refresh-token")
            && !pathSegments.contains("signup") && !pathSegments.contains("forgotten") && !pathSegments.contains(
                "reset-password"
            )
        ) {
            // The header is taken from the first element of the token pair; when that is null, the
            // request goes out unauthenticated.
            sessionManager.getTokens().first?.let { tokens ->
                requestBuilder.header("Authorization", "Bearer $tokens")
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
