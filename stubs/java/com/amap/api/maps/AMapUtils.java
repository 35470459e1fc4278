/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): hands a route's ends
 * and names to the AMap app as extras when the package manager knows the app, and throws
 * AMapException when it does not;
 * getLatestAMapApp opens a placeholder download page.
 */
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.RoutePara;

public class AMapUtils {
	private static final String AMAP_APP_PACKAGE = "com.autonavi.minimap";
	private static final String DOWNLOAD_URL = "http://example.com/amap/download";

	public static void openAMapWalkingRoute(RoutePara para, Context context) throws AMapException {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(AMAP_APP_PACKAGE);
		if (launch == null) {
			throw new AMapException("AMap app is not installed");
		}
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (para.getStartPoint() != null) {
			launch.putExtra("startLat", para.getStartPoint().latitude);
			launch.putExtra("startLon", para.getStartPoint().longitude);
		}
		if (para.getEndPoint() != null) {
			launch.putExtra("endLat", para.getEndPoint().latitude);
			launch.putExtra("endLon", para.getEndPoint().longitude);
		}
		launch.putExtra("startName", para.getStartName());
		launch.putExtra("endName", para.getEndName());
		context.startActivity(launch);
	}

	public static void getLatestAMapApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
