/*
 * Shows the screen for creating a reminder, with a radio-group tab bar that swaps a DailyFragment
 * or a ForwardFragment into the content container. initData shows the daily tab first, and each
 * tab's fragment is created once and reused on later switches. Leaving through the top-left icon
 * or the back key starts RemindActivity before finishing, so the user lands there instead of on
 * whatever was below.
 */
package com.milavia.mac.side.remind.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.milavia.mac.side.base.BaseActivity;
import com.milavia.mac.side.rem.activity.RemindActivity;
import com.telledex.funchild.R;

public class CreateRemindActivity extends BaseActivity {
	private static final String TAG = CreateRemindActivity.class.getSimpleName();
	private static final boolean DBG = true;  
	private RadioGroup rgs;
	private DailyFragment dailyFragment;
	private ForwardFragment forwardFragment;
	/**
	 * Reassigned on every switch because a FragmentTransaction can be committed only once, so each
	 * change begins a fresh one.
	 */
	private FragmentTransaction transaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.create_remind);
		setTopBackButton();
		setTopCenterTitleShow(R.string.create_remind);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_left_iv:
		case R.id.top_left_tv:
			mStartActivity(RemindActivity.class);
			finish();
			break;
		}
		
	}
	@Override
	protected void findView() {
		rgs = (RadioGroup) findViewById(R.id.rg_tab);
	}
	@Override
	protected void setListener() {
		rgs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
				case R.id.rb_daily:
					if (DBG) Log.v(TAG, "setListener():rb_daily clicked");
					if(null == dailyFragment) {
						dailyFragment = new DailyFragment();
					}
					transaction = getFragmentManager().beginTransaction();
					// replace removes whatever fragment the container holds, so only one tab's
					// fragment is attached at a time.
					transaction.replace(com.zhibao.store.R.id.content, dailyFragment);
					transaction.commit();
					
					break;
				case R.id.rb_forward:
					if (DBG) Log.v(TAG, "setListener():rb_forward clicked");
					if(null == forwardFragment) {
						forwardFragment = new ForwardFragment();
					}
					transaction = getFragmentManager().beginTransaction();
					transaction.replace(com.zhibao.store.R.id.content, forwardFragment);
					transaction.commit();
					break;
				}
				
			}
		});
		
	}
	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		transaction = getFragmentManager().beginTransaction();
		if(null == dailyFragment) {
			dailyFragment = new DailyFragment();
		}
		transaction.replace(com.zhibao.store.R.id.content, dailyFragment);
		transaction.commit();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts RemindActivity and finishes this screen; the call to super still runs
		// afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			mStartActivity(RemindActivity.class);
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
