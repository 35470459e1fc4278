/*
 * Main screen: places main_activity under the title bar with the app name and a visible weather
 * button, then triggers the map fragment's first refresh after creation.
 */
package com.milavia.mac.side.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.milavia.mac.side.base.BaseActivity;
import com.milavia.mac.side.fragment.MapFragment;
import com.telledex.funchild.R;

/**
 * 主界面：地图，标题栏右侧为天气按钮
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.main_activity);
		setTopCenterTitleShow(R.string.app_name);
		// top_right_btn is assigned inside setMyContentView, so these lines must stay below that
		// call.
		top_right_btn.setText(R.string.weather);
		top_right_btn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// The fragment is declared in main_activity, so findFragmentById below finds it once
		// onCreate has inflated the layout.
		super.onPostCreate(savedInstanceState);
		// 地图碎片不经隐藏/显示，首次显示时刷新一次：定位并加载设备最后位置
		((MapFragment) getFragmentManager().findFragmentById(R.id.map_fragment)).refreshMap();
	}

	/**
	 * Returns the title bar's right button that carries the weather label.
	 */
	public View getWeatherInfo() {
		return top_right_btn;
	}
}
