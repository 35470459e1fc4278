/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here). startLocation()
 * takes the device's last known fix from Android's LocationManager (network provider first,
 * then GPS), fills city and address from android.location.Geocoder when it answers, and hands
 * the result to the listener at once. With no fix, the result carries a non-zero error code.
 * Unless the option asks for one fix only, it locates again every interval on the main thread
 * until stopLocation() or onDestroy().
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
	static final int ERROR_NO_FIX = 1;

	private final Context context;
	private final Geocoder geocoder;
	private AMapLocationListener listener;
	private AMapLocationClientOption option;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable again = new Runnable() {
		@Override
		public void run() {
			startLocation();
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context;
		this.geocoder = new Geocoder(context);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		handler.removeCallbacks(again);
		// queued before the answer, so that a stop inside the listener cancels it
		if (option != null && !option.isOnceLocation()) {
			handler.postDelayed(again, option.getInterval());
		}
		AMapLocation result = locate();
		if (listener != null) {
			listener.onLocationChanged(result);
		}
	}

	public void stopLocation() {
		handler.removeCallbacks(again);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (fix == null) {
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix == null) {
			return new AMapLocation(LocationManager.NETWORK_PROVIDER, ERROR_NO_FIX,
					"no location fix available");
		}
		AMapLocation result = new AMapLocation(fix);
		try {
			List<Address> addresses = geocoder.getFromLocation(
					fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				result.address = address.getAddressLine(0);
				result.city = address.getLocality();
			}
		} catch (Exception e) {
			// Geocoder did not answer: the fix goes out without an address
		}
		return result;
	}
}
