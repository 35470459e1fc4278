/*
 * Serializable value object for one location result, holding coordinates as whole numbers plus
 * address, city, city code and province text. It only stores what its setters receive, so no
 * conversion between degrees and these longs happens in this class.
 */
package com.zentezo.yellowpage.location;

import java.io.Serializable;

/**
 * 定位结果：经纬度（百万分之一度）与地址
 */
public class Location implements Serializable {
	/**
	 * An explicit version keeps serialized copies readable after recompiles that would otherwise
	 * change a computed one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * On a millionths-of-a-degree scale, 39.9 degrees is held as 39900000.
	 */
	private long latitude;
	private long longitude;
	private String address;
	private String city;
	private String cityCode;
	private String province;

	public long getLatitude() {
		return latitude;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	public long getLongitude() {
		return longitude;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
