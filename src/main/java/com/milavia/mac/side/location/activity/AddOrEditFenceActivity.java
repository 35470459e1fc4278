package com.milavia.mac.side.location.activity;

import android.os.Bundle;
import android.view.View;

import com.milavia.mac.side.base.BaseActivity;
import com.telledex.funchild.R;

public class AddOrEditFenceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.empty_content);
		setTopBackButton();
		setTopCenterTitleShow(getIntent().hasExtra("bean") ? R.string.edit_fence : R.string.add_fence);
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
