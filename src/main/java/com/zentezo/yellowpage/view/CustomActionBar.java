/*
 * A title bar view built in code. On construction it inflates one of two layouts into itself,
 * chosen by comparing StytleConfig.titleLoc with TITLE_CENTER, then applies the bar colour and the
 * title text, size and colour from StytleConfig. Callers can then attach a back-button handler and
 * replace the title.
 */
package com.zentezo.yellowpage.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.yellowpage.config.StytleConfig;
import com.zentezo.yellowpage.main.R;

public class CustomActionBar extends RelativeLayout{

    private Context context;
    private LayoutInflater inflater;
    private ViewGroup parentView;
    private ImageView backView;
    private TextView titleTextView;
    StateListDrawable stateDrawable;

    public CustomActionBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        // Both layouts must contain layout_title_content_layout, iv_back and tv_title, because the
        // lookups below run against whichever one was inflated. A missing container or title id
        // throws a NullPointerException in the constructor.
        if(StytleConfig.TITLE_CENTER == StytleConfig.titleLoc) {
            // Passing this as the root attaches the inflated views as children of this
            // RelativeLayout.
            inflater.inflate(R.layout.asp_yp_title_center_bar_layout_item, this);
        }else {
            inflater.inflate(R.layout.asp_yp_title_bar_layout_item, this);
        }

        // 给视图设置颜色
        parentView = (ViewGroup) findViewById(R.id.layout_title_content_layout);
        parentView.setBackgroundColor(StytleConfig.barColor);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(StytleConfig.barTitle);
        // setTextSize with a single float reads the value in scaled pixels.
        titleTextView.setTextSize(StytleConfig.barTextSize);
        titleTextView.setTextColor(StytleConfig.barTextColor);
    }

    /**
     * Replaces any click listener set earlier on the back icon.
     */
    public void setBackListener(View.OnClickListener listener) {
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the StytleConfig.barTitle text set during initView.
     */
    public void setTextTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }
}
