/*
 * Deserializes a JSON array with Gson into a list of the given type, such as the type from a Gson
 * TypeToken.
 */
package com.milavia.mac.side.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ResultPaser {

	/**
	 * 将JSON数组解析为指定类型的列表
	 */
	public static ArrayList<?> paserCollection(String json, Type type) {
		return new Gson().fromJson(json, type);
	}
}
