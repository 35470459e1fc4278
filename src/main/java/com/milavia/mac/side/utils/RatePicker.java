/*
 * Number picker whose bounds are set in its constructors, so both XML inflation and construction
 * in code get the same range.
 */
package com.milavia.mac.side.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 定位频率选择（分钟，1-60）
 */
public class RatePicker extends NumberPicker {

	public RatePicker(Context context) {
		this(context, null);
	}

	public RatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMinValue(1);
		setMaxValue(60);
	}
}
