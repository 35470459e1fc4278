/*
 * Shows the bound device's last reported position and the phone user's own position on an AMap
 * map, and sends the row of map buttons to chat, call, fence, track history, SMS listening and
 * live-location requests. Most buttons first call isBind(), which reads the stored
 * "current_device" bean, and otherwise offer a dialog leading to the scan-to-bind screen. The
 * device position comes from a server POST in getData(), whose "locationList" JSON is parsed in
 * getLastLocation(); that method loads the device photo into an inflated marker view and adds a
 * single marker once the image arrives. A user fix from the AMap location client moves the camera,
 * records the start point for walking navigation and, through handler message 4, triggers a
 * weather lookup for the fix's city. onResume registers the bind-change receiver and both SMS
 * status receivers, and onPause unregisters all three, so the two calls must stay paired.
 */
package com.milavia.mac.side.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.RoutePara;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.childrenside.app.data.UserBean;
import com.childrenside.app.utils.SPUtil;
import com.comm.log.LogUtils;
import com.milavia.mac.side.base.BaseFragment;
import com.milavia.mac.side.bean.BindDeviceBean;
import com.milavia.mac.side.bean.DeviceLoactionBean;
import com.milavia.mac.side.bean.WeatherBean;
import com.milavia.mac.side.common.UIHelper;
import com.milavia.mac.side.customview.CircleImageView;
import com.milavia.mac.side.customview.MyUpdateDialog;
import com.milavia.mac.side.customview.MyUpdateDialog.OnUnbindDialogListener;
import com.milavia.mac.side.customview.MyMapButtonView;
import com.milavia.mac.side.location.activity.DeviceDetailActivity;
import com.milavia.mac.side.location.activity.ElectronicFenceActivity;
import com.milavia.mac.side.location.activity.MipcaActivityCapture;
import com.milavia.mac.side.location.activity.TrackHistoryActivity;
import com.milavia.mac.side.net.HttpClientUtil;
import com.milavia.mac.side.net.ResultPaser;
import com.milavia.mac.side.ui.activity.MainActivity;
import com.milavia.mac.side.ui.activity.SpokenActivity;
import com.milavia.mac.side.utils.ImageUtil;
import com.milavia.mac.side.utils.LogUtil;
import com.milavia.mac.side.utils.WhetherJumpUtil;
import com.google.gson.reflect.TypeToken;
import com.telledex.funchild.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapFragment extends BaseFragment implements LocationSource,
		AMapLocationListener, OnMarkerClickListener, OnInfoWindowClickListener,
		InfoWindowAdapter, ErrorListener {

	/**
	 * Every lifecycle callback of the fragment is forwarded to this view, which the map SDK needs
	 * in order to create, pause, resume and save the map.
	 */
	private MapView mapView;
	/**
	 * Obtained from mapView in onActivityCreated, so it is null until then; initMapData and every
	 * camera or marker call depend on it.
	 */
	private AMap aMap;

	private MyLocationStyle mLocationStyle;

	/**
	 * Set by getData from currentBindDevice and reused as the marker title in getLastLocation and
	 * onMarkerClick.
	 */
	private String currentDevice_id = null;
	private String currentUser_id = null;

	/**
	 * Builds up the options passed to addMarkers; it is cleared together with markerList before
	 * each redraw, so it holds at most one entry when a marker is added.
	 */
	private ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
	/**
	 * Replaced by the list that addMarkers returns, and its first element becomes currentMarker.
	 */
	private ArrayList<Marker> markerList = new ArrayList<Marker>();

	/**
	 * Created lazily in activate, then stopped, destroyed and nulled after the first good fix or
	 * in deactivate, so a later activate builds a fresh client.
	 */
	private AMapLocationClient mLocationClient = null;
	/**
	 * Supplied by the map in activate and cleared in deactivate; onLocationChanged ignores fixes
	 * while it is null.
	 */
	private OnLocationChangedListener mListener;

	/**
	 * Cached as a side effect of isBind returning true; getData, getLocationTimely, the marker
	 * photo and the info window all read it, so it stays null if isBind has never succeeded.
	 */
	private BindDeviceBean currentBindDevice;
	private Marker currentMarker;
	/**
	 * Holds the parsed server list; only element 0 is ever read, for the marker position, status,
	 * address and timestamp.
	 */
	private ArrayList<DeviceLoactionBean> deviceLastLocation;
	private MapLocationListener mMapListener;
	/**
	 * Inflated again on each getLastLocation call; after the photo loads, the marker icon is
	 * rendered from this view.
	 */
	private View markerView;
	private CircleImageView markerPhoto;
	private LinearLayout extendView;

	/**
	 * 前面六个功能按钮
	 */
	private MyMapButtonView mapOpenClose;
	private MyMapButtonView mapChat;
	private MyMapButtonView mapCall;
	private MyMapButtonView mapFence;
	private MyMapButtonView mapFoot;
	private MyMapButtonView mapHear;

	/**
	 * 三个图标
	 */
	private ImageView mapRefresh;// 刷新图标
	private ImageView mapLoaction;// 定位图标
	private ImageView mapDevice;// 获取设备图标
	private Button weatherBtn;
	private LocationManager mAMapLocationManager;
	private IntentFilter mFillter;

	/**
	 * Filled from the weather response; updateWeatherInfo reads only its first entry.
	 */
	private ArrayList<WeatherBean> weatherInfo;
	/**
	 * Holds the city of the latest good fix; it is both the weather query and the label on the
	 * weather button.
	 */
	private String currentCity;
	/**
	 * Created in regeistSmsBroadCaster and passed to every sendTextMessage call, so that the SMS
	 * result for each part reaches sentReceiver; it stays null until the first onResume.
	 */
	private PendingIntent sentPI;
	private PendingIntent deliverPI;
	/**
	 * The same action string is used for both the pending intent and the receiver's filter, which
	 * is how a send result reaches the matching receiver.
	 */
	private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	private String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	private BroadcastReceiver sentReceiver;
	private BroadcastReceiver deliverReceiver;
	/**
	 * Assigned the host activity in onActivityCreated; several methods use it instead of mContext,
	 * so they need that callback to have run first.
	 */
	private Context context;

	/**
	 * Cast from the host activity, so the fragment only works inside MainActivity; it supplies the
	 * weather button and the progress dialog.
	 */
	private MainActivity activity;
	private AMapLocationClientOption mLocationOption = null;
	/**
	 * Set to true when a "bind.change" broadcast arrives and reset to false when the fragment is
	 * hidden.
	 */
	private Boolean isChange = false;

	/**
	 * Callback contract that passes a place string and an int type; setMapListener stores the
	 * implementation in mMapListener.
	 */
	public interface MapLocationListener {
		void onLoactionUserPlace(String place, int type);
	}

	public void setMapListener(MapLocationListener mapListener) {
		mMapListener = mapListener;
	}

	@Override
	protected void findView() {
		// Looks up children of mView, so it can only work after onCreateView has inflated the
		// layout.
		mapView = (MapView) mView.findViewById(R.id.map);
		extendView = (LinearLayout) mView.findViewById(R.id.extendView);
		mapOpenClose = (MyMapButtonView) mView
				.findViewById(R.id.mapOpenClose);
		mapChat = (MyMapButtonView) mView.findViewById(R.id.mapChat);
		mapCall = (MyMapButtonView) mView.findViewById(R.id.mapCall);
		mapFence = (MyMapButtonView) mView.findViewById(R.id.mapFence);
		mapFoot = (MyMapButtonView) mView.findViewById(R.id.mapFoot);
		mapHear = (MyMapButtonView) mView.findViewById(R.id.mapHear);

		mapRefresh = (ImageView) mView.findViewById(R.id.mapRefresh);
		mapLoaction = (ImageView) mView.findViewById(R.id.mapLoaction);
		mapDevice = (ImageView) mView.findViewById(R.id.mapDevice);
	}

	@Override
	protected void setListener() {
		// All nine views share this fragment as their click listener; onClick tells them apart by
		// view id.
		mapOpenClose.setOnClickListener(this);
		mapChat.setOnClickListener(this);
		mapCall.setOnClickListener(this);
		mapFence.setOnClickListener(this);
		mapFoot.setOnClickListener(this);
		mapHear.setOnClickListener(this);
		mapRefresh.setOnClickListener(this);
		mapLoaction.setOnClickListener(this);
		mapDevice.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Every case except open/close and the default first asks WhetherJumpUtil.isCanJump and
		// returns at once when it answers true, so none of that button's action runs.
		switch (v.getId()) {
		// 定位
		case R.id.mapLoaction:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			// 获取用户当前位置
			getUserCurrentLocation();
			break;
		// 获取设备
		case R.id.mapDevice:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			// When bound, a live-location request is sent; otherwise a dialog appears whose first
			// listener does nothing and whose second opens MipcaActivityCapture to bind a device.
			if (isBind()) {
				getLocationTimely();
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		// 展开隐藏
		case R.id.mapOpenClose:
			setOpenCloseExtendView();
			break;
		// 聊天
		case R.id.mapChat:
			// The intent is built before the jump check, but it is only used after the check and
			// the bind test both pass.
			Intent babyIntent = new Intent(context, SpokenActivity.class);
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			if (isBind()) {
				// The device bean is read again from storage rather than taken from
				// currentBindDevice, so the chat screen receives the stored copy.
				BindDeviceBean deviceBean = (BindDeviceBean) SPUtil.getObject(
						mContext, "current_device");
				babyIntent.putExtra("device_info", deviceBean);
				context.startActivity(babyIntent);
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}

			break;
		// 呼叫
		case R.id.mapCall:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			if (isBind()) {
				// hasSimCard tests this phone's own SIM, which the call needs; the device's number
				// is checked separately below.
				if (!hasSimCard()) {
					this.showMessage(getString(R.string.no_sim));
				} else {
					final BindDeviceBean deviceBean = (BindDeviceBean) SPUtil
							.getObject(mContext, "current_device");
					// A null or empty device number leads to a dialog that opens
					// DeviceDetailActivity in "edit" mode with this bean, so the number can be
					// filled in.
					if (deviceBean.getPhone() != null
							&& !"".equals(deviceBean.getPhone())) {
						MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
								deviceBean.getPhone(), "取消", "呼叫",
								new OnUnbindDialogListener() {

									@Override
									public void execute() {
									}
								}, new OnUnbindDialogListener() {

									@Override
									public void execute() {
										// ACTION_CALL dials the number straight away without the
										// dialer's confirmation step, and Android requires the
										// CALL_PHONE permission for it.
										Intent intent = new Intent(
												Intent.ACTION_CALL, Uri
														.parse("tel:"
																+ deviceBean
																		.getPhone()));
										startActivity(intent);
									}
								});
						myDialog.show();
					} else {
						MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
								"您还未设置该设备的SIM卡号，暂时无法使用该功能，去设置？", "稍后再去", "好的",
								new OnUnbindDialogListener() {

									@Override
									public void execute() {
									}
								}, new OnUnbindDialogListener() {

									@Override
									public void execute() {
										Intent intent = new Intent(mContext,
												DeviceDetailActivity.class);
										intent.putExtra("devicebeans",
												deviceBean);
										intent.putExtra("pass_type", "edit");
										startActivity(intent);
									}
								});
						myDialog.show();
					}
				}
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		// 电子围栏
		case R.id.mapFence:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			if (isBind()) {
				mStartActivity(ElectronicFenceActivity.class);
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		// 足迹
		case R.id.mapFoot:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			if (isBind()) {
				mStartActivity(TrackHistoryActivity.class);
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		// 手动监听
		case R.id.mapHear:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			if (isBind()) {
				final BindDeviceBean bindDeviceBean = (BindDeviceBean) SPUtil
						.getObject(mContext, "current_device");
				if (bindDeviceBean.getPhone() != null
						&& !"".equals(bindDeviceBean.getPhone())) {
					// The command text is built from the device uuid and split by divideMessage;
					// each part goes to the device's number with sentPI and deliverPI, so the
					// registered receivers show one result per part (a short text gives one part).
					SmsManager smsManager = SmsManager.getDefault();
					String content = "@QS,120,"
							+ bindDeviceBean.getUuid() + ",1#";
					ArrayList<String> messages = smsManager
							.divideMessage(content);
					for (String smsBody : messages) {
						smsManager.sendTextMessage(bindDeviceBean.getPhone(),
								null, smsBody, sentPI, deliverPI);
					}
				} else {
					MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
							"您还未设置该设备的SIM卡号，暂时无法使用该功能，去设置？", "稍后再去", "好的",
							new OnUnbindDialogListener() {

								@Override
								public void execute() {
								}
							}, new OnUnbindDialogListener() {

								@Override
								public void execute() {
									Intent intent = new Intent(mContext,
											DeviceDetailActivity.class);
									intent.putExtra("devicebeans",
											bindDeviceBean);
									intent.putExtra("pass_type", "edit");
									startActivity(intent);
								}
							});
					myDialog.show();
				}
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		// 刷新
		case R.id.mapRefresh:
			if (WhetherJumpUtil.isCanJump(getActivity())) {
				return;
			}
			// Does the same as the mapDevice case: when bound, it requests a live position, which
			// in turn causes the last location to be reloaded.
			if (this.isBind()) {
				getLocationTimely();
			} else {
				MyUpdateDialog myDialog = new MyUpdateDialog(getActivity(),
						"您还未绑定设备，现在去绑定？", "稍后绑定", "好的",
						new OnUnbindDialogListener() {

							@Override
							public void execute() {
							}
						}, new OnUnbindDialogListener() {

							@Override
							public void execute() {
								Intent intent = new Intent(mContext,
										MipcaActivityCapture.class);
								startActivity(intent);
							}
						});
				myDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 控制展开关闭图标的方法
	 */
	private void setOpenCloseExtendView() {
		// The toggle state lives only in the button's title text: if the title equals the
		// map_close string, the panel is currently shown and gets hidden.
		String openName = mContext.getResources().getString(R.string.map_close);
		String closeName = mContext.getResources().getString(R.string.map_open);

		if (mapOpenClose.getTitleName().equals(openName)) {
			// INVISIBLE keeps the panel's layout space, so surrounding views do not move when it
			// is toggled.
			extendView.setVisibility(View.INVISIBLE);
			mapOpenClose.setBackgroundResource(R.drawable.map_open);
			mapOpenClose.setTitleName(closeName);
		} else {
			mapOpenClose.setBackgroundResource(R.drawable.map_close);
			extendView.setVisibility(View.VISIBLE);
			mapOpenClose.setTitleName(openName);
		}
		// Called after the title and background change so the custom button redraws with its new
		// values.
		mapOpenClose.refreshDataValue();
	}

	/**
	 * 初始化地图数据
	 */
	private void initMapData() {
		// Registers this fragment as the handler for marker clicks, info window clicks and info
		// window views; the map-click listener closes every open info window.
		aMap.getUiSettings().setCompassEnabled(true);// 设置显示指南针
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public void onMapClick(LatLng latLng) {
				if (currentMarker != null) {
					currentMarker.hideInfoWindow();
				}
				if (markerList != null) {
					for (Marker marker : markerList) {
						marker.hideInfoWindow();
					}
				}
			}
		});

		// 定位蓝点样式
		mLocationStyle = new MyLocationStyle();
		// 自定义精度范围的圆形边框颜色
		mLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
		// Zero alpha for both the stroke and the fill hides the accuracy circle, leaving only the
		// location dot.
		mLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
		aMap.setMyLocationStyle(mLocationStyle);
		// 隐藏默认缩放按钮
		hideDefaultSmartLarge();
	}

	private void hideDefaultSmartLarge() {
		aMap.getUiSettings().setZoomControlsEnabled(false);
	}

	// 获取用户当前位置
	private void getUserCurrentLocation() {
		// Making this fragment the location source and enabling the layer is what leads the map to
		// call activate(), where the location client starts.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// mapView.onCreate must run before getMap so that aMap exists, and initMapData needs aMap,
		// so these three steps must keep this order.
		super.onActivityCreated(savedInstanceState);
		this.context = getActivity();
		activity = (MainActivity) getActivity();
		weatherBtn = (Button) activity.getWeatherInfo();
		mapView.onCreate(savedInstanceState);// *必须要写
		aMap = mapView.getMap();
		initMapData();// 初始化地图数据
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so the map and buttons persist; it is
		// inflated without a parent.
		if (mView == null) {
			mView = inflater.inflate(R.layout.main_map_fragment, null);
		}
		mFillter = new IntentFilter();
		mFillter.addAction("bind.change");
		return mView;
	}

	/**
	 * Called from each onResume; it registers the local "bind.change" receiver and, through
	 * regeistSmsBroadCaster, two new SMS receivers, all of which onPause unregisters.
	 */
	public void InitBoradCast() {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager
				.getInstance(context);
		IntentFilter intentFilter = new IntentFilter("bind.change");
		broadcastManager.registerReceiver(mapBindDeviceReceiver, intentFilter);
		regeistSmsBroadCaster();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	// 暂停地图
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Each receiver registered in onResume is unregistered here; registering in onResume
		// without this step would leave duplicate receivers after each pause and resume.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(mapBindDeviceReceiver);
		context.unregisterReceiver(sentReceiver);
		context.unregisterReceiver(deliverReceiver);
	}

	// 开启地图
	@Override
	public void onResume() {
		super.onResume();
		InitBoradCast();
		mapView.onResume();
	}

	/**
	 * 开始定位的方法
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// The client is built only when none exists, so repeated activations while a client is
		// running only swap the listener.
		mListener = listener;
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(getActivity());
			// The option object applied here is replaced below by a configured one, which is
			// applied again just before the location starts.
			mLocationOption = new AMapLocationClientOption();
			mLocationClient.setLocationListener(this);
			mLocationClient.setLocationOption(mLocationOption);
			// 初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			// 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			mLocationOption
					.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置是否返回地址信息
			mLocationOption.setNeedAddress(true);
			// 设置是否只定位一次
			mLocationOption.setOnceLocation(false);
			// 设置是否允许模拟位置
			mLocationOption.setMockEnable(false);

			mLocationOption.setWifiActiveScan(true);

			// Asks for continuous fixes every 2000 ms at high accuracy with address data;
			// onLocationChanged still stops the client after the first good fix.
			mLocationOption.setInterval(2000);
			mLocationClient.setLocationOption(mLocationOption);
			mLocationClient.startLocation();// 开始定位
		}
	}

	/**
	 * 停止定位的方法
	 */
	@Override
	public void deactivate() {
		// Clears the listener first so that any late callback is ignored, then releases the
		// client.
		mListener = null;
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 定位回调监听
		Log.i("开始定位", amapLocation.getErrorCode() + "====" + amapLocation.getErrorInfo());
		// A fix is used only while the map's listener is set and the error code is 0; any other
		// code is just logged.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				// 显示系统小蓝点
				mListener.onLocationChanged(amapLocation);
				LatLng lng = new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude());
				// Whichever branch runs, currentCity ends up as the city of this fix.
				if (currentCity != null
						&& currentCity != amapLocation.getCity()) {
					currentCity = amapLocation.getCity();
				}
				currentCity = amapLocation.getCity();
				// Message 4 makes the handler fetch weather for currentCity, but only while a
				// device is bound.
				handler.sendEmptyMessage(4);
				// Recentres on the fix at the current zoom, with bearing 0 and tilt 30 degrees.
				CameraUpdate cameraUpdate = CameraUpdateFactory
						.newCameraPosition(new CameraPosition(lng, aMap
								.getCameraPosition().zoom, 0, 30));
				aMap.animateCamera(cameraUpdate);
				// currentLatng and startName are what the navigation button in initView uses as
				// the route start; until a fix arrives it only shows a "locate first" toast.
				currentLatng = lng;
				startName = amapLocation.getAddress();
				// Stopping and destroying here makes each location request give a single fix, and
				// nulling the field lets activate build a new client next time.
				if (mLocationClient != null) {
					mLocationClient.stopLocation();
					mLocationClient.onDestroy();
				}
				mLocationClient = null;
			}
		}
	}

	/**
	 * Only marks that the binding changed; the map itself is reloaded when onHiddenChanged(false)
	 * calls refreshMap.
	 */
	private BroadcastReceiver mapBindDeviceReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i("MapFragment", "Receive===bind.change");
			if (action.equals("bind.change")) {
				isChange = true;
			}
		}
	};

	/**
	 * Returns true only when a stored "userbean" exists and the stored "current_device" has a
	 * non-empty device id; in that case it also caches the bean in currentBindDevice.
	 */
	private boolean isBind() {
		boolean isbind = false;
		UserBean user = (UserBean) SPUtil.getObject(mContext, "userbean");
		if (user != null) {
			BindDeviceBean bindDeviceBean = (BindDeviceBean) SPUtil.getObject(
					mContext, "current_device");
			if (bindDeviceBean != null) {
				if (bindDeviceBean.getDevice_id() != null
						&& !"".equals(bindDeviceBean.getDevice_id())) {
					currentBindDevice = bindDeviceBean;
					isbind = true;
				}
			}
		}
		return isbind;
	}

	private String startName;
	private String endName;
	private LatLng currentLatng;

	/**
	 * 获取设备的最后一次位置数据
	 */
	private void getData() {
		// The progress dialog opens first; it is closed by the response, by onErrorResponse or by
		// the unbound branch. ret_code 0 redraws the marker, ret_code 1 removes it and shows a
		// no-location toast, and other codes only close the dialog.
		activity.showProgress("正在加载设备最后一次位置");
		if (isBind()) {
			Log.i("MapFragment", "开始获取数据");
			UserBean user = (UserBean) SPUtil.getObject(context, "userbean");
			if (user != null && user.getUser_id() != null) {
				currentDevice_id = currentBindDevice.getDevice_id();
				currentUser_id = user.getUser_id();
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id", currentUser_id);
				map.put("device_id", currentDevice_id);
				// The request map receives extra common parameters from addVolComm before it is
				// posted; failures go to this fragment's onErrorResponse.
				HttpClientUtil.addVolComm(context, map);
				HttpClientUtil
						.httpPostForNormal(
								"http://203.0.113.10:8089/yunTP/api/common/location/get",
								map, new Listener<String>() {

									@Override
									public void onResponse(String result) {
										Log.i("result==", result);
										activity.closeProgress();
										try {
											if (result != null) {
												JSONObject obj = new JSONObject(
														result);
												int ret_code = obj
														.getInt("ret_code");
												if (ret_code == 0) {
													getLastLocation(obj);
												} else if (ret_code == 1) {
													// With no location on the server, the old marker and
													// both lists are cleared so no stale position stays
													// on the map.
													if (markerList != null) {
														if (currentMarker != null) {
															currentMarker
																	.remove();
															currentMarker
																	.destroy();
														}
														markerList.clear();
														markerOptions.clear();
														currentMarker = null;
													}
													Toast.makeText(mContext,
															"无位置信息",
															Toast.LENGTH_SHORT)
															.show();
												}
											}
										} catch (Exception e) {
											// Any exception while reading the response, including
											// a missing "ret_code", ends in the parse_error toast.
											Toast.makeText(mContext, com.zhibao.store.R.string.parse_error,
													Toast.LENGTH_SHORT).show();
										}
									}
								}, this, null);
			}
		} else {
			// When not bound, the dialog is closed and any marker is removed, so the map shows no
			// device.
			activity.closeProgress();
			if (currentMarker != null) {
				currentMarker.remove();
				currentMarker.destroy();
				markerList.clear();
				currentMarker = null;
			}
		}
	}

	/**
	 * 获取设备最后一次位置信息
	 */
	@SuppressWarnings("unchecked")
	protected void getLastLocation(JSONObject obj) {
		// The old marker is removed before the photo loads asynchronously, so no marker is visible
		// until onLoadingComplete adds the new one; an empty list leaves the map without a marker.
		markerView = mContext.getLayoutInflater().inflate(
				R.layout.map_location_marker, null);
		markerPhoto = (CircleImageView) markerView
				.findViewById(R.id.map_location_marker_img);
		try {
			// Gson parses the "locationList" string into a typed list; a missing key or bad JSON
			// is caught below and shown as a parse error.
			ArrayList<DeviceLoactionBean> deviceLocation = (ArrayList<DeviceLoactionBean>) ResultPaser
					.paserCollection(
							obj.getString("locationList"),
							new TypeToken<ArrayList<DeviceLoactionBean>>() {
							}.getType());
			if (markerList != null) {
				if (currentMarker != null) {
					currentMarker.remove();
					currentMarker.destroy();
				}
				markerList.clear();
				markerOptions.clear();
				currentMarker = null;
			}
			if (deviceLocation.size() > 0) {
				deviceLastLocation = deviceLocation;
				endName = deviceLocation.get(0).getAddress();
				LogUtils.e("当前绑定设备头像链接：\n"
						+ deviceLastLocation.get(0).getHead_photo());
				// The photo comes from the bound device bean, while the log line prints the
				// head_photo of the first location entry.
				ImageUtil.setImg(currentBindDevice.getHead_photo(),
						markerPhoto, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								// If the photo fails to load, the map is cleared again and no
								// marker is drawn for this response.
								if (markerList != null) {
									if (currentMarker != null) {
										currentMarker.remove();
										currentMarker.destroy();
									}
									markerList.clear();
									markerOptions.clear();
									currentMarker = null;
								}

							}

							@SuppressLint("NewApi")
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap bitmap) {
								// A status of "0" dims the photo to 60 percent opacity before the
								// view is turned into the icon, so an offline device is drawn
								// faded.
								if (deviceLastLocation.get(0).getDevice_status()
										.equals("0")) {
									markerPhoto.setAlpha(0.6f);
								}
								// The position is parsed from the string fields, for example lat
								// "39.9" and lon "116.4" give LatLng(39.9, 116.4); a non-numeric
								// value throws inside this callback.
								MarkerOptions markerOption = new MarkerOptions()
										.icon(BitmapDescriptorFactory
												.fromView(markerView))
										.draggable(false)
										.title(deviceLastLocation.get(0)
												.getAddress())
										.position(
												new LatLng(
														Double.parseDouble(deviceLastLocation
																.get(0).getLat()),
														Double.parseDouble(deviceLastLocation
																.get(0).getLon())));

								markerOptions.add(markerOption);
								markerList = aMap.addMarkers(markerOptions,
										true);
								currentMarker = markerList.get(0);
								// The title is set to the device id; the info window content does
								// not use the title, as initView fills it from the beans.
								currentMarker.setTitle(currentDevice_id);
								currentMarker.setDraggable(false);
								currentMarker.setPerspective(true);
								currentMarker.setPeriod(50);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
			}
		} catch (Exception e) {
			Toast.makeText(mContext, com.zhibao.store.R.string.parse_error, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Toggles the info window only for currentMarker; returning false lets the map's own
	 * marker-click handling run as well.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (markerList != null) {
			if (marker.equals(currentMarker)) {
				currentMarker.setTitle(currentDevice_id);
				if (!currentMarker.isInfoWindowShown()) {
					currentMarker.showInfoWindow();
				} else {
					currentMarker.hideInfoWindow();
				}
			}
		}
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}

	/**
	 * Builds the same window layout as getInfoWindow, filled by initView for any marker.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.map_marker_window, null);
		initView(marker, view);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returns a custom window only for currentMarker; other markers get null here and fall
		// back to getInfoContents.
		View view = null;
		if (marker.equals(currentMarker)) {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.map_marker_window, null);
			Log.i("getInfoWindow", "getInfoWindow");
			initView(marker, view);
		}
		return view;
	}

	/**
	 * The texts come from currentBindDevice and element 0 of deviceLastLocation, not from the
	 * marker passed in, so both must be set before a window is shown.
	 */
	public void initView(Marker marker, View view) {
		TextView markerName = (TextView) view.findViewById(R.id.markerTitle);
		TextView markerStatu = (TextView) view.findViewById(R.id.markerStatus);
		TextView markerLocation = (TextView) view
				.findViewById(R.id.markerLocation);
		TextView markerLocationDate = (TextView) view
				.findViewById(R.id.markerLocationDate);
		TextView markerLocationTime = (TextView) view
				.findViewById(R.id.markerLocationTime);
		Button btnNavi = (Button) view.findViewById(R.id.markerNavigation);
		btnNavi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The route runs from the user's last fix to the device marker; an AMapException
				// leads to getLatestAMapApp instead.
				if (currentLatng != null) {
					Log.i("StartNavigation", "StartNavigation");
					LogUtil.d("onClick");
					RoutePara routePara = new RoutePara();
					routePara.setStartPoint(currentLatng);
					routePara.setEndPoint(currentMarker.getPosition());
					routePara.setStartName(startName);
					Log.i("setStartPoint", currentLatng.latitude + "===="
							+ currentLatng.longitude);
					Log.i("setEndPoint", currentMarker.getPosition().latitude
							+ "====" + currentMarker.getPosition().longitude);
					routePara.setDrivingRouteStyle(3);
					routePara.setTransitRouteStyle(3);
					routePara.setEndName(endName);
					// This fixed label replaces the start name set from startName above, so the
					// route opens with that label as its start.
					routePara.setStartName("当前位置");
					try {
						AMapUtils.openAMapWalkingRoute(routePara,
								getActivity());
					} catch (AMapException e) {
						AMapUtils.getLatestAMapApp(getActivity());
						e.printStackTrace();
					}
				} else {
					Toast.makeText(mContext, "请先定位", Toast.LENGTH_SHORT).show();
				}

			}
		});
		markerName.setText(currentBindDevice.getName());
		markerLocation.setText(deviceLastLocation.get(0).getAddress() + "("
				+ deviceLastLocation.get(0).getLoc_type() + ")");
		// Status "0" shows the offline label; status "1" shows the battery level only when
		// electricity is non-null; any other value leaves the status view unchanged.
		if (deviceLastLocation.get(0).getDevice_status().equals("0")) {
			markerStatu.setText("(离线)");
		} else {// 在线
			if (deviceLastLocation.get(0).getDevice_status().equals("1")) {
				if (deviceLastLocation.get(0).getElectricity() != null) {
					markerStatu.setText("(电量 "
							+ deviceLastLocation.get(0).getElectricity() + ")");
				}
			}
		}
		markerLocationDate.setText(deviceLastLocation.get(0).getTimestamp());
	}

	/**
	 * Called when the fragment becomes visible: it starts a user fix and reloads the device's last
	 * location, and the two run independently.
	 */
	public void refreshMap() {
		getUserCurrentLocation();
		getData();
	}

	/**
	 * Without a stored user the progress dialog stays open and nothing is sent. ret_code 1
	 * schedules runnable after 4000 ms, which sends message 5, so getData reloads the last
	 * location four seconds after a live-location request succeeds.
	 */
	public void getLocationTimely() {
		activity.showProgress("正在请求设备实时位置");
		UserBean bean = (UserBean) SPUtil.getObject(mContext, "userbean");
		if (bean != null) {
			String url = "http://203.0.113.10:8089/yunTP/api/common/location/timely";
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", bean.getUser_id());
			map.put("device_id", currentBindDevice.getDevice_id());
			LogUtil.d("获取设备列表需要的参数：\n user_id == " + bean.getUser_id());
			HttpClientUtil.addVolComm(mContext, map);
			HttpClientUtil.httpPostForNormal(url, map,
					new Listener<String>() {

						@Override
						public void onResponse(String result) {
							activity.closeProgress();
							LogUtil.d("获取设备列表返回的结果：\n" + result);
							try {
								JSONObject jsonObject = new JSONObject(result);
								int code = jsonObject.getInt("ret_code");
								if (code == 1) {
									handler.postDelayed(runnable, 4000);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, this, null, mContext);
		}
	}

	/**
	 * Delays the reload by going through the handler; message 5 calls getData.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			handler.sendEmptyMessage(5);

		}
	};
	/**
	 * The handler is created with the default constructor, so it runs on the thread that built the
	 * fragment. Message 4 fetches weather, message 5 reloads the device location, and messages 0
	 * and 3 show result toasts.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 1) {
					LogUtil.d("刷新结果：\n msg.obj == " + msg.obj);
				} else {
					LogUtil.d("刷新结果：\n msg.obj == " + msg.obj);
					UIHelper.ToastMessage(context, (String) msg.obj);
				}
				break;
			case 3:
				if (msg.arg1 == 1) {
					UIHelper.ToastMessage(context, "实时定位成功");
				} else {
					UIHelper.ToastMessage(context, (String) msg.obj);
				}
				break;
			case 4:
				if (isBind()) {
					getWeatherInfo(currentCity);
				}
				break;
			case 5:
				MapFragment.this.getData();
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("unchecked")
	public void getWeatherInfo(String location) {
		// The city is URL-encoded first, so a name with spaces or non-ASCII characters still forms
		// a valid query.
		String url = "http://api.map.baidu.com/telematics/v3/weather?location="
				+ getUTF8String(location)
				+ "&output=json&ak=YOUR_BAIDU_AK";
		HttpClientUtil.httpPostForJson2(url, null, new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					Log.i("weather", jsonObject.toString());
					// Only a "success" status is read; the first result's "weather_data" is parsed
					// into WeatherBean entries, and an empty results array throws JSONException,
					// which is caught.
					String status = jsonObject.getString("status");
					if (status.equals("success")) {
						JSONArray array = jsonObject.getJSONArray("results");
						if (array != null) {
							JSONObject obj = array.getJSONObject(0);
							weatherInfo = (ArrayList<WeatherBean>) ResultPaser
									.paserCollection(
											obj.getString("weather_data"),
											new TypeToken<ArrayList<WeatherBean>>() {
											}.getType());
							updateWeatherInfo();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, this, null);
	}

	/**
	 * The first entry gives the icon: an exact cloudy match is checked first, then contains-checks
	 * for rain, thunder and snow, and anything else shows the sun. "雷阵雨" therefore gets the rain
	 * icon, because the rain check comes before the thunder check.
	 */
	protected void updateWeatherInfo() {
		WeatherBean weather = weatherInfo.get(0);
		weatherBtn.setText(currentCity);
		String weatherStr = weather.getWeather();
		if (weatherStr.equals("多云")) {
			Drawable toprightDrawable = getResources().getDrawable(
					R.drawable.comm_weather_cloud);
			// setCompoundDrawables draws only drawables that have bounds, so each icon is sized
			// here to 60 by 60 pixels.
			toprightDrawable.setBounds(0, 0, 60, 60);
			weatherBtn.setCompoundDrawables(null, null, toprightDrawable, null);
		} else if (weatherStr.contains("雨")) {
			Drawable toprightDrawable = getResources().getDrawable(
					R.drawable.comm_weather_rain);
			toprightDrawable.setBounds(0, 0, 60, 60);
			weatherBtn.setCompoundDrawables(null, null, toprightDrawable, null);
		} else if (weatherStr.contains("雷")) {
			Drawable toprightDrawable = getResources().getDrawable(
					R.drawable.comm_weather_thunder);
			toprightDrawable.setBounds(0, 0, 60, 60);
			weatherBtn.setCompoundDrawables(null, null, toprightDrawable, null);
		} else if (weatherStr.contains("雪")) {
			Drawable toprightDrawable = getResources().getDrawable(
					R.drawable.comm_weather_snow);
			toprightDrawable.setBounds(0, 0, 60, 60);
			weatherBtn.setCompoundDrawables(null, null, toprightDrawable, null);
		} else {
			Drawable toprightDrawable = getResources().getDrawable(
					R.drawable.comm_weather_sun);
			toprightDrawable.setBounds(0, 0, 60, 60);
			weatherBtn.setCompoundDrawables(null, null, toprightDrawable, null);
		}
	}

	/**
	 * 将字符编码转换成UTF-8码,百度接口
	 */
	public static String getUTF8String(String xml) {
		// 转换成UTF-8编码
		StringBuffer sb = new StringBuffer();
		// A null city is appended as the text "null" and encoded as such; URLEncoder turns spaces
		// into '+', so "New York" becomes "New+York".
		sb.append(xml);
		String xmlUTF8 = "";
		try {
			xmlUTF8 = URLEncoder
					.encode(new String(sb.toString().getBytes("UTF-8")),
							"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return xmlUTF8;
	}

	/**
	 * Each call creates new pending intents with request code 0 and two new receivers; the sent
	 * receiver shows a toast for each known result code except generic failure, which shows
	 * nothing.
	 */
	public void regeistSmsBroadCaster() {
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
		// register the Broadcast Receivers
		context.registerReceiver(sentReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context _context, Intent _intent) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT)
							.show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(context, "无线广播被关闭", Toast.LENGTH_SHORT)
							.show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(context, "服务当前不可用", Toast.LENGTH_SHORT)
							.show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(context, "没有提供pdu", Toast.LENGTH_SHORT)
							.show();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));

		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		// The delivery receiver shows the same toast for every delivery report, without checking
		// the result.
		deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, 0);
		context.registerReceiver(deliverReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context _context, Intent _intent) {
				Toast.makeText(context, "收信人已经成功接收", Toast.LENGTH_SHORT)
						.show();
			}
		}, new IntentFilter(DELIVERED_SMS_ACTION));
	}

	/**
	 * When the fragment is shown again, the user location and the device marker are refreshed;
	 * when it is hidden, only the bind-change flag is reset.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			isChange = false;
		} else {
			refreshMap();
		}
	}

	/**
	 * This handler serves the device, live-location and weather requests alike; it maps the error
	 * type to a toast and always closes the progress dialog, even when a weather request failed.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		if (error instanceof NetworkError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.network_error,
					Toast.LENGTH_SHORT).show();
		} else if (error instanceof ServerError) {
			Toast.makeText(mContext, com.zhibao.store.R.string.server_error,
					Toast.LENGTH_SHORT).show();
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
		} else {
			Toast.makeText(mContext, com.zhibao.store.R.string.network_error, Toast.LENGTH_SHORT)
					.show();
		}
		activity.closeProgress();
	}

	/**
	 * Only the ABSENT and UNKNOWN states count as having no SIM, so a locked SIM, such as
	 * PIN_REQUIRED, still counts as present.
	 */
	public boolean hasSimCard() {
		boolean bHasSim = true;
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		int simState = telMgr.getSimState();

		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:

			bHasSim = false;

			break;

		case TelephonyManager.SIM_STATE_UNKNOWN:

			bHasSim = false;

			break;

		}
		return bHasSim;

	}

}
