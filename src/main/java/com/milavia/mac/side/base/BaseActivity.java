/*
 * Base activity that wraps a subclass layout under a shared title bar. setMyContentView inflates
 * the frame, inserts the content, looks up the title views, and then runs findView, setListener
 * and initData in that order, so subclasses override those hooks. It also provides a network check
 * that shows a toast, one reusable progress dialog, toasts, and activity starts.
 */
package com.milavia.mac.side.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telledex.funchild.R;

/**
 * 带标题栏的Activity基类
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	protected Context mContext;
	/**
	 * These title bar views are null until setMyContentView has run, so setTopBackButton and
	 * setTopCenterTitleShow only work after it.
	 */
	protected ImageView top_left_iv;
	protected TextView top_left_tv;
	protected TextView top_title_tv;
	protected Button top_right_btn;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * 设置标题栏下方的内容，然后依次调用findView、setListener、initData
	 */
	public void setMyContentView(int layoutResID) {
		setContentView(R.layout.base_activity);
		// Subclass views are attached inside base_content, so the hooks below can find them by id
		// from the activity.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
		top_left_iv = (ImageView) findViewById(R.id.top_left_iv);
		top_left_tv = (TextView) findViewById(R.id.top_left_tv);
		top_title_tv = (TextView) findViewById(R.id.top_title_tv);
		top_right_btn = (Button) findViewById(R.id.top_right_btn);
		findView();
		setListener();
		initData();
	}

	protected void findView() {
	}

	protected void setListener() {
	}

	protected void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	public void setTopBackButton() {
		top_left_iv.setVisibility(View.VISIBLE);
		top_left_tv.setVisibility(View.VISIBLE);
	}

	public void setTopCenterTitleShow(int resId) {
		top_title_tv.setText(resId);
		top_title_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * 网络是否可用，不可用时提示
	 */
	protected boolean checkInternet() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, which counts as offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		showMessage(getString(R.string.network_fail));
		return false;
	}

	public void showProgress(String message) {
		// One dialog is created lazily and reused; a second call only replaces its message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public void closeProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	protected boolean isProgressShow() {
		return mProgressDialog != null && mProgressDialog.isShowing();
	}

	protected void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void mStartActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	protected void mStartActivity(Class<?> cls, Bundle bundle) {
		startActivity(new Intent(this, cls).putExtras(bundle));
	}
}
