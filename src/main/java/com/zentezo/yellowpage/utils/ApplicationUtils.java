/*
 * Two unrelated helpers: a random per-install identifier kept in its own preferences file, and a
 * city-name trimmer.
 */
package com.zentezo.yellowpage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ApplicationUtils {

	/**
	 * 本机唯一标识，首次使用时生成并保存
	 */
	public static String getUUID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("yellowpage_uuid",
				Context.MODE_PRIVATE);
		String uuid = sp.getString("uuid", null);
		// The identifier is generated once; later calls return the saved value.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	/**
	 * 去掉城市名末尾的“市”
	 */
	public static String CityNameFormat(String city) {
		if (city == null) {
			return "";
		}
		// Only one trailing character is removed, so 北京市 becomes 北京, while other names and the
		// empty string come back unchanged.
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}
}
