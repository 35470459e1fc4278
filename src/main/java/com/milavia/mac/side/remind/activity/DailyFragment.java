/*
 * Shows the daily reminder choices (wake-up, medication, alarm and sport) as setting rows and, on
 * a tap, opens SetRmActivity with the chosen type code and isAdd set to true. The root view is
 * inflated once and cached, so onCreateView detaches it from any old parent and then runs
 * findView, setListener and initData in that order on every call. The host activity is finished
 * after the launch, so it does not stay behind the editor.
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
 * 日常提醒
 */
@SuppressLint("NewApi")
public class DailyFragment extends Fragment implements View.OnClickListener {
	/**
	 * ForwardFragment uses this same key with codes 4 and 6, so the two fragments together cover
	 * codes 1 to 6 without overlap.
	 */
	public static final String REMIND_TYPE = "REMIND_TYPE";
	public static final int GET_UP_TYPE = 1; //起床铃声
	public static final int PHARMACY_TYPE = 2; //用药铃声
	public static final int ALARM_TYPE = 3; //闹钟铃声
	public static final int SPORT_TYPE = 5; //运动提醒
	private View mView;
	private MySettingItemView wakeup_miv, medication_miv, alarm_miv,
			sport_miv;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (mView == null) {
			mView = inflater.inflate(R.layout.remind_daily_fragment, null);
		}

		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mView.getParent();

		if (parent != null) {
			parent.removeView(mView);
		}

		// These run even when the cached view is reused, rebinding the same rows; findView must
		// come first because the other two use the fields it sets.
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
		// A view id that matches no case still launches SetRmActivity, only without a REMIND_TYPE
		// extra.
		Intent intent = new Intent(getActivity(), SetRmActivity.class);
		switch (v.getId()) {
		case R.id.wakeup_miv:
			intent.putExtra(DailyFragment.REMIND_TYPE, DailyFragment.GET_UP_TYPE);
			break;
		case R.id.medication_miv:
			intent.putExtra(DailyFragment.REMIND_TYPE, DailyFragment.PHARMACY_TYPE);
			break;
		case R.id.alarm_miv:
			intent.putExtra(DailyFragment.REMIND_TYPE, DailyFragment.ALARM_TYPE);
			break;
		case R.id.sport_miv:
			intent.putExtra(DailyFragment.REMIND_TYPE, DailyFragment.SPORT_TYPE);
			break;
		}
		intent.putExtra("isAdd",true);
		startActivity(intent);
		// Finishing the host means going back from SetRmActivity does not return to the creation
		// screen.
		getActivity().finish();
	}

	protected void findView() {
		wakeup_miv = (MySettingItemView) mView.findViewById(R.id.wakeup_miv);
		medication_miv = (MySettingItemView) mView
				.findViewById(R.id.medication_miv);
		alarm_miv = (MySettingItemView) mView.findViewById(R.id.alarm_miv);
		sport_miv = (MySettingItemView) mView.findViewById(R.id.sport_miv);
	}

	protected void setListener() {
		wakeup_miv.setOnClickListener(this);
		medication_miv.setOnClickListener(this);
		alarm_miv.setOnClickListener(this);
		sport_miv.setOnClickListener(this);
	}

	protected void initData() {
		// Each row gets its title and icon before refreshDataValue, so that call sees both values.
		wakeup_miv.setTitleName("起床闹钟");
		wakeup_miv.setResId(R.drawable.get_up_remind_icon);
		wakeup_miv.refreshDataValue();

		medication_miv.setTitleName("用药提醒");
		medication_miv.setResId(R.drawable.pharmacy_remind_icon);
		medication_miv.refreshDataValue();

		alarm_miv.setTitleName("闹钟提醒");
		alarm_miv.setResId(R.drawable.alarm_remind_icon);
		alarm_miv.refreshDataValue();

		sport_miv.setTitleName("运动提醒");
		sport_miv.setResId(R.drawable.sport_remind_icon);
		sport_miv.refreshDataValue();

	}
}
