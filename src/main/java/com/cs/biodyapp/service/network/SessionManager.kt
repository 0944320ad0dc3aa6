/*
 * Keeps the access and refresh tokens in a private "login" preferences file and mirrors them in
 * memory. The fields are loaded once at construction, and each save or clear then updates both
 * places. getTokens reads only the in-memory copy.
 */
package com.cs.biodyapp.service.network

import android.content.Context
import android.content.SharedPreferences

import com.cs.biodyapp.model.dto.auth.TokenResponse

class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("login", Context.MODE_PRIVATE)

    private var accessToken: String? = prefs.getString("user_access_token", null)
    private var refreshToken: String? = prefs.getString("user_refresh_token", null)

    companion object {
        private const val ACCESS_TOKEN_KEY = "user_access_token"
        private const val REFRESH_TOKEN_KEY = "user_refresh_token"
    }

    private fun saveTokens(accessToken: String, refreshToken: String) {
        // apply() writes asynchronously, but the fields below are set at once, so getTokens sees
        // the new values immediately.
        prefs.edit().apply {
            putString(ACCESS_TOKEN_KEY, accessToken)
            putString(REFRESH_TOKEN_KEY, refreshToken)
            apply()
        }
        this.accessToken = accessToken
        this.refreshToken = refreshToken
    }


    fun clear() {
        prefs.edit().apply {
            remove(ACCESS_TOKEN_KEY)
            remove(REFRESH_TOKEN_KEY)
            apply()
        }
        accessToken = null
        refreshToken = null
    }



    fun getTokens() = accessToken to refreshToken

    /**
     * Strips the "Bearer " prefix before storing: "Bearer abc" is kept as "abc", while a value
     * without the prefix is kept whole.
     */
    fun saveTokenResponse(tokenResponse: TokenResponse) = saveTokens(
        tokenResponse.accessToken.substringAfter("Bearer "),
        tokenResponse.refreshToken.substringAfter("Bearer ")
    )
}
