/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): the my-location
 * layer's colours, kept only; nothing draws the layer.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
	private int strokeColor;
	private int radiusFillColor;

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}
}
