/*
 * Read-only contract for one weather forecast entry: its GMT time, weather description and icon,
 * temperature range, wind, cloudiness, pressure, humidity, snow and rain values.
 */
package com.cs.biodyapp.collaboration.model;

import android.content.Context;

public interface ForecastMeteoInfo {

	public long getTimeGMT();

	public int getWeatherCount();
	
	public String getWeatherDescription();
									   
	public String getWeatherIconName();

	public String getWeatherIconUri(Context context);
	
	public double getTemperature();
	
	public double getTemperatureMin();
	
	public double getTemperatureMax();
	
	public double getWindDirection();
	
	public double getWindSpeed();
	
	public int getCloudiness();
	
	public double getPressure();
	
	public int getHumidity();
	
	public double getSnow();
	
	public double getRain();
}
