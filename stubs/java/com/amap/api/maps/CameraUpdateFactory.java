/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): makes camera
 * updates.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
