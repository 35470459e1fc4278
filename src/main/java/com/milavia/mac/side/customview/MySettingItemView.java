/*
 * Horizontal clickable row with an icon and a 16 sp title, built in code and filled in through
 * setters.
 */
package com.milavia.mac.side.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置项：左侧图标和标题
 */
public class MySettingItemView extends LinearLayout {
	private ImageView iconIv;
	private TextView titleTv;
	private String titleName;
	private int resId;

	public MySettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		iconIv = new ImageView(context);
		titleTv = new TextView(context);
		titleTv.setTextSize(16);
		// This padding is in raw pixels, unlike the text size, which is in sp.
		titleTv.setPadding(20, 0, 0, 0);
		addView(iconIv);
		addView(titleTv);
	}

	/**
	 * The setters only store values; nothing changes on screen until refreshDataValue runs.
	 */
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void refreshDataValue() {
		titleTv.setText(titleName);
		// 0 means no icon was set, so the current image is left as it is.
		if (resId != 0) {
			iconIv.setImageResource(resId);
		}
	}
}
