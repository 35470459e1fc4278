/*
 * Fragment base: once the host activity exists, it stores that activity as mContext and runs
 * findView, setListener and initData in order. Toasts and activity starts use the stored activity.
 */
package com.milavia.mac.side.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Fragment基类：onActivityCreated中依次调用findView、setListener、initData
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
	protected View mView;
	protected Activity mContext;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mContext stays null before this point, so showMessage and mStartActivity cannot be used
		// earlier.
		mContext = getActivity();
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

	protected void showMessage(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	protected void mStartActivity(Class<?> cls) {
		startActivity(new Intent(mContext, cls));
	}
}
