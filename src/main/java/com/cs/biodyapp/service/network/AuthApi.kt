/*
 * Declares the backend's authentication endpoints. Login, refresh and reset return a
 * TokenResponse. Calls that only need the outcome return Response<Unit>, so callers read the
 * status code without parsing a body.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.dto.RecoverAccountDto
import com.cs.biodyapp.model.dto.RegisterUserBean
import com.cs.biodyapp.model.dto.ResetPasswordDto
import com.cs.biodyapp.model.dto.auth.LoginRequest
import com.cs.biodyapp.model.dto.auth.TokenResponse
import com.cs.biodyapp.model.dto.auth.User

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {
    /**
     * The caller supplies the whole header value. TokenAuthenticator passes the stored refresh
     * token prefixed with "Bearer ".
     */
    @POST("authentication/refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") refreshToken: String?
    ): TokenResponse

    @POST("authentication/login/email")
    suspend fun login(@Body loginRequest: LoginRequest): TokenResponse?

    @POST("authentication/login/{provider}")
    suspend fun loginWithProvider(
        @Header(value = "X-ID-TOKEN") tokenId: String,
        @Path("provider") provider: String,
        @Body signupRequest: RegisterUserBean
    ): TokenResponse?

    @POST("authentication/signup")
    suspend fun signup(@Body signupRequest: RegisterUserBean): Response<Unit>

    /**
     * Nullable so that an empty body can come back as null when the Retrofit instance includes
     * NullOnEmptyConverterFactory.
     */
    @GET("authentication/isLogged")
    suspend fun isLogged(): User?

    @POST("authentication/logout")
    suspend fun logout(): Response<Unit>

    @POST("authentication/forgotten")
    suspend fun recoverAccount(@Body recoverAccountDto: RecoverAccountDto): Response<Unit>

    @POST("authentication/reset")
    suspend fun resetPassword(@Body resetPasswordDto: ResetPasswordDto): TokenResponse
}
