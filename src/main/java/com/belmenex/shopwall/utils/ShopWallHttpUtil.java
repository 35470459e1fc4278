/*
 * Adds fixed credentials and a millisecond timestamp to a request parameter map, then derives two
 * signature fields from the map's entries: "auth" from the comma-joined keys and "token" from the
 * concatenated values. The caller's map is changed in place, so it must be writable.
 */
package com.belmenex.shopwall.utils;

import android.content.Context;

import com.childrenside.app.utils.Base32;
import com.childrenside.app.utils.MD5;

import java.util.Map;

public class ShopWallHttpUtil {
	
	public static void addVolComm(Context context,Map<String, String> params) {
		params.put("key", "YOUR_APP_KEY");
		params.put("site_code", "YOUR_SITE_CODE");
		params.put("time", System.currentTimeMillis() + "");
		
    	StringBuffer sb = new StringBuffer();
    	StringBuffer orign = new StringBuffer();
    	// Keys and values are read in one pass, so both fields follow the map's iteration order
    	// and include the three entries added above; entries a=1, b=2 give keys "a,b" and values
    	// "12".
    	for(Map.Entry<String, String> entry : params.entrySet()){
			// Only the first key is appended without a leading comma.
			if("".equals(sb.toString())) {
				sb.append(entry.getKey());
			}else {
				sb.append("," +entry.getKey());
			}
	        orign.append(entry.getValue());
    	}
		params.put("auth", Base32.encode(sb.toString().getBytes()));
		params.put("token", MD5.GetMD5Code(orign.toString()));
		System.out.println("auth == " +params.get("auth"));
		System.out.println("buyGoods == " +params.get("buyGoods"));
		System.out.println("memberId == " +params.get("memberId"));
		System.out.println("addressId == " +params.get("addressId"));
	}

}
