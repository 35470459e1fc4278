/*
 * Lazily created singleton around one private preferences file that keeps the last located
 * position. Latitude and longitude are stored as their string form, and city and province are
 * stored as given. Each save opens its own edit and commits it synchronously.
 */
package com.zentezo.yellowpage.config;

import android.content.Context;
import android.content.SharedPreferences;

public class YellowPageSharePreferences {
	private static YellowPageSharePreferences instance;
	private SharedPreferences sp;

	private YellowPageSharePreferences(Context context) {
		sp = context.getSharedPreferences("yellowpage", Context.MODE_PRIVATE);
	}

	public static YellowPageSharePreferences getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's context is used; contexts passed on later calls are ignored.
			instance = new YellowPageSharePreferences(context);
		}
		return instance;
	}

	public void latSave2SPs(double lat) {
		sp.edit().putString("lat", String.valueOf(lat)).commit();
	}

	public void lonSave2SPs(double lon) {
		sp.edit().putString("lon", String.valueOf(lon)).commit();
	}

	public void loccitySave2SPs(String city) {
		sp.edit().putString("loccity", city).commit();
	}

	public void locprovinceSave2SPs(String province) {
		sp.edit().putString("locprovince", province).commit();
	}
}
