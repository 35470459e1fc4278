/*
 * Reads and writes the default parent id in the private "preference" file.
 */
package com.childrenside.app.utils;

import android.content.Context;

public class PreferenceUtil {
	private static final String FILE_NAME = "preference";
	private static final String PARENT_ID = "parent_id";

	/** 默认绑定成人的id，未设置时为"" */
	public static String getParentID(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
				.getString(PARENT_ID, "");
	}

	public static void setParentID(Context context, String parentId) {
		// commit writes synchronously and blocks the caller until the file is saved.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(PARENT_ID, parentId).commit();
	}
}
