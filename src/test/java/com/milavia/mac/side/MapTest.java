/*
 * Robolectric tests of the main map screen. They cover locating the phone, the device marker and
 * its delayed reload, the bind and sign-in guards, the expandable button row, calling, and the
 * listen-in text. Two shadows make the host usable: a geocoder that always answers with one
 * Beijing address, and an SMS manager that keeps each text in one part. Helpers start the screen,
 * tap views, pop started intents, and read or answer the latest dialog. fix plants the phone's
 * last known network location.
 */
package com.milavia.mac.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.childrenside.app.utils.SPUtil;
import com.milavia.mac.side.bean.BindDeviceBean;
import com.milavia.mac.side.customview.MyMapButtonView;
import com.milavia.mac.side.location.activity.DeviceDetailActivity;
import com.milavia.mac.side.location.activity.ElectronicFenceActivity;
import com.milavia.mac.side.location.activity.MipcaActivityCapture;
import com.milavia.mac.side.location.activity.TrackHistoryActivity;
import com.milavia.mac.side.ui.activity.MainActivity;
import com.milavia.mac.side.ui.activity.SpokenActivity;
import com.telledex.funchild.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Both nested shadows apply to every test in this class.
 */
@Config(shadows = {MapTest.CityGeocoder.class, MapTest.SplitSms.class})
public class MapTest extends WatchTest {
	/** SmsManager that splits texts without the phone's SMS service, which the host lacks. */
	@Implements(SmsManager.class)
	public static class SplitSms extends ShadowSmsManager {
		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			// It returns an ArrayList, as the overridden signature requires, and never splits the
			// text, whatever its length.
			return new ArrayList<String>(Collections.singletonList(text));
		}
	}

	/** Geocoder answering every fix with Beijing. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// The coordinates are ignored, so the marker address and the weather city always come
			// from this one address.
			Address address = new Address(Locale.CHINA);
			address.setLocality("北京市");
			address.setAddressLine(0, "北京市朝阳区");
			return Collections.singletonList(address);
		}
	}

	private MainActivity main;

	private void start() {
		main = Robolectric.setupActivity(MainActivity.class);
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
	}

	private Intent started() {
		// Each call consumes one started intent and returns null once none are left.
		return shadowOf(main).getNextStartedActivity();
	}

	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString();
	}

	private void answerDialog() {
		// cancel_btn is the dialog's accepting button, so this answers yes and runs the dialog's
		// action.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
	}

	private void fix() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		// The fix is planted as the network provider's last known location; 39.9 is the latitude
		// the camera test checks.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	@Test
	public void locateMeMovesTheCameraAndShowsTheWeather() throws Exception {
		// The fix is planted before start, so the location is already known when the locate button
		// is tapped.
		fix();
		start();
		tap(R.id.mapLoaction);
		// The camera move is synchronous, so no idling is needed before reading its target.
		assertEquals(39.9, ((MapView) main.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-9);
		Button weather = (Button) main.getWeatherInfo();
		// The weather arrives asynchronously; the button keeps its placeholder text until then and
		// afterwards shows the geocoded city.
		idleUntil(() -> !weather.getText().toString().equals("天气"));
		assertEquals("北京市", weather.getText().toString());
		// Index 2 of the compound drawables is the right-hand icon.
		assertEquals(R.drawable.comm_weather_cloud, shadowOf(weather.getCompoundDrawables()[2]).getCreatedFromResId());
	}

	// Opens the marker's info window, reads its date and closes the window again, so each call
	// shows the marker's current data.
	private String markerDate(MapView map) {
		map.getChildAt(0).performClick();
		String date = ((TextView) map.findViewById(R.id.markerLocationDate)).getText().toString();
		map.performClick();
		return date;
	}

	@Test
	public void startLoadsTheDevicePositionAndARequestReloadsItFourSecondsLater() throws Exception {
		start();
		MapView map = (MapView) main.findViewById(R.id.map);
		// The first load adds exactly one child to the map, the device marker.
		idleUntil(() -> map.getChildCount() == 1);
		map.getChildAt(0).performClick();
		assertEquals("小明", ((TextView) map.findViewById(R.id.markerTitle)).getText().toString());
		assertEquals("(电量 80%)", ((TextView) map.findViewById(R.id.markerStatus)).getText().toString());
		assertEquals("北京市朝阳区望京街道(GPS)", ((TextView) map.findViewById(R.id.markerLocation)).getText().toString());
		assertEquals("2026-12-17 10:30", ((TextView) map.findViewById(R.id.markerLocationDate)).getText().toString());
		// Navigation needs the phone's own location, and none is planted yet, so the tap only
		// shows a toast.
		map.findViewById(R.id.markerNavigation).performClick();
		assertTrue(toasted("请先定位"));
		map.performClick();
		// Tapping the map closes the info window and removes its views.
		assertNull(map.findViewById(R.id.markerTitle));

		// A newer timestamp in the backend record lets the test see when the reload happens.
		backend.find("devices", "device_id", "d1").getAsJsonObject("location").addProperty("timestamp", "2026-12-17 10:35");
		tap(R.id.mapDevice);
		// The test waits for the request's dialog to close before it starts timing the reload.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds in, the marker still shows the old time.
		assertEquals("2026-12-17 10:30", markerDate(map));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// At four seconds the reload is due, and this wait also covers its network round trip.
		idleUntil(() -> markerDate(map).equals("2026-12-17 10:35"));
		assertEquals("2026-12-17 10:35", markerDate(map));

		fix(); // a fix that comes later reaches the map at the next locating
		// After two more seconds navigation has a start point, so it starts a view intent instead
		// of showing a toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		map.getChildAt(0).performClick();
		map.findViewById(R.id.markerNavigation).performClick();
		assertEquals(Intent.ACTION_VIEW, started().getAction());
	}

	@Test
	public void unboundAsksToBindAndSignedOutAsksToSignIn() {
		// Clearing the saved device makes the device button ask to bind instead of loading the
		// device.
		SPUtil.saveObject(app, "current_device", null);
		start();
		tap(R.id.mapDevice);
		assertEquals("您还未绑定设备，现在去绑定？", dialogText());
		answerDialog();
		assertEquals(MipcaActivityCapture.class.getName(), started().getComponent().getClassName());
		// Clearing the saved user trips the login guard before the fence screen can open.
		SPUtil.saveObject(app, "userbean", null);
		tap(R.id.mapFence);
		assertTrue(toasted("请先登录"));
		assertNull(started());
	}

	@Test
	public void openCloseAndTheScreensBehindTheButtons() {
		start();
		View extend = main.findViewById(R.id.extendView);
		MyMapButtonView openClose = (MyMapButtonView) main.findViewById(R.id.mapOpenClose);
		// The open/close button toggles the extra row between visible and invisible and swaps its
		// label between collapse and expand.
		openClose.performClick();
		assertEquals(View.VISIBLE, extend.getVisibility());
		assertEquals("收起", openClose.getTitleName());
		openClose.performClick();
		assertEquals(View.INVISIBLE, extend.getVisibility());
		assertEquals("展开", openClose.getTitleName());

		tap(R.id.mapChat);
		Intent chat = started();
		assertEquals(SpokenActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen receives the saved device bean under device_info.
		assertEquals("d1", ((BindDeviceBean) chat.getSerializableExtra("device_info")).getDevice_id());
		tap(R.id.mapFence);
		assertEquals(ElectronicFenceActivity.class.getName(), started().getComponent().getClassName());
		tap(R.id.mapFoot);
		assertEquals(TrackHistoryActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void callDialsTheDeviceOrAsksForItsNumber() {
		start();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a SIM, the call button only shows a toast.
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		tap(R.id.mapCall);
		assertTrue(toasted("未检测到SIM卡，无法呼叫"));
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		tap(R.id.mapCall);
		// With a SIM, the dialog shows the device's number, and answering dials it directly with
		// ACTION_CALL.
		assertEquals("13900000009", dialogText());
		answerDialog();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000009", call.getDataString());

		BindDeviceBean device = (BindDeviceBean) SPUtil.getObject(app, "current_device");
		// An empty number makes answering open the device detail screen instead of dialing.
		device.setPhone("");
		SPUtil.saveObject(app, "current_device", device);
		tap(R.id.mapCall);
		answerDialog();
		assertEquals(DeviceDetailActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void listenTextsTheDevice() throws Exception {
		// SmsManager's default instance may predate this class's shadow: make it anew
		ReflectionHelpers.setStaticField(SmsManager.class, "DEFAULT_INSTANCE", ReflectionHelpers.callConstructor(SmsManager.class,
				ClassParameter.from(Context.class, null), ClassParameter.from(int.class, Integer.MAX_VALUE)));
		// Pausing and resuming before the tap checks that the delivery receiver is not registered
		// twice, as the final count of one shows.
		main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
		tap(R.id.mapHear);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13900000009", sms.getDestinationAddress());
		// The listen request is a text with this exact command, sent to the device's number.
		assertEquals("@QS,120,W0001,1#", sms.getText());
		// Sending the delivery intent triggers the receiver, which shows a toast saying the
		// recipient got the text.
		sms.getDeliveryIntent().send();
		idleUntil(() -> toasted("收信人已经成功接收"));
		assertTrue(toasted("收信人已经成功接收"));
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("DELIVERED_SMS_ACTION")).size());
	}
}
