/*
 * Serializable holder for one electronic fence: its id, name, warning, enable flag and head photo,
 * all as strings.
 */
package com.milavia.mac.side.bean;

import java.io.Serializable;

/**
 * 电子围栏
 */
public class ElecFenceInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String electronicId;
	private String electronicFenceName;
	private String warning;
	/**
	 * ElectFenceAdapter treats only "1" as enabled; any other value, including null, shows as off.
	 */
	private String enable;
	private String head_photo;

	public String getElectronicId() {
		return electronicId;
	}

	public void setElectronicId(String electronicId) {
		this.electronicId = electronicId;
	}

	public String getElectronicFenceName() {
		return electronicFenceName;
	}

	public void setElectronicFenceName(String electronicFenceName) {
		this.electronicFenceName = electronicFenceName;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getHead_photo() {
		return head_photo;
	}

	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}
}
