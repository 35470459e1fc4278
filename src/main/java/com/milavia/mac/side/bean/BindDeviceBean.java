/*
 * Serializable holder for one bound device's id, phone, uuid, head photo and name, all kept as
 * strings.
 */
package com.milavia.mac.side.bean;

import java.io.Serializable;

/**
 * 绑定的设备
 */
public class BindDeviceBean implements Serializable {
	/**
	 * Kept at 1L so that serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String device_id;
	private String phone;
	private String uuid;
	private String head_photo;
	private String name;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
