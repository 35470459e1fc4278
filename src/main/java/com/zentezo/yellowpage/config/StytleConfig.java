/*
 * Keeps the title bar and service tab styling as public static fields that screens read directly.
 * initStytle applies one of three preset groups, but only while no setter has flagged the style as
 * custom, so setters called before initStytle keep their values. Each preset writes only some of
 * the fields, and any field it skips keeps whatever an earlier call left there.
 */
package com.zentezo.yellowpage.config;

import android.graphics.Color;

import com.zentezo.yellowpage.main.R;

public class StytleConfig {
	/***
	 * 标题居中
	 * 
	 */
	public final static int TITLE_CENTER = 0;
	/***
	 * 标题居左
	 * 
	 */
	public final static int TITLE_LEFT = 1;

	/***
	 * 标题title
	 * 
	 */
	public static String barTitle = "生活助手";
	/***
	 * 标题栏颜色
	 * 
	 */
	public static int barColor = Color.parseColor("#45b49e");
	/***
	 * 标题栏字体大小
	 * 
	 */
	public static int barTextSize = 18;

	/***
	 * 标题title字体色值
	 * 
	 */
	public static int barTextColor = Color.parseColor("#ffffff");
	/***
	 * 标题栏标题位置
	 * 
	 */
	public static int titleLoc = TITLE_LEFT;

	/***
	 * 初始化默认样式
	 * 
	 */
	private static void initDefaultStytle() {
		// Resets title, bar color and text size only; titleLoc and the service tab colors written
		// by another preset stay as they were.
		barTitle = "生活助手";
		barColor = Color.parseColor("#45b49e");
		barTextSize = 18;
	}

	/***
	 * 初始化RCS样式
	 * 
	 */
	public static void initRCSStytle() {
		barTitle = "黄页";
		barColor = Color.parseColor("#32425f");
		barTextSize = 18;
		svcbarColor = Color.parseColor("#6093d2");
		// Stores a color resource id, not a parsed color value as svcbarColor holds.
		svcbarlineColor = R.color.asp_yp_svc_tab_line_rcs;
	}

	/***
	 * 初始化生活助手样式
	 * 
	 */
	private static void initSEXStytle() {
		barTitle = "生活助手";
		barColor = Color.parseColor("#fc750e");
		barTextSize = 20;
		titleLoc = TITLE_CENTER;

	}

	/**
	 * Set by setBarColor, setBarTitle, setBarTextSize and setTitleLoc; once true, initStytle
	 * changes nothing.
	 */
	private static boolean isCustomStytl = false;

	/***
	 * 主页面是否有返回键
	 * 
	 */
	public static boolean isMainHasBack = true;

	/***
	 * 初始化样式
	 * 
	 */
	public static void initStytle() {
		if (!isCustomStytl) {
			// Each test compares two fixed literals that differ, so with these strings the default
			// branch is the one that runs.
			if ("mcontact_hy_rcs_sdk_android".equals("mcontact_hy_ahxr_sdk_andriod")) {
				initRCSStytle();
			} else if ("mcontact_hy_sex_sdk_andriod".equals("mcontact_hy_ahxr_sdk_andriod")) {
				initSEXStytle();
			} else {
				initDefaultStytle();
			}
		}
	}

	/***
	 * 
	 * @return 是否有返回键
	 */
	public static boolean isMainHasBack() {
		return isMainHasBack;
	}

	/***
	 * 返回键是否显示
	 * 
	 * @param isHasBack
	 */
	public static void setMainHasBack(boolean isHasBack) {
		isMainHasBack = isHasBack;
	}

	/***
	 * 服务tab的颜色
	 */

	public static int svcbarColor = Color.parseColor("#18ac8e");
	/***
	 * 服务tab线的颜色
	 */

	public static int svcbarlineColor = R.color.asp_yp_svc_tab_line;

	/***
	 * 服务tab线未点击的字体颜色
	 */

	public static int unclicktextColor = Color.parseColor("#929292");

	public static void setBarColor(int barcolor) {
		isCustomStytl = true;
		barColor = barcolor;
	}

	public static void setBarTitle(String title) {
		isCustomStytl = true;
		barTitle = title;
	}

	public static void setBarTextSize(int textsize) {
		isCustomStytl = true;
		barTextSize = textsize;
	}

	/**
	 * Leaves isCustomStytl alone; no preset writes barTextColor, so initStytle can't overwrite
	 * this value anyway.
	 */
	public static void setBarTextColor(int textcolor) {
		barTextColor = textcolor;
	}

	public static void setTitleLoc(int titleloc) {
		isCustomStytl = true;
		titleLoc = titleloc;
	}
}
