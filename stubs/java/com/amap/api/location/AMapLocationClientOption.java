/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): the options it is
 * given are kept; the client reads whether to locate once and the interval between fixes.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private boolean needAddress;
	private boolean onceLocation;
	private boolean mockEnable;
	private boolean wifiActiveScan;
	private long interval;

	public void setLocationMode(AMapLocationMode mode) {
		locationMode = mode;
	}

	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
	}

	public void setMockEnable(boolean mockEnable) {
		this.mockEnable = mockEnable;
	}

	public void setWifiActiveScan(boolean wifiActiveScan) {
		this.wifiActiveScan = wifiActiveScan;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public boolean isOnceLocation() {
		return onceLocation;
	}

	public long getInterval() {
		return interval;
	}
}
