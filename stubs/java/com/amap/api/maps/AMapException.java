/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): the SDK's checked
 * exception.
 */
package com.amap.api.maps;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
