/*
 * Screen with only a title bar. onCreate installs an empty content area, shows the back controls
 * and the title from getTitleRes, and a tap on either back view finishes the activity.
 */
package com.milavia.mac.side.base;

import android.os.Bundle;
import android.view.View;

import com.telledex.funchild.R;

/**
 * 只有标题栏（标题和返回）的界面
 */
public abstract class TitleOnlyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.empty_content);
		setTopBackButton();
		setTopCenterTitleShow(getTitleRes());
	}

	/**
	 * This is called from onCreate, so it can read getIntent but not state set up later.
	 */
	protected abstract int getTitleRes();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_iv:
		case R.id.top_left_tv:
			finish();
			break;
		}
	}
}
