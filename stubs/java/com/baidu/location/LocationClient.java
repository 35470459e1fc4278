/*
 * Stand-in for the Baidu location SDK (a device service, not rebuilt here). start() takes the
 * device's last known fix from Android's LocationManager (network provider first, then GPS),
 * fills address, province and city from android.location.Geocoder when it answers, and hands
 * the result to the registered listeners. With no fix at all, latitude and longitude stay
 * Double.MIN_VALUE.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Geocoder geocoder;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private String ak;

	public LocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setAK(String ak) {
		this.ak = ak;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		BDLocation result = locate();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(result);
		}
	}

	public void stop() {
		// each start() gives one result; nothing keeps running to stop
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		android.location.Location fix = null;
		try {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			result.locType = BDLocation.TypeNetWorkLocation;
			if (fix == null) {
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				result.locType = BDLocation.TypeGpsLocation;
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix == null) {
			result.locType = 0;
			return result;
		}
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		try {
			List<Address> addresses = geocoder.getFromLocation(
					fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				result.addrStr = address.getAddressLine(0);
				result.province = address.getAdminArea();
				result.city = address.getLocality();
			}
		} catch (Exception e) {
			// Geocoder did not answer: the fix goes out without an address
		}
		return result;
	}
}
