/*
 * Wraps the Baidu location client to get a single fix and broadcast it inside the app. The
 * singleton registers itself as listener and sets its options once, so setMapKey must be called
 * before the first getInstance for the key to take effect. After start, the first result stops the
 * client and sends a GET_LOCATION broadcast with isSuccess. On success it also saves the
 * coordinates and, for network fixes, the city and province to shared preferences.
 */
package com.zentezo.yellowpage.location;

import android.content.Context;
import android.content.Intent;

import com.zentezo.yellowpage.config.YellowPageSharePreferences;
import com.zentezo.yellowpage.main.App;
import com.zentezo.yellowpage.utils.ApplicationUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils implements BDLocationListener {
	private Context mContext;
	private BDLocation mBDLoc;
	private Location mLocation;
	private static LocationUtils locationUtils;
	public LocationClient mLocationClient = null;
	
	private static String key= "xxxx";
	public static void setMapKey(String mapkey){
		key=mapkey;
	}

	public static LocationUtils getInstance(Context context) {
		if (locationUtils == null) {
			// The first caller's context is kept; later contexts are ignored.
			locationUtils = new LocationUtils(context);
		}
		return locationUtils;
	}

	public LocationUtils(Context context) {
		this.mContext = context;
		initBaiduConfig();
	}

	public void initBaiduConfig() {
		mLocationClient = new LocationClient(App.getAppContext());
		mLocationClient.registerLocationListener(this);
		mLocation = new Location();
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		// Asks for an update every 3000 ms, though the listener stops the client after the first
		// result.
		option.setScanSpan(3000);
		mLocationClient.setAK(key);
		mLocationClient.setLocOption(option);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			Intent intent = new Intent(
					"android.aspire.location.GET_LOCATION");
			// Limits delivery to receivers in this app's own package.
			intent.setPackage(mContext.getPackageName());
			double lat = location.getLatitude();
			double lon = location.getLongitude();
			// Both coordinates equal to Double.MIN_VALUE is treated as a failed fix.
			if (lat == Double.MIN_VALUE && lon == Double.MIN_VALUE) {
				intent.putExtra("isSuccess", false);
				mContext.sendBroadcast(intent);
				mLocationClient.stop();
			} else {
				YellowPageSharePreferences.getInstance(App.getAppContext()).latSave2SPs(
						lat);
				YellowPageSharePreferences.getInstance(App.getAppContext()).lonSave2SPs(
						lon);
				mBDLoc = location;
				// Scales degrees to millionths and truncates; for example 30.5 becomes 30500000.
				double laLocation = lat * 1E06;
				double loLocation = lon * 1E06;
				mLocation.setLatitude((long) laLocation);
				mLocation.setLongitude((long) loLocation);
				// Address, city and province are copied only for network-based fixes; any other
				// fix leaves the earlier values in the reused mLocation.
				if (mBDLoc.getLocType() == BDLocation.TypeNetWorkLocation) {
					String locAddr = location.getAddrStr();
					String prov = location.getProvince();
					String city = location.getCity();
					String cityCode = location.getCityCode();
					mLocation.setAddress(locAddr);
					mLocation.setCity(city);
					mLocation.setCityCode(cityCode);
					mLocation.setProvince(prov);
					YellowPageSharePreferences.getInstance(App.getAppContext())
							.loccitySave2SPs(
									ApplicationUtils.CityNameFormat(city));
					YellowPageSharePreferences.getInstance(App.getAppContext())
							.locprovinceSave2SPs(prov);
				}
				intent.putExtra("isSuccess", true);
				intent.putExtra("location", mBDLoc);
				intent.putExtra("address", mLocation);
				mContext.sendBroadcast(intent);
				mLocationClient.stop();
			}

		}

	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	// 开启定位
	public void start() {
		mLocationClient.start();
	}

}
