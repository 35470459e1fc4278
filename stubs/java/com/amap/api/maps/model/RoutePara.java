/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): a route's ends and
 * styles, kept and handed to the AMap app; that app is not rebuilt to plan it.
 */
package com.amap.api.maps.model;

public class RoutePara {
	private LatLng startPoint;
	private LatLng endPoint;
	private String startName;
	private String endName;
	private int drivingRouteStyle;
	private int transitRouteStyle;

	public void setStartPoint(LatLng startPoint) {
		this.startPoint = startPoint;
	}

	public void setEndPoint(LatLng endPoint) {
		this.endPoint = endPoint;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public void setDrivingRouteStyle(int style) {
		drivingRouteStyle = style;
	}

	public void setTransitRouteStyle(int style) {
		transitRouteStyle = style;
	}

	public LatLng getStartPoint() {
		return startPoint;
	}

	public LatLng getEndPoint() {
		return endPoint;
	}

	public String getStartName() {
		return startName;
	}

	public String getEndName() {
		return endName;
	}
}
