/*
 * Stand-in for the Baidu location SDK (a device service, not rebuilt here): the listener
 * LocationClient calls with each result.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
