/*
 * Vertical, centred, clickable button built in code from an icon and a white title, read from the
 * standard android:src and android:text attributes.
 */
package com.milavia.mac.side.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 地图功能按钮：图标(android:src)和标题(android:text)
 */
public class MyMapButtonView extends LinearLayout {
	private ImageView iconIv;
	private TextView titleTv;
	private String titleName;

	public MyMapButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.src, android.R.attr.text });
		iconIv = new ImageView(context);
		iconIv.setImageDrawable(a.getDrawable(0));
		titleName = a.getString(1);
		// The array is recycled right after reading, so it must not be used past this point.
		a.recycle();
		titleTv = new TextView(context);
		titleTv.setTextColor(0xffffffff);
		addView(iconIv);
		addView(titleTv);
		refreshDataValue();
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		// This only stores the name; refreshDataValue has to be called to show it.
		this.titleName = titleName;
	}

	public void refreshDataValue() {
		titleTv.setText(titleName);
	}
}
