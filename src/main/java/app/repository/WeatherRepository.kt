/*
 * Passes a weather request straight to WeatherApi with coordinates, units and language unchanged;
 * no error is caught here, so failures reach the caller.
 */
package app.repository

import com.cs.biodyapp.model.weather.WeatherDto
import com.cs.biodyapp.service.network.WeatherApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WeatherRepository @Inject constructor(
    private val weatherApi: WeatherApi
) {
    suspend fun getWeather(latitude: Double, longitude: Double, units: String, langIso: String): WeatherDto =
        weatherApi.getWeather(latitude, longitude, units, langIso)
}
