/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): one location
 * result, filled by AMapLocationClient from Android's own location and Geocoder. Error code 0
 * means a fix; otherwise getErrorInfo() says why there is none.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	int errorCode;
	String errorInfo;
	String city;
	String address;

	AMapLocation(Location fix) {
		super(fix);
	}

	AMapLocation(String provider, int errorCode, String errorInfo) {
		super(provider);
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
