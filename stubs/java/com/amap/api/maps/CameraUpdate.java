/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): a camera move,
 * holding the camera position the map takes on.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
