/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): what a new marker
 * is made from.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
	BitmapDescriptor icon;
	boolean draggable;
	String title;
	LatLng position;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}
}
