/*
 * Horizontal pair of NumberPicker wheels, hours 0-23 then minutes 0-59, each showing two-digit
 * values. init styles the row and the wheels, setTime moves both wheels, and getHour and getMinute
 * read them back.
 */
package com.milavia.mac.side.datepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 时间选择器：小时滚轮(0-23)和分钟滚轮(0-59)
 */
public class TimePicker extends LinearLayout {
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		hourPicker = createWheel(context, 23);
		minutePicker = createWheel(context, 59);
	}

	private NumberPicker createWheel(Context context, int max) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(0);
		wheel.setMaxValue(max);
		wheel.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Zero-pads, so 7 shows as "07".
				return String.format("%02d", value);
			}
		});
		// Wheels are added in the order they are created, so the hours sit to the left of the
		// minutes.
		addView(wheel);
		return wheel;
	}

	/**
	 * 设置样式：背景色、两个滚轮间的分隔线及其宽高、字号(sp)、选中字色、字色；-1 保持默认
	 */
	public void init(int bgColor, Drawable divider, int dividerWidth, int dividerHeight,
			int textSize, int selectedTextColor, int textColor) {
		if (bgColor != -1) {
			setBackgroundColor(bgColor);
		}
		if (divider != null) {
			setDividerDrawable(divider);
			// SHOW_DIVIDER_MIDDLE draws the divider only between the two wheels, not at the ends.
			setShowDividers(SHOW_DIVIDER_MIDDLE);
		}
		// NumberPicker's setTextSize and setTextColor exist only from API 29, so on older systems
		// the wheels keep their default text.
		if (Build.VERSION.SDK_INT >= 29) {
			for (NumberPicker wheel : new NumberPicker[] { hourPicker, minutePicker }) {
				if (textSize != -1) {
					// Converts sp to pixels with the scaled density, e.g. 18 sp at scaled density
					// 2 gives 36 px.
					wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
							textSize, getResources().getDisplayMetrics()));
				}
				if (selectedTextColor != -1) {
					wheel.setTextColor(selectedTextColor);
				}
			}
		}
	}

	public void setTime(int hour, int minute) {
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
	}

	public int getHour() {
		return hourPicker.getValue();
	}

	public int getMinute() {
		return minutePicker.getValue();
	}
}
