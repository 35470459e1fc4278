/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): the source the map
 * activates for its my-location layer, and the listener it hands the source.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
