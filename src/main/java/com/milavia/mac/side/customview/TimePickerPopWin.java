/*
 * Bottom popup that lets the user pick an hour and minute, starting from the current time. The
 * constructor inflates the layout, sets up the TimePicker and passes clicks on the confirm view to
 * the caller's listener, which reads the choice through getHour and getMinute. Cancel and touches
 * above the panel only dismiss the popup. The popup is focusable and full width, and its height
 * wraps the content over a translucent dark background.
 */
package com.milavia.mac.side.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milavia.mac.side.datepicker.TimePicker;
import com.telledex.funchild.R;

import java.util.Calendar;

/**
 * 选择时间弹出框
 *
 */
public class TimePickerPopWin extends PopupWindow {

    /**
     * 时间选择器
     */
    private TimePicker mTimePicker;

    /**
     * 自定义弹框View
     */
    private View mMenuView;

    /**
     * 确认按钮
     */
    private TextView confrim_tv;

    /**
     * 取消按钮
     */
    private TextView cancel_tv;

    /**
     * Filled with the current time in the constructor; the getters read the picker, not these
     * fields.
     */
    private int hour = -1;

    private int minute = -1;

    public TimePickerPopWin(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载时间选择器
        mMenuView = inflater.inflate(R.layout.timepicker_dialog, null);
        mTimePicker = (TimePicker) mMenuView.findViewById(R.id.time_picker);
        // The picker starts at the device's current local time, for example 14:05 if the popup is
        // opened then.
        Calendar calendar = Calendar.getInstance();
        mTimePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
        mTimePicker.setVisibility(View.VISIBLE);

        mTimePicker.init(-1, new ColorDrawable(Color.parseColor("#cccccc")),
                    -1, -1,
                    20, Color.parseColor("#2688ED"), Color.BLACK);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        mTimePicker.setTime(hour,minute);
        // Confirm does not dismiss the popup by itself; only the caller's listener can close it.
        confrim_tv = (TextView) mMenuView.findViewById(R.id.confrim_tv);
        cancel_tv = (TextView) mMenuView.findViewById(R.id.cancel_tv);

        // 取消按钮
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }

        });

        //设置按钮监听
        confrim_tv.setOnClickListener(itemsOnClick);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of pop_layout, in mMenuView coordinates, marks where the panel
                // begins. With a top of 800, lifting the finger at y=300 closes the popup and at
                // y=900 leaves it open. Returning true consumes every touch on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Returns the picker's current value, so it reflects any scrolling done after construction.
     */
    public int getHour(){
        return mTimePicker.getHour();
    }

    public int getMinute(){
        return mTimePicker.getMinute();
    }

}
