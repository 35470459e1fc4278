package com.milavia.mac.side.remind.activity;

import android.os.Bundle;
import android.view.View;

import com.milavia.mac.side.base.BaseActivity;
import com.telledex.funchild.R;

public class SetRmActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.empty_content);
		setTopBackButton();
		setTopCenterTitleShow(R.string.set_remind);
	}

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
