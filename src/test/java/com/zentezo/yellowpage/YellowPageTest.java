/*
 * Robolectric tests of the yellow-page module, each building what it needs from the application
 * context and asserting on views, toasts, intents, broadcasts or shared preferences. StytleConfig
 * is static, and the action bar reads it when constructed. The HTTP test answers from a JDK
 * HttpServer on a free local port. The location test feeds a fake fix and geocoder address through
 * Robolectric shadows.
 */
package com.zentezo.yellowpage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;
import com.zentezo.yellowpage.config.StytleConfig;
import com.zentezo.yellowpage.entity.FlowOrderEntity;
import com.zentezo.yellowpage.http.YellowPageApi;
import com.zentezo.yellowpage.location.Location;
import com.zentezo.yellowpage.location.LocationUtils;
import com.zentezo.yellowpage.main.H5Activity;
import com.zentezo.yellowpage.main.R;
import com.zentezo.yellowpage.parser.FlowOrderParser;
import com.zentezo.yellowpage.utils.ApplicationUtils;
import com.zentezo.yellowpage.utils.CommonConstants;
import com.zentezo.yellowpage.utils.PayInterface;
import com.zentezo.yellowpage.view.CenterToast;
import com.zentezo.yellowpage.view.CustomActionBar;
import com.zentezo.yellowpage.view.LoadMoreListView;
import com.zentezo.yellowpage.view.VerticalScrollView;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YellowPageTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void styleConfigKeepsCustomStyle() {
		// initRCSStytle sets the RCS line colour. initStytle restores the default title and colour
		// but keeps a title set through setBarTitle, as the last call shows with 黄页.
		StytleConfig.initRCSStytle();
		assertEquals(R.color.asp_yp_svc_tab_line_rcs, StytleConfig.svcbarlineColor);
		StytleConfig.initStytle();
		assertEquals("生活助手", StytleConfig.barTitle);
		assertEquals(Color.parseColor("#45b49e"), StytleConfig.barColor);
		StytleConfig.setBarTitle("黄页");
		StytleConfig.initStytle();
		assertEquals("黄页", StytleConfig.barTitle);
	}

	@Test
	public void actionBarTitleLeftOrCentred() {
		// CustomActionBar reads these static values when built, so left and centre each take the
		// title position set just before them.
		StytleConfig.setTitleLoc(StytleConfig.TITLE_LEFT);
		StytleConfig.setBarColor(Color.RED);
		CustomActionBar left = new CustomActionBar(app);
		TextView title = (TextView) left.findViewById(R.id.tv_title);
		assertEquals(R.id.iv_back, ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
		assertEquals(StytleConfig.barTitle, title.getText().toString());
		StytleConfig.setTitleLoc(StytleConfig.TITLE_CENTER);
		CustomActionBar centre = new CustomActionBar(app);
		title = (TextView) centre.findViewById(R.id.tv_title);
		// Centred titles carry CENTER_IN_PARENT; RelativeLayout stores that rule as -1, so the
		// test only checks it is non-zero.
		assertNotEquals(0, ((RelativeLayout.LayoutParams) title.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		centre.setTextTitle("充值");
		assertEquals("充值", title.getText().toString());
		final boolean[] back = {false};
		centre.setBackListener(new View.OnClickListener() {
			public void onClick(View v) { back[0] = true; }
		});
		centre.findViewById(R.id.iv_back).performClick();
		assertTrue(back[0]);
	}

	@Test
	public void centerToastShowsMessageInCentre() {
		CenterToast.getInstance(app).showToast("已复制");
		// Read back through ShadowToast, the toast has centre gravity and its own layout holding
		// tv_toast_content.
		Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		assertEquals(Gravity.CENTER, toast.getGravity());
		assertEquals("已复制", ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString());
	}

	@Test
	public void loadMoreListViewLoadsOnceAtTheEnd() {
		LoadMoreListView list = new LoadMoreListView(app);
		list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, new String[] {"a"}));
		// setAdapter wraps the adapter with a footer, so position 1, after the single item, is the
		// load-more footer, hidden at first.
		View load = ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list).findViewById(R.id.load_layout);
		assertEquals(View.GONE, load.getVisibility());
		final int[] loads = {0};
		list.setLoadMoreListener(new LoadMoreListView.ILoadMoreListener() {
			public void onLoadMore() { loads[0]++; }
		});
		// onScroll(first, visible, total): 0+1 of 2 is not the end, so idling loads nothing. 0+2
		// of 2 reaches it, and the first idle loads once. The repeated idle must not start a
		// second load before loadComplete.
		list.onScroll(list, 0, 1, 2);
		list.onScrollStateChanged(list, LoadMoreListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, loads[0]);
		list.onScroll(list, 0, 2, 2);
		list.onScrollStateChanged(list, LoadMoreListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, LoadMoreListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads[0]);
		assertEquals(View.VISIBLE, load.getVisibility());
		list.loadComplete();
		assertEquals(View.GONE, load.getVisibility());
		// After stopLoadMore(true), an idle at the end no longer loads.
		list.stopLoadMore(true);
		list.onScrollStateChanged(list, LoadMoreListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads[0]);
	}

	@Test
	public void verticalScrollViewLeavesHorizontalDrags() {
		VerticalScrollView scroll = new VerticalScrollView(app, null);
		View tall = new View(app);
		// A 2000 px child in a 100 px view gives room to scroll vertically.
		tall.setMinimumHeight(2000);
		scroll.addView(tall);
		scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 100, 100);
		// Each gesture starts with DOWN at (10,10). A move to (90,15) is 80 across and 5 down and
		// is not intercepted. A move to (12,90) is 2 across and 80 down and is intercepted.
		scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 15, 0)));
		scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12, 90, 0)));
	}

	@Test
	public void sendRequestPostsTheFormAndGivesTheBody() throws Exception {
		final String[] form = new String[1];
		// Port 0 lets the system choose a free port. The handler records the posted form and
		// returns the same JSON, with status 200 only for /pim and 500 elsewhere.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			form[0] = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] out = "{\"code\":\"0\"}".getBytes(UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/pim") ? 200 : 500, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("{\"code\":\"0\"}", new YellowPageApi().sendRequest(url + "/pim", "1021", "cr", "tk1", "o9", "order", "pay"));
			// The arguments map to type=1021, crumb=cr, tk=tk1, ypOrderId=o9, api=order and
			// action=pay, following fixed fields and the device UUID as endpointId.
			assertTrue(form[0].startsWith("from=mcontact_hy_ahxr_sdk_andriod&version=1.0.7&client_id=4&endpointId="
					+ ApplicationUtils.getUUID(app) + "&action=pay&api=order&type=1021&ypOrderId=o9&tk=tk1&crumb=cr"));
			// Values are URL-encoded, so "x+y/z%" becomes x%2By%2Fz%25 and "a=b&c" becomes
			// a%3Db%26c, and & or = inside a value never splits fields.
			new YellowPageApi().sendRequest(url + "/pim", "1021", "a=b&c", "x+y/z%", "o9", "order", "pay");
			assertTrue(form[0].endsWith("&tk=x%2By%2Fz%25&crumb=a%3Db%26c"));
			// A 500 status gives null instead of the body.
			assertNull(new YellowPageApi().sendRequest(url + "/down", "1", "", "", "", "", ""));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void flowOrderParserReadsGoodOrdersOnly() {
		// A good order has code "0" plus sign and orderdata. An absent productDesc reads as "". A
		// non-zero code, missing orderdata or text that is not JSON each give null.
		FlowOrderEntity order = FlowOrderParser.parseFlowOrder("{\"code\":\"0\",\"data\":{\"sign\":\"s1\",\"orderdata\":"
				+ "{\"productName\":\"流量包\",\"paymentAmount\":\"10\",\"notifyUrl\":\"http://n\",\"alipayAccount\":\"a@b\"}}}");
		assertEquals("s1", order.getSign());
		assertEquals("流量包", order.getProductName());
		assertEquals("", order.getProductDesc());
		assertEquals("10", order.getPaymentAmount());
		assertEquals("http://n", order.getNotifyUrl());
		assertEquals("a@b", order.getAlipayAccount());
		assertNull(FlowOrderParser.parseFlowOrder("{\"code\":\"1\",\"data\":{}}"));
		assertNull(FlowOrderParser.parseFlowOrder("{\"code\":\"0\",\"data\":{\"sign\":\"s\"}}"));
		assertNull(FlowOrderParser.parseFlowOrder("not json"));
	}

	@Test
	public void locationUtilsBroadcastsTheFixAndSavesThePlace() throws Exception {
		LocationUtils utils = LocationUtils.getInstance(app);
		utils.start();
		// With no fix yet, the first start broadcasts GET_LOCATION with isSuccess false.
		Intent failed = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.aspire.location.GET_LOCATION", failed.getAction());
		assertFalse(failed.getBooleanExtra("isSuccess", true));

		android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.5);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "北京市朝阳区");
		address.setAdminArea("北京");
		address.setLocality("北京市");
		// The client's private geocoder is reached by reflection so its shadow can return the
		// prepared address.
		Field geocoder = utils.mLocationClient.getClass().getDeclaredField("geocoder");
		geocoder.setAccessible(true);
		shadowOf((android.location.Geocoder) geocoder.get(utils.mLocationClient)).setFromLocation(Collections.singletonList(address));
		utils.start();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The success broadcast is the last one sent by the second start.
		Intent ok = sent.get(sent.size() - 1);
		assertTrue(ok.getBooleanExtra("isSuccess", false));
		Location place = (Location) ok.getSerializableExtra("address");
		// Latitude comes back in millionths of a degree, so 39.9 becomes 39900000. loccity is
		// saved as 北京 although the locality is 北京市, and lon is the longitude as text.
		assertEquals(39900000, place.getLatitude());
		assertEquals("北京市朝阳区", place.getAddress());
		assertEquals("北京", app.getSharedPreferences("yellowpage", 0).getString("loccity", null));
		assertEquals("116.5", app.getSharedPreferences("yellowpage", 0).getString("lon", null));
	}

	@Test
	public void payInterfaceOpensTheChargePage() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The constructor starts the page at once: type 0 opens H5Activity titled 充值流量, 1 opens
		// URL_PAY_CALL, and 2 starts nothing.
		new PayInterface(activity, 0);
		Intent flow = shadowOf(activity).getNextStartedActivity();
		assertEquals(H5Activity.class.getName(), flow.getComponent().getClassName());
		assertEquals("充值流量", flow.getStringExtra("title"));
		new PayInterface(activity, 1);
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonConstants.URL_PAY_CALL, call.getStringExtra("url"));
		new PayInterface(activity, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ActivityController<H5Activity> page = Robolectric.buildActivity(H5Activity.class, flow).setup();
		View root = page.get().findViewById(android.R.id.content);
		assertEquals("充值流量", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
		// The WebView is found by position, as the second child of the content view's first child,
		// so reordering that layout breaks this lookup.
		WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) root).getChildAt(0)).getChildAt(1);
		assertEquals(CommonConstants.URL_PAY_FLOW, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
		root.findViewById(R.id.iv_back).performClick();
		assertTrue(page.get().isFinishing());
	}
}
