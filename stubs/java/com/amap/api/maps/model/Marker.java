/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): a marker's kept
 * state. The map that makes the marker shows its icon and info window, so those calls are
 * left to it.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public abstract class Marker {
	protected final Bitmap icon;
	private final LatLng position;
	private String title;
	private boolean draggable;
	private boolean perspective;
	private int period;

	protected Marker(MarkerOptions options) {
		icon = options.icon == null ? null : options.icon.bitmap;
		position = options.position;
		title = options.title;
		draggable = options.draggable;
	}

	public abstract void showInfoWindow();

	public abstract void hideInfoWindow();

	public abstract boolean isInfoWindowShown();

	public abstract void remove();

	public abstract void destroy();

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void setPerspective(boolean perspective) {
		this.perspective = perspective;
	}

	public void setPeriod(int period) {
		this.period = period;
	}
}
