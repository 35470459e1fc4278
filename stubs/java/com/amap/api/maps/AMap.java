/*
 * Stand-in for the AMap SDK (a renderer and a device are not rebuilt here): keeps the map's
 * listeners, info window adapter, location style and source, camera position, my location and
 * markers. A marker's icon is an ImageView child of the MapView and its info window is the
 * adapter's view added over it; taps on them, and on the MapView itself, reach the listeners.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;

public class AMap {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private final UiSettings uiSettings = new UiSettings();
	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMapClickListener mapClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private MyLocationStyle myLocationStyle;
	private LocationSource locationSource;
	private Location myLocation;

	AMap(MapView mapView) {
		this.mapView = mapView;
		mapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mapClickListener != null) {
					// A tap on the map reports the camera target in this stub, while the real SDK
					// reports the LatLng that was tapped.
					mapClickListener.onMapClick(cameraPosition.target);
				}
			}
		});
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource == null) {
			return;
		}
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					myLocation = location;
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void animateCamera(CameraUpdate update) {
		// The camera jumps to the new position at once here, whereas the real SDK animates to it
		// over time.
		cameraPosition = update.position;
	}

	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		double latitude = 0;
		double longitude = 0;
		for (MarkerOptions option : options) {
			MapMarker marker = new MapMarker(option);
			markers.add(marker);
			added.add(marker);
			if (marker.getPosition() != null) {
				latitude += marker.getPosition().latitude;
				longitude += marker.getPosition().longitude;
			}
		}
		if (moveToCenter && !added.isEmpty()) {
			cameraPosition = new CameraPosition(new LatLng(latitude / added.size(),
					longitude / added.size()), cameraPosition.zoom, cameraPosition.tilt,
					cameraPosition.bearing);
		}
		return added;
	}

	private static FrameLayout.LayoutParams centered() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	private class MapMarker extends Marker {
		private ImageView iconView;
		private View infoWindow;

		MapMarker(MarkerOptions options) {
			super(options);
			iconView = new ImageView(mapView.getContext());
			iconView.setImageBitmap(icon);
			iconView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (markerClickListener != null) {
						markerClickListener.onMarkerClick(MapMarker.this);
					}
				}
			});
			// Every icon is placed at the centre of the MapView whatever the marker's position,
			// unlike the real SDK, which draws each marker at its point on the map.
			mapView.addView(iconView, centered());
		}

		@Override
		public void showInfoWindow() {
			hideInfoWindow();
			if (infoWindowAdapter == null) {
				return;
			}
			View view = infoWindowAdapter.getInfoWindow(this);
			if (view == null) {
				view = infoWindowAdapter.getInfoContents(this);
			}
			if (view == null) {
				return;
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (infoWindowClickListener != null) {
						infoWindowClickListener.onInfoWindowClick(MapMarker.this);
					}
				}
			});
			infoWindow = view;
			mapView.addView(view, centered());
		}

		@Override
		public void hideInfoWindow() {
			if (infoWindow != null) {
				mapView.removeView(infoWindow);
				infoWindow = null;
			}
		}

		@Override
		public boolean isInfoWindowShown() {
			return infoWindow != null;
		}

		@Override
		public void remove() {
			hideInfoWindow();
			if (iconView != null) {
				mapView.removeView(iconView);
			}
			markers.remove(this);
		}

		@Override
		public void destroy() {
			remove();
			iconView = null;
		}
	}
}
