package com.cs.biodyapp.model.weather;

import android.content.Context;

/**
 * Read-only view of one forecast entry.
 */
public interface ForecastMeteoInfo {
    long getTimeGMT();
    double getTemperature();
    double getTemperatureMin();
    double getTemperatureMax();
    String getWeatherIconName();
    /**
     * Unlike getWeatherIconName, resolving the icon URI needs a Context.
     */
    String getWeatherIconUri(Context context);
    double getWindSpeed();
    double getWindDirection();
    int getHumidity();
    double getPressure();
    int getCloudiness();
    double getRain();
    double getSnow();
    int getWeatherCount();
    String getWeatherDescription();
}
