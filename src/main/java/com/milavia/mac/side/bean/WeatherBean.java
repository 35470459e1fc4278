/*
 * Serializable holder for a single weather string.
 */
package com.milavia.mac.side.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String weather;

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}
}
