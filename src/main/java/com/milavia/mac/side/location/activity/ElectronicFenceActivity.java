/*
 * Shows the electronic fences of the current device in a pull-to-refresh list and lets the user
 * add, open, enable or disable, and delete them. The list is fetched from the server on every
 * resume and on pull-down, using the user and device stored through SPUtil. The adapter reports
 * checkbox changes and delete taps back through ElectFenceListener: a toggle posts an edit
 * request, and a delete asks for confirmation before posting. listBeans and isEdit are shared
 * state and are handed to the adapter together whenever either changes. The top-right button label
 * mirrors isEdit.
 */
package com.milavia.mac.side.location.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.comm.toast.ToastUtil;
import com.milavia.mac.side.adapter.ElectFenceAdapter;
import com.milavia.mac.side.base.BaseActivity;
import com.milavia.mac.side.bean.BindDeviceBean;
import com.milavia.mac.side.bean.ElecFenceInfoBean;
import com.milavia.mac.side.net.HttpClientUtil;
import com.milavia.mac.side.net.ResultPaser;
import com.milavia.mac.side.utils.BeanToJsonUtil;
import com.google.gson.reflect.TypeToken;
import com.hm.track.view.xlistview.XListView;
import com.telledex.funchild.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicFenceActivity extends BaseActivity implements XListView.IXListViewListener, ElectFenceAdapter.ElectFenceListener {
	private XListView xListView;
	private ElectFenceAdapter mAdapter;
	/**
	 * Replaced by a new list after each successful fetch, so the adapter must be handed the new
	 * reference through setListBeans.
	 */
	private ArrayList<ElecFenceInfoBean> listBeans;
	private Button addButton;
	/**
	 * When true, the adapter shows delete controls and item taps are ignored. The top-right button
	 * then reads "complete" instead of "delete".
	 */
	private boolean isEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.electronic_fence);
		setTopBackButton();
		setTopCenterTitleShow(R.string.electronic_fence);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_iv:
		case R.id.top_left_tv:
			finish();
			break;
		case R.id.top_right_btn://编辑item
			// Toggles edit mode, updates the button label to match, and redraws the list.
			if (isEdit) {
				isEdit = false;
				top_right_btn.setText(com.zhibao.store.R.string.delete);
			} else {
				isEdit = true;
				top_right_btn.setText(R.string.complete);
			}
			mAdapter.setListBeans(listBeans, isEdit);
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.bottomButton://添加界面
		case R.id.addElecFence:
			// The limit of 5 is checked against the local list, which reflects the last successful
			// fetch.
			if (listBeans.size() < 5) {
				// Edit mode is dropped before opening the add screen. An empty Bundle means no
				// bean is passed, so the next screen opens with no fence.
				if(isEdit){
					isEdit = false;
				}
				mAdapter.setListBeans(listBeans, isEdit);
				mAdapter.notifyDataSetChanged();
				mStartActivity(AddOrEditFenceActivity.class, new Bundle());
			} else {
				showMessage("最多只能添加5个电子围栏");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView() {
		xListView = (XListView) findViewById(R.id.elecFeceXLV);
		xListView.setXListViewListener(this);
		// Starts empty and is filled by the fetch in onResume.
		listBeans = new ArrayList<ElecFenceInfoBean>();
		mAdapter = new ElectFenceAdapter(mContext, listBeans);
		mAdapter.setListener(this);

		top_right_btn.setText(com.zhibao.store.R.string.delete);
		top_right_btn.setVisibility(View.VISIBLE);

		xListView.setAdapter(mAdapter);
		// The footer is hidden and removed, so load-more never shows; onLoadMore only stops the
		// indicators.
		xListView.getmFooterView().setVisibility(View.GONE);
		xListView.getmFooterView().setOnClickListener(null);
		xListView.removeFooterView(xListView.getmFooterView());
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isEdit) {
					Bundle b = new Bundle();
					// List positions are one ahead of listBeans indices, as if one header row
					// comes before the data: position 1 maps to index 0.
					ElecFenceInfoBean bean = listBeans.get(position - 1);
					b.putSerializable("bean", bean);
					mStartActivity(AddOrEditFenceActivity.class, b);
				}
			}
		});
	}

	@Override
	protected void setListener() {
		super.setListener();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * 删除电子围栏
	 * 
	 * @param bean
	 */
	private void deleteEleFence(final ElecFenceInfoBean bean, final int position) {
		// With no connection the method returns without a request. closeProgress clears any dialog
		// already showing.
		if (!checkInternet()) {
			closeProgress();
			return;
		} else {
			showProgress(getString(R.string.deling_fence));
		}
		// The current device and user must already be stored under these keys, because their ids
		// are read without a null check.
		BindDeviceBean deviceBean = (BindDeviceBean) SPUtil.getObject(mContext, "current_device");
		UserBean userBean = (UserBean) SPUtil.getObject(mContext, "userbean");
		Map<String, String> map=new HashMap<>();
		map.put("electronicFence_id", bean.getElectronicId());
		map.put("user_id", userBean.getUser_id());
		map.put("device_id", deviceBean.getDevice_id());
		HttpClientUtil.addVolComm(mContext, map);
		HttpClientUtil.httpPostForNormal("http://203.0.113.2:8089/yunTP/api/common/location/del_ectronicFence", map, new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				closeProgress();
				if (result != null) {
					Log.d("result=", result);
					try {
						JSONObject obj = new JSONObject(result);
						int retCode = obj.getInt("ret_code");
						if (retCode==0) {
							// Removes the row locally instead of fetching again. position is the
							// adapter index passed to onNotifyDelItem and indexes listBeans
							// directly.
							listBeans.remove(position);
							// A successful delete also leaves edit mode.
							isEdit = false;
							top_right_btn.setText(com.zhibao.store.R.string.delete);
							mAdapter.setListBeans(listBeans, false);
							mAdapter.notifyDataSetChanged();
						}else {
							// A non-zero ret_code shows the server's ret_msg and keeps the row.
							ToastUtil.show(mContext, obj.getString("ret_msg"), Toast.LENGTH_SHORT);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				closeProgress();
				// Maps the Volley error type to a toast. An error type not listed shows nothing.
				if (error instanceof NetworkError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.network_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof ServerError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.server_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof AuthFailureError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.authfailure_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof ParseError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.parse_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof NoConnectionError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.noconnection_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof TimeoutError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.timeout_error, Toast.LENGTH_SHORT).show();
				}

			}
		}, null,mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume makes changes saved in AddOrEditFenceActivity appear when the
		// user returns.
		getElecFenceFromServer();
	}

	/**
	 * The fetch shows no progress dialog. Both callbacks stop the pull-refresh indicators instead.
	 */
	private void getElecFenceFromServer() {
		if (!checkInternet()) {
			closeProgress();
			return;
		} 
		BindDeviceBean deviceBean = (BindDeviceBean) SPUtil.getObject(mContext, "current_device");
		UserBean userBean = (UserBean) SPUtil.getObject(mContext, "userbean");
		Map<String, String> map=new HashMap<>();
		map.put("user_id", userBean.getUser_id());
		map.put("device_id", deviceBean.getDevice_id());
		HttpClientUtil.addVolComm(mContext, map);
		HttpClientUtil.httpPostForNormal("http://203.0.113.2:8089/yunTP/api/common/location/electronicFenceList", map, new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				Log.i("result=", result);
				if (result != null) {
					try {
						JSONObject obj = new JSONObject(result);
						int retCode = obj.getInt("ret_code");
						if (retCode==0) {
							getElecFenceList(obj);
						}else {
							ToastUtil.show(mContext, obj.getString("ret_msg"), Toast.LENGTH_SHORT);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				if (error instanceof NetworkError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.network_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof ServerError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.server_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof AuthFailureError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.authfailure_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof ParseError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.parse_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof NoConnectionError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.noconnection_error, Toast.LENGTH_SHORT).show();
				} else if (error instanceof TimeoutError) {
					Toast.makeText(mContext, com.zhibao.store.R.string.timeout_error, Toast.LENGTH_SHORT).show();
				}

			}
		}, null,this);
	}

	@Override
	public void onRefresh() {
		getElecFenceFromServer();
	}

	@Override
	public void onLoadMore() {
		// Loading more is not supported, so the indicators are simply stopped.
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	private void getElecFenceList(JSONObject obj) {
		try {
			String fenceListString = obj.getString("elelist");
			Type type = new TypeToken<ArrayList<ElecFenceInfoBean>>() {
			}.getType();
			// Parses "elelist" into a new list and replaces listBeans. A missing key throws
			// JSONException and leaves the old list in place.
			listBeans = (ArrayList) ResultPaser.paserCollection(fenceListString, type);
			// Fresh data always leaves edit mode, so no delete controls point at stale rows.
			if(isEdit){
				isEdit = false;
				top_right_btn.setText(com.zhibao.store.R.string.delete);
			}
			mAdapter.setListBeans(listBeans, false);
			mAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifyCheckbox(int position, boolean statue) {
		// Ignored while a progress dialog is showing, so a toggle made during another upload is
		// not sent.
		if (!isProgressShow()) {
			ElecFenceInfoBean bean = listBeans.get(position);
			// A checked box maps to enable "1" and an unchecked box to "0". The bean in listBeans
			// is changed in place before the request.
			if (statue) {
				bean.setEnable("1");
			} else {
				bean.setEnable("0");
			}
			modifyElecFence(bean);
		}
		
	}

	private void modifyElecFence(final ElecFenceInfoBean bean) {
		if (!checkInternet()) {
			closeProgress();
			return;
		} else {
			showProgress("正在上传数据");
		}
		Map<String, String> map= new HashMap<>();
		map.put("electronicFence_id", bean.getElectronicId());
		map.put("electronicFenceName", bean.getElectronicFenceName());
		map.put("warning", bean.getWarning());
		map.put("enable", bean.getEnable());
		// head_photo is cleared on the list's own bean before serialization, so the bean keeps an
		// empty photo afterwards.
		bean.setHead_photo("");
		// The whole bean is also sent as JSON alongside the individual fields.
		map.put("electronicFence_json", BeanToJsonUtil.bean2json(bean));
		Log.i("electronicFence2json", BeanToJsonUtil.bean2json(bean));
		HttpClientUtil.addVolComm(mContext, map);
		HttpClientUtil.httpPostForNormal("http://203.0.113.2:8089/yunTP/api/common/location/edit_electronicFence", map, new Response.Listener<String>() {

			@Override
			public void onResponse(String result) {
				closeProgress();
				Log.i("result=", result);
				if (result != null) {
					try {
						JSONObject obj = new JSONObject(result);
						int retCode = obj.getInt("ret_code");
						// Success changes nothing locally because the bean already holds the new
						// value. A failure shows ret_msg but does not undo the change to the bean.
						if (retCode != 0) {
							ToastUtil.show(mContext, obj.getString("ret_msg"), Toast.LENGTH_SHORT);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				closeProgress();
				// Unlike the other requests, the raw Volley error message is shown here.
				ToastUtil.show(mContext, error.getMessage(), Toast.LENGTH_SHORT);
			}
		}, null,mContext);
	}

	@Override
	public void onNotifyDelItem(final int position) {
		// The bean and position are captured before the dialog so that the confirm button deletes
		// the row the user tapped.
		final ElecFenceInfoBean bean = listBeans.get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(R.string.confirm_del_fence);
		builder.setTitle(R.string.notify);
		builder.setPositiveButton(R.string.affirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteEleFence(bean, position);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(com.zhibao.store.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	

}
