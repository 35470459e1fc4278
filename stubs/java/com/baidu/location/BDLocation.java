/*
 * Stand-in for the Baidu location SDK (a device service, not rebuilt here): one location
 * result, filled by LocationClient from Android's own location and Geocoder.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	int locType;
	String addrStr;
	String province;
	String city;
	String cityCode;

	public BDLocation() {
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return locType;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the seven fields this stub keeps are parcelled, in the order createFromParcel reads
		// them back; the Baidu SDK's class carries more, such as radius and time.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeInt(locType);
		dest.writeString(addrStr);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(cityCode);
	}

	public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
		@Override
		public BDLocation createFromParcel(Parcel in) {
			BDLocation location = new BDLocation();
			location.latitude = in.readDouble();
			location.longitude = in.readDouble();
			location.locType = in.readInt();
			location.addrStr = in.readString();
			location.province = in.readString();
			location.city = in.readString();
			location.cityCode = in.readString();
			return location;
		}

		@Override
		public BDLocation[] newArray(int size) {
			return new BDLocation[size];
		}
	};
}
