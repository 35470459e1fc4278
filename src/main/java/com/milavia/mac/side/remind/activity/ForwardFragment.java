/*
 * Shows the advance reminder choices, birthday and special day, and opens SetRmActivity with the
 * matching type code and isAdd set to true when one is tapped. It follows the same cached-view
 * lifecycle as DailyFragment: the inflated root is reused, detached from an old parent and rebound
 * by findView, setListener and initData on each onCreateView.
 */
package com.milavia.mac.side.remind.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.log.LogUtils;
import com.milavia.mac.side.customview.MySettingItemView;
import com.telledex.funchild.R;

/**
 * 	前置提醒
 */
@SuppressLint("NewApi")
public class ForwardFragment extends Fragment implements View.OnClickListener {
	public static final String REMIND_TYPE = "REMIND_TYPE";
	/**
	 * Codes 4 and 6 fill the gaps left by DailyFragment's 1, 2, 3 and 5 under the same REMIND_TYPE
	 * key.
	 */
	public static final int BIRTHDAY_TYPE = 4; //生日提醒
	public static final int SPECIAL_TYPE = 6; //特殊日提醒
	private View mView;
	private MySettingItemView birthday_miv, Special_day_miv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (mView == null) {
			mView = inflater.inflate(R.layout.remind_forward_fragment, null);
		}

		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mView.getParent();
		
		if (parent != null) {
			parent.removeView(mView);
		}

		findView();
		setListener();
		initData();

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		LogUtils.d("v==" + v.getId());
		// An unmatched id still launches without a type extra, and the host activity is finished
		// after SetRmActivity starts, as in DailyFragment.
		Intent intent = new Intent(getActivity(), SetRmActivity.class);
		switch (v.getId()) {
		case R.id.birthday_miv:
			intent.putExtra(ForwardFragment.REMIND_TYPE, ForwardFragment.BIRTHDAY_TYPE);
			break;
		case R.id.Special_day_miv:
			intent.putExtra(ForwardFragment.REMIND_TYPE, ForwardFragment.SPECIAL_TYPE);
			break;
		}
		intent.putExtra("isAdd",true);
		startActivity(intent);
		getActivity().finish();
	}

	protected void findView() {
		birthday_miv = (MySettingItemView) mView.findViewById(R.id.birthday_miv);
		Special_day_miv = (MySettingItemView) mView
				.findViewById(R.id.Special_day_miv);
	}

	protected void setListener() {
		birthday_miv.setOnClickListener(this);
		Special_day_miv.setOnClickListener(this);
	}

	protected void initData() {
		// Title and icon are set before refreshDataValue for each row, so that call sees both.
		birthday_miv.setTitleName("生日提醒");
		birthday_miv.setResId(R.drawable.birthday_remind_icon);
		birthday_miv.refreshDataValue();

		Special_day_miv.setTitleName("特殊日提醒");
		Special_day_miv.setResId(R.drawable.special_remind_icon);
		Special_day_miv.refreshDataValue();
	}
}
