/*
 * Serializes any object to a JSON string with a fresh Gson.
 */
package com.milavia.mac.side.utils;

import com.google.gson.Gson;

public class BeanToJsonUtil {

	public static String bean2json(Object bean) {
		return new Gson().toJson(bean);
	}
}
