/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): a plain FrameLayout
 * that owns one AMap. Marker icons and info windows are shown as its child views; a tap on the
 * view itself is a tap on the map. The lifecycle calls have no renderer to drive.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final AMap map;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new AMap(this);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		// no renderer to create
	}

	public void onResume() {
		// no renderer to resume
	}

	public void onPause() {
		// no renderer to pause
	}

	public void onDestroy() {
		// no renderer to release
	}

	public void onSaveInstanceState(Bundle outState) {
		// no renderer state to save
	}
}
