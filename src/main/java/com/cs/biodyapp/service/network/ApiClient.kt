/*
 * Builds Retrofit service proxies for the app's backend and for external hosts. buildApi first
 * creates a separate AuthApi whose client has AuthInterceptor but no authenticator, and wraps it
 * in a TokenAuthenticator. It then builds the requested API on a client carrying both, so a
 * failing refresh call cannot itself trigger another refresh. External APIs get a bare client and
 * only the Gson converter.
 */
package com.cs.biodyapp.service.network

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The getter runs on every access, so setting the system property biodyapp.api.url changes the
 * backend for clients built afterwards.
 */
val baseUrl: String get() = System.getProperty("biodyapp.api.url") ?: "https://app.example/LuneEtJardin/"

class ApiClient {
    /**
     * Every Gson converter here shares this instance, so Date fields are parsed and written in a
     * day-month-year hours-minutes-seconds pattern.
     */
    private val gson = GsonBuilder().setDateFormat("dd-MM-yyyy HH:mm:ss").create()

    companion object {
        private const val TIMEOUT = 60L
    }

    private fun buildTokenApi(sessionManager: SessionManager): AuthApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(getRetrofitClient(sessionManager = sessionManager))
        .addConverterFactory(NullOnEmptyConverterFactory)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(AuthApi::class.java)

    private fun getRetrofitClient(
        authenticator: Authenticator? = null,
        sessionManager: SessionManager
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(sessionManager))
        .apply {
            authenticator?.let {
                authenticator(it)
            }
            // Inside apply the builder is not an Interceptor, so this call resolves to the class's
            // own addInterceptor hook rather than OkHttp's method.
            addInterceptor(this)
        }
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .build()

    private fun getExternalRetrofitClient(): OkHttpClient = OkHttpClient.Builder()
        .apply {
            addInterceptor(this)
        }
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .build()

    private fun addInterceptor(builder: OkHttpClient.Builder) {
        // No additional interceptors are registered.
    }

    /**
     * Converters are tried in order. NullOnEmptyConverterFactory wraps whichever later factory
     * handles the type, and scalars come before Gson so String and primitive bodies are not parsed
     * as JSON.
     */
    fun <Api> buildApi(api: Class<Api>, sessionManager: SessionManager): Api {
        val tokenAuthenticator = TokenAuthenticator(buildTokenApi(sessionManager), sessionManager)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getRetrofitClient(tokenAuthenticator, sessionManager))
            .addConverterFactory(NullOnEmptyConverterFactory)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(api)
    }

    fun <Api> buildExternalApi(api: Class<Api>, baseUrl: String): Api =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getExternalRetrofitClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(api)
}
