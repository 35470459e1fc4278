/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): the map's UI
 * switches, kept only; there are no compass or zoom controls to show.
 */
package com.amap.api.maps;

public class UiSettings {
	private boolean compassEnabled;
	private boolean zoomControlsEnabled = true;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}
}
