/*
 * Serializable holder for a device's last reported location and state: address, head photo,
 * status, coordinates, location type, electricity value and timestamp, all as strings.
 */
package com.milavia.mac.side.bean;

import java.io.Serializable;

/**
 * 设备位置
 */
public class DeviceLoactionBean implements Serializable {
	/**
	 * Kept at 1L so that serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String address;
	private String head_photo;
	private String device_status;
	/**
	 * The coordinates are strings, so they must be parsed to numbers before any map or distance
	 * use.
	 */
	private String lat;
	private String lon;
	private String loc_type;
	private String electricity;
	private String timestamp;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public String getDevice_status() {
		return device_status;
	}

	public void setDevice_status(String device_status) {
		this.device_status = device_status;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLoc_type() {
		return loc_type;
	}

	public void setLoc_type(String loc_type) {
		this.loc_type = loc_type;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
