/*
 * Lets the user view and change the location mode and reporting rate of the currently stored
 * device through two server calls. Every onResume calls getLocalModel, which posts the user and
 * device ids and, when ret_code is 0, copies the returned model and rate into the fields, the
 * radio buttons and the rate label. Tapping a mode row or confirming minutes in the ShareDialog
 * changes only the fields; nothing is sent until the top-right button calls editLocalModel, which
 * posts both values and finishes the screen on success.
 */
package com.milavia.mac.side.rem.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.childrenside.app.framework.MyApplication;
import com.childrenside.app.utils.SPUtil;
import com.comm.toast.ToastUtil;
import com.milavia.mac.side.base.BaseActivity;
import com.milavia.mac.side.bean.BindDeviceBean;
import com.milavia.mac.side.net.HttpClientUtil;
import com.milavia.mac.side.utils.LogUtil;
import com.milavia.mac.side.utils.RatePicker;
import com.telledex.funchild.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocModelSetActivity extends BaseActivity implements
		View.OnClickListener, Response.Listener<String>, Response.ErrorListener,
		ShareDialog.ClickListener {
	private RelativeLayout rateSetRlt, standardRlt, accurateRlt;
	private RadioButton standardIv,accurateIv;
	private RatePicker ratePicker;
	private TextView rateTv;
	private LinearLayout ratelayout;
	private ShareDialog dialog;
	/**
	 * Mode code sent to the server: "1" is the accurate row and "2" the standard row, as set in
	 * onClick and read back in getLocalModel; it stays "1" until the server answers.
	 */
	private String model = "1";
	/**
	 * Interval in minutes, kept as text because it is posted and read back as a string; onClick
	 * feeds it to Integer.parseInt, so it must stay a decimal integer, which onConfirmListenr
	 * keeps by building it from an int.
	 */
	private String rate = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setMyContentView(R.layout.user_locmodel_set_act);
		setTopBackButton();
		setTopCenterTitleShow(R.string.location_mode);
		top_right_btn.setVisibility(View.VISIBLE);
		top_right_btn.setText("保存");
	}

	@Override
	protected void findView() {
		super.findView();

		rateSetRlt = (RelativeLayout) findViewById(R.id.location_model_rlt);
		standardIv = (RadioButton) findViewById(R.id.stand_model_iv);
		accurateIv = (RadioButton) findViewById(R.id.accurate_model_iv);
		standardRlt = (RelativeLayout) findViewById(R.id.stand_model_rlt);
		accurateRlt = (RelativeLayout) findViewById(R.id.accurate_model_rlt);
		rateTv = (TextView) findViewById(R.id.rate_tv);

		dialog = new ShareDialog(this,1);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after creation, so the screen reloads the server's stored
		// values each time it comes back to the front.
		getLocalModel();
	}

	@Override
	protected void setListener() {
		super.setListener();
		standardRlt.setOnClickListener(this);
		accurateRlt.setOnClickListener(this);
		rateSetRlt.setOnClickListener(this);
		dialog.setListener(this);
		top_right_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.top_left_iv:
		case R.id.top_left_tv:
			finish();
			break;
		case R.id.top_right_btn:
			// Only here are the in-memory model and rate sent; row taps and the rate dialog change
			// nothing on the server.
			editLocalModel();
			break;
		case R.id.location_model_rlt:
			dialog.setRate(Integer.parseInt(rate));
			dialog.show();
			break;
		case R.id.stand_model_rlt:
			// Both buttons are set explicitly so exactly one of the two shows as checked after a
			// tap.
			model = "2";
			standardIv.setChecked(true);
			accurateIv.setChecked(false);
			break;
		case R.id.accurate_model_rlt:
			model = "1";
			accurateIv.setChecked(true);
			standardIv.setChecked(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Each recognised Volley error class gets its own toast, and an error of any other class
		// shows none; closeProgress runs in every case so the screen is not left behind a progress
		// dialog.
		if (error instanceof NetworkError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.network_error,
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof ServerError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.server_error, Toast.LENGTH_SHORT)
					.show();
		} else if (error instanceof AuthFailureError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.authfailure_error,
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof ParseError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.parse_error, Toast.LENGTH_SHORT)
					.show();
		} else if (error instanceof NoConnectionError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.noconnection_error,
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof TimeoutError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.timeout_error, Toast.LENGTH_SHORT)
					.show();
		}
		closeProgress();
	}

	/**
	 * 从服务器获取定位模式
	 */
	private void getLocalModel() {
		// Without a connection no request is made and the fields keep their previous or default
		// values.
		if (!checkInternet()) {
			closeProgress();
		} else {
			showProgress("正在加载定位模式");
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", MyApplication.userBean.getUser_id());
			map.put("device_id",
					((BindDeviceBean) SPUtil.getObject(mContext, "current_device"))
							.getDevice_id());
			HttpClientUtil.addVolComm(mContext, map);
			HttpClientUtil
					.httpPostForNormal(
							"http://203.0.113.10:8089/yunTP/api/common/location/getLocalModel",
							map,new Response.Listener<String>() {
								@Override
								public void onResponse(String result) {
									// Closed before parsing so the progress dialog goes away even
									// when the body is null or not valid JSON.
									closeProgress();
									if (result != null) {
										Log.i(" 定位模式  result = ", result);
										JSONObject obj;
										try {
											obj = new JSONObject(result);
											int retCode = obj.getInt("ret_code");
											// 0 means success; any other code shows the server's
											// ret_msg and leaves the fields unchanged.
											if (retCode == 0) {
												model = obj.getString("model");
												rate = obj.getString("rate");
												rateTv.setText(rate + getString(R.string.min_cn));
												if (model != null) {
													// Only "1" and "2" change the check marks; any other
													// value is still stored in model and would be posted
													// as is on save.
													if (model.equals("1")) {
														LogUtil.d("精准模式");
														accurateIv.setChecked(true);
													} else if (model.equals("2")) {
														LogUtil.d("普通模式");
														standardIv.setChecked(true);
													}
												} else {
													LogUtil.d("获取到的定位模式为空");
												}

											} else {
												ToastUtil.show(mContext,
														obj.getString("ret_msg"),
														Toast.LENGTH_SHORT);
											}
										} catch (JSONException e) {
											// A malformed body is only logged, so fields and views
											// keep their earlier values.
											e.printStackTrace();
										}
									}
								}

							}, UserLocModelSetActivity.this, null, mContext);
		}
	}

	/**
	 * 修改定位模式
	 */
	private void editLocalModel() {
		showProgress(getString(R.string.submiting));
		Map<String, String> map = new HashMap<String, String>();
		map.put("device_id", ((BindDeviceBean) SPUtil.getObject(mContext, "current_device")).getDevice_id());
		map.put("model", model);
		map.put("user_id", MyApplication.userBean.getUser_id());
		map.put("rate", rate);
		HttpClientUtil.addVolComm(mContext, map);
		HttpClientUtil.httpPostForNormal(
				"http://203.0.113.10:8089/yunTP/api/common/location/setLocalModel", map,
				new EditResponse(), UserLocModelSetActivity.this, null, mContext);
	}

	/**
	 * 修改定位模式回调
	 */
	private class EditResponse implements Response.Listener<String> {

		@Override
		public void onResponse(String result) {
			if (result != null) {
				LogUtil.d(" 编辑模式  result = " + result);
				JSONObject obj;
				try {
					obj = new JSONObject(result);
					int retCode = obj.getInt("ret_code");
					if (retCode == 0) {
						ToastUtil.showShort(mContext, R.string.edit_success);
						finish();
						
					} else {
						ToastUtil.show(mContext, obj.getString("ret_msg"), Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			closeProgress();
		}
	}

	@Override
	public void onResponse(String result) {
		if (result != null) {
			LogUtil.d(" 定位模式  result = " + result);
			JSONObject obj;
			try {
				obj = new JSONObject(result);
				int retCode = obj.getInt("ret_code");
				if (retCode == 0) {
					model = obj.getString("model");
					rate = obj.getString("rate");
					rateTv.setText(rate + getString(R.string.min));
					if (model != null) {
						if (model.equals("1")) {
							LogUtil.d("精准模式");
							accurateIv.setChecked(true);
						} else if (model.equals("2")) {
							LogUtil.d("普通模式");
							standardIv.setChecked(true);
						}
					} else {
						LogUtil.d("获取到的定位模式为空");
					}

				} else {
					ToastUtil.show(mContext, obj.getString("ret_msg"), Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	
	/** * 设置添加屏幕的背景透明度 * @param bgAlpha */
	public void backgroundAlpha(float bgAlpha){
		// The attributes are changed and then handed back to setAttributes, which is what makes
		// the window apply the new alpha.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0 
		getWindow().setAttributes(lp);
		}

	@Override
	public void onConfirmListenr(int minutes,Dialog dialog) {
		// The dialog is closed first, then the picked minutes become the new rate and label, e.g.
		// 15 gives rate "15"; the server sees it only after save.
		dialog.dismiss();
		rate = ""+minutes;
		rateTv.setText(minutes+ getString(R.string.min_cn));
	}

}
