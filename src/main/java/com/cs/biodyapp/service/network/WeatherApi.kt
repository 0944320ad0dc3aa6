/*
 * Declares a Retrofit GET for a daily forecast by coordinates, which by default asks for seven
 * days as JSON.
 */
package com.cs.biodyapp.service.network

import com.cs.biodyapp.model.weather.WeatherDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface WeatherApi {
  /**
   * units and lang are passed to the query unchanged, and the x-api-key header is sent on every
   * call.
   */
  @GET("2.5/forecast/daily")
  suspend fun getWeather(
    @Query("lat") latitude: Double,
    @Query("lon") longitude: Double,
    @Query("units") units: String,
    @Query("lang") langIso: String,
    @Query("cnt") cnt: Int = 7,
    @Query("mode") mode: String = "json",
    @Header("x-api-key") apiKeyWeather: String = "YOUR_WEATHER_API_KEY"
  ): WeatherDto
}
