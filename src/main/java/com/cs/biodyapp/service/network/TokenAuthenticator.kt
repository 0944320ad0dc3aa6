/*
 * Lets OkHttp recover from an authentication challenge by refreshing the tokens and retrying the
 * request. It reads the stored refresh token and calls AuthApi through safeApiCall. On success it
 * saves the new tokens and returns the request with a new Authorization header; otherwise it
 * returns null to give up.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.Resource
import com.cs.biodyapp.model.dto.auth.TokenResponse

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authApi: AuthApi,
    private val sessionManager: SessionManager
) : Authenticator {
    /**
     * runBlocking holds the OkHttp thread until the refresh call finishes, because authenticate
     * must return synchronously.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        when (val tokenResponse = refreshTokenInternal()) {
            is Resource.Success -> {
                sessionManager.saveTokenResponse(tokenResponse.value)
                // The header uses the access token as the server returned it, not the copy
                // SessionManager stored after stripping "Bearer ".
                response.request.newBuilder()
                    .header(
                        "Authorization",
                        tokenResponse.value.accessToken
                    )
                    .build()
            }
            else -> null
        }
    }

    private suspend fun refreshTokenInternal(): Resource<TokenResponse> {
        val refreshToken = sessionManager.getTokens().second
        // With no stored refresh token, no network call is made and the failure makes authenticate
        // return null.
        return if (refreshToken == null) {
            Resource.Failure(false)
        } else {
            safeApiCall {
                authApi.refreshToken(
                    "Bearer $refreshToken"
                )
            }
        }
    }
}
