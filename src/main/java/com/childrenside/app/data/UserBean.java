/*
 * Holds the logged-in user's id and phone; MyApplication restores it at startup from SPUtil's
 * "userbean" entry, which depends on Java serialization.
 */
package com.childrenside.app.data;

import java.io.Serializable;

public class UserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String phone;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
