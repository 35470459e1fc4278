/*
 * Lets the user enter a phone number, request an SMS verification code for it, and submit the
 * number and code either as a first binding or as a change from a previously bound number. Intent
 * extras choose the mode: a non-empty oldPhone switches to change mode, where the submit also
 * carries the old phone and its code. Requesting a code starts a 60-second countdown on the
 * request button. getcodeListener and errorListener stop that countdown when the request fails, so
 * the button works again. After a successful bind or change, the stored UserBean gets the new
 * phone and the screen closes.
 */
package com.milavia.mac.side.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.childrenside.app.data.UserBean;
import com.childrenside.app.utils.SPUtil;
import com.milavia.mac.side.base.BaseActivity;
import com.milavia.mac.side.net.HttpClientUtil;
import com.milavia.mac.side.utils.LogUtil;
import com.zhibao.store.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneNumeberActivity extends BaseActivity{
	private Button phone_head_btn;
	/**
	 * 获取验证码的btn
	 */
	private Button get_code_btn;
	/**
	 * 提交绑定的btn
	 */
	private Button commit_btn;
	/**
	 * 警告字眼
	 */
	private TextView warning_tv;

	/**手机号文本框*/
	private EditText phone_et;
	/**验证码文本框*/
	private EditText code_et;
	/**倒计时*/
	private VerifyCodCountDownTimer mCountDownTimer;
	
	/**
	 * Set in initData from oldPhone. onClick reads it to send the commit button to changeBindPhone
	 * (true) or bindPhoneNumber (false).
	 */
	private boolean isChangePhone=false;
	private String userId;
	private String oldPhone;
	/**
	 * Comes from the intent extras and is sent unchanged as old_phone_code in change mode.
	 */
	private String oldCode;
	private String currentPhone;
	/**新手机号*/
	private String newPhone;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(com.telledex.funchild.R.layout.bind_new_phone_number);
	}

	@Override
	protected void findView() {
		InitTopView();
		get_code_btn = (Button) findViewById(com.telledex.funchild.R.id.bind_phone_num_getcode);
		commit_btn = (Button) findViewById(com.telledex.funchild.R.id.bind_phonenum_commit);
		warning_tv= (TextView) findViewById(com.telledex.funchild.R.id.bind_phone_num_reset_warning);
		phone_et = (EditText) findViewById(com.telledex.funchild.R.id.bind_phone_et);
		code_et=(EditText) findViewById(com.telledex.funchild.R.id.bind_phone_code_et);
		phone_head_btn= (Button) findViewById(com.telledex.funchild.R.id.bind_phone_head);
		super.findView();
	}

	private void InitTopView() {
		top_left_tv.setText(this.getResources().getString(
				com.telledex.funchild.R.string.comm_top_left_back));
		top_title_tv.setText(this.getResources().getString(
				com.telledex.funchild.R.string.me_bind_phonenum_title));
		top_left_iv.setVisibility(View.VISIBLE);
		top_title_tv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		// With no extras, the title from InitTopView stays and isChangePhone keeps its default
		// false, so commit goes through bindPhoneNumber.
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			userId=bundle.getString("userId");
			oldPhone=bundle.getString("oldPhone");
			oldCode=bundle.getString("oldCode");
			// A null or empty oldPhone means plain binding. Any other value turns on change mode,
			// shows the warning, and relabels the title and commit button.
			if(oldPhone!=null&&!oldPhone.equals("")){
				isChangePhone=true;
				// warning_tv is found in findView, so this method must run after findView or these
				// view calls have nothing to act on.
				warning_tv.setVisibility(View.VISIBLE);
				top_title_tv.setText(this.getResources().getString(
						com.telledex.funchild.R.string.me_bind_validate_new_phonenum_title));
				commit_btn.setText(this.getResources().getString(
						com.telledex.funchild.R.string.me_bind));
			}else{
				isChangePhone=false;
				top_title_tv.setText(this.getResources().getString(
						com.telledex.funchild.R.string.me_bind_phonenum_title));
			}
		}
		super.initData();
	}

	@Override
	protected void setListener() {
		top_left_iv.setOnClickListener(this);
		top_left_tv.setOnClickListener(this);
		get_code_btn.setOnClickListener(this);
		commit_btn.setOnClickListener(this);
		phone_head_btn.setOnClickListener(this);
		super.setListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.telledex.funchild.R.id.top_left_iv:
		case com.telledex.funchild.R.id.top_left_tv:
			finish();
			break;
			//请求服务器发送验证码
		case com.telledex.funchild.R.id.bind_phone_num_getcode:
			// Connectivity is checked here, and obtainVerifyCode checks it again before it starts
			// the timer.
			if (checkInternet()) {
				obtainVerifyCode(phone_et.getText().toString());
			}
			break;
			//提交新手机给服务器
		case com.telledex.funchild.R.id.bind_phonenum_commit:
			if (checkInternet()) {
				if (this.isChangePhone) {
					changeBindPhone(oldPhone,oldCode);
				}else{
					bindPhoneNumber();
				}

			}
			break;
		default:
			break;
		}
		// super.onClick runs for every click, after the local handling, including clicks that
		// already called finish().
		super.onClick(v);
	}

	/**
	 * 获取验证码
	 * @param phoneNumber 手机号
	 */
	private void obtainVerifyCode(String phoneNumber) {
		// Checks run in order: empty, then format, then connectivity. Only input that passes all
		// three starts the countdown and the request.
		if (phoneNumber.equalsIgnoreCase("")) {
			Toast.makeText(this, R.string.acti_phone_notnull,Toast.LENGTH_SHORT).show();
		} else if (!phoneNumber.matches("[1][3587]\\d{9}")) {
			Toast.makeText(this, com.zhibao.commlib.R.string.acti_phone_correct,Toast.LENGTH_SHORT).show();
		} else if (checkInternet()) {
			
			// The timer starts before the request is sent, so the button is locked while waiting.
			// Each call replaces mCountDownTimer, which the listeners and onDestroy then act on.
			mCountDownTimer = new VerifyCodCountDownTimer(get_code_btn, 60000, 1000); 
			 mCountDownTimer.start();
			 Map<String, String> map = new HashMap<String, String>();
			 map.put("phone", phoneNumber);
			 map.put("sendtype", "3");
			 LogUtil.d("map中保存的获取验证码相关参数：\n phone == " + phoneNumber);
			 HttpClientUtil.addVolComm(mContext,map);
	         HttpClientUtil.httpPostForNormal("http://203.0.113.10:8089/yunTP/api/smsCode/getCode",
	        		 map,
	                 getcodeListener,
	                 errorListener, null);
		}
	}

	Response.Listener<String> getcodeListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String result) {
			closeProgress();
			try {
				if (result != null && !result.equals("")) {

					try {
						Log.i("type 3  验证码", "result" + result);
						JSONObject obj = new JSONObject(result);
						// ret_code is read as an int and compared as a string with "0". A missing
						// or non-numeric ret_code throws JSONException and takes the failure path.
						String retCode=String.valueOf(obj.getInt("ret_code"));
						String ret_msg=obj.getString("ret_msg");
						// The early return skips the reset below, so the button stays locked until
						// the timer's own onFinish.
						if ("0".equals(retCode)) {
							showMessage(getResources().getString(
									R.string.request_success));
							// 成功时保持倒计时继续
							return;
						} else {
							showMessage("请求失败： "+ret_msg);
							
						}
					} catch (JSONException e) {
						showMessage(getResources().getString(
								R.string.acti_getcode_fail));
					}

				} else {
					showMessage(getResources().getString(
							R.string.acti_getcode_fail));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached for a non-zero code, a null or empty result, or unparsable JSON. It restores
			// the button the same way onFinish does.
			mCountDownTimer.cancel();
			get_code_btn.setClickable(true);
			get_code_btn.setTextColor(getResources().getColor(
					org.welvavan.R.color.common_title_background));
			get_code_btn.setText("获取");
		}
	};
	
	/**
	 * 注册网络错误监听
	 */
	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

			// Whatever the error subtype, control reaches the same reset below.
			if (error instanceof NetworkError) {
			} else if (error instanceof ServerError) {
			} else if (error instanceof AuthFailureError) {
			} else if (error instanceof ParseError) {
			} else if (error instanceof NoConnectionError) {
			} else if (error instanceof TimeoutError) {
			}
			closeProgress();
			showMessage(getString(com.telledex.funchild.R.string.network_fail));
			// CountDownTimer.cancel does not call onFinish, so onFinish is called directly to
			// unlock and relabel the button. Only obtainVerifyCode uses this listener; the bind
			// and change requests have their own.
			mCountDownTimer.cancel();
			mCountDownTimer.onFinish();
		}
	};
	
	@Override
	protected void onDestroy() {
		// The timer is null if no code was ever requested. Cancelling stops further ticks from
		// touching the button after the activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Locks the given button and shows the remaining seconds on each tick, then unlocks it and
	 * restores the label and colour when time runs out.
	 */
	private class VerifyCodCountDownTimer extends CountDownTimer {
		Button countDownBtn;
		public VerifyCodCountDownTimer(Button countDownBtn,long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.countDownBtn = countDownBtn;
		}

		@Override
		public void onFinish() {
			countDownBtn.setClickable(true);
			countDownBtn.setTextColor(getResources().getColor(
					org.welvavan.R.color.common_title_background));
			countDownBtn.setText("获取");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			countDownBtn.setClickable(false);
			countDownBtn.setTextColor(getResources().getColor(org.welvavan.R.color.gray));
			// Seconds are whole-number divided. At 59400 ms left the label reads 获取(59), and at
			// 999 ms left it reads 获取(0).
			countDownBtn.setText("获取(" + millisUntilFinished / 1000 + ")");
		}
	}
	
	/**
	 * 新用户绑定手机
	 */
	public void bindPhoneNumber(){
		// Sends user_id with the trimmed phone and code. Unlike obtainVerifyCode, this does no
		// local format check, so validation is left to the server.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", userId);
		map.put("phone", phone_et.getText().toString().trim());
		map.put("code", code_et.getText().toString().trim());
		Log.i("map中保存的获取验证码相关参数：\n ", "user_id == " + userId);
		Log.i("map中保存的获取验证码相关参数：\n ", "phone == " + phone_et.getText().toString().trim());
		HttpClientUtil.addVolComm(mContext,map);
		HttpClientUtil.httpPostForNormal(
				"http://203.0.113.10:8089/yunTP/api/member/bind_phone",
				map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							int ret_code = jsonObject.getInt("ret_code");
							Log.i("bindPhoneNumber result：\n ", "result == " + result);
							String ret_msg=jsonObject.getString("ret_msg");

							// On success, reads the saved UserBean, sets its phone from the input
							// box, saves it back under the same key, and closes the screen.
							if (ret_code == 0) {
								/**修改本地绑定手机号码*/
								UserBean userbean = (UserBean) SPUtil.getObject(mContext, "userbean");
								userbean.setPhone(phone_et.getText().toString());
								SPUtil.saveObject(mContext, "userbean", userbean);
								finish();
							} else {
								// Known ret_msg values map to specific messages. Any other value
								// shows a generic failure text.
								if (ret_msg.equals("UN_BIND_PHONE")) {
									showMessage("未绑定手机号");
								}else if(ret_msg.equals("BIND_PHONE_ERROR")){
									showMessage("收入的手机号不是当前会员绑定的手机号");
								}else if(ret_msg.equals("PHONE_USED_BY_OTHER_USER")){
									showMessage("该手机号已被其他会员使用");
								}else{
									showMessage("获取验证码失败");
								}
							}
						} catch (JSONException e) {
							// A parse failure is only logged, and the user sees no message.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showMessage(getString(com.telledex.funchild.R.string.network_fail));
			}
		}, null);
	}
	
	
	/**
	 * Replaces the bound number. The old phone and its code come from the intent extras, and the
	 * new phone and code come from the input boxes, trimmed.
	 */
	public void changeBindPhone(String oldPhoneNumber,String oldcode){
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", userId);
		map.put("old_phone", oldPhoneNumber);
		map.put("old_phone_code", oldcode);
		map.put("phone", phone_et.getText().toString().trim());
		map.put("code", code_et.getText().toString().trim());
		HttpClientUtil.addVolComm(mContext,map);
		HttpClientUtil.httpPostForNormal(
				"http://203.0.113.10:8089/yunTP/api/member/change_bind_phone",
				map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							int ret_code = jsonObject.getInt("ret_code");
							String ret_message=jsonObject.getString("ret_msg");
							Log.i("changeBindPhone result：\n ", "result == " + result);
							// Success updates the saved UserBean the same way bindPhoneNumber
							// does, but also shows a confirmation before finishing.
							if (ret_code == 0) {
								/*修改手机成功，修改会员表中的手机号码*/
								UserBean userbean = (UserBean) SPUtil.getObject(mContext, "userbean");
								userbean.setPhone(phone_et.getText().toString());
								SPUtil.saveObject(mContext, "userbean", userbean);
								showMessage("修改绑定手机号成功");
								finish();
							} else {
								if (ret_message.equals("UN_BIND_PHONE")) {
									showMessage("未绑定手机号");
								} else if (ret_message.equals("BIND_PHONE_ERROR")) {
									showMessage("收入的手机号不是当前会员绑定的手机号");
								} else if (ret_message.equals("PHONE_USED_BY_OTHER_USER")) {
									showMessage("该手机号已被其他会员使用");
								} else if (ret_message.equals("验证码不能为空！")) {
									showMessage(ret_message);
								} else {
									showMessage("改变绑定手机失败");
								}
							}
						} catch (JSONException e) {
							// As in bindPhoneNumber, a response that cannot be parsed only logs
							// the exception.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showMessage(getString(com.telledex.funchild.R.string.network_fail));
			}
		}, null);
	}
}
