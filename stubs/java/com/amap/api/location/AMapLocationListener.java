/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): receives
 * AMapLocationClient's results.
 */
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
