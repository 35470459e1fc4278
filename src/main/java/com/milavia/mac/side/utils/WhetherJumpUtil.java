/*
 * Login gate shared by screens: it only checks whether a stored user object exists, not what it
 * contains.
 */
package com.milavia.mac.side.utils;

import android.app.Activity;
import android.widget.Toast;

import com.childrenside.app.utils.SPUtil;

public class WhetherJumpUtil {

	/**
	 * 未登录时提示先登录并返回true，调用者随即返回
	 */
	public static boolean isCanJump(Activity activity) {
		if (SPUtil.getObject(activity, "userbean") == null) {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
}
