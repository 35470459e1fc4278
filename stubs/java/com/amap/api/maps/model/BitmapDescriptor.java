/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): holds a marker
 * icon's bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
