/*
 * Robolectric tests of several smaller screens and components: the create-remind menu, binding and
 * changing the account phone, the location mode and rate screen, the thread that syncs binders
 * into the local database, the update dialog, and the time picker popup. Screens are driven
 * through clicks and text input. Results are checked through started intents, toasts, the test
 * backend's records, saved preferences and the T_BINDER table. Helpers read the next started
 * intent, build the bind screen in bind or change mode, fill its two fields, and query the binder
 * table.
 */
package com.milavia.mac.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.childrenside.app.data.UserBean;
import com.childrenside.app.db.DBHelper;
import com.childrenside.app.utils.PreferenceUtil;
import com.childrenside.app.utils.SPUtil;
import com.google.gson.JsonArray;
import com.milavia.mac.side.customview.MyUpdateDialog;
import com.milavia.mac.side.customview.TimePickerPopWin;
import com.milavia.mac.side.framwork.GetBindUserThread;
import com.milavia.mac.side.me.activity.BindPhoneNumeberActivity;
import com.milavia.mac.side.rem.activity.RemindActivity;
import com.milavia.mac.side.rem.activity.UserLocModelSetActivity;
import com.milavia.mac.side.remind.activity.CreateRemindActivity;
import com.milavia.mac.side.remind.activity.SetRmActivity;
import com.milavia.mac.side.utils.RatePicker;
import com.telledex.funchild.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WatchAppTest extends WatchTest {

	/**
	 * Consumes and returns the next intent the activity started, or null if there is none.
	 */
	private static Intent startedFrom(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void createRemindItemsOpenSetRemindWithTheirType() {
		CreateRemindActivity activity = Robolectric.setupActivity(CreateRemindActivity.class);
		// The wake-up item passes type 1, and the menu finishes itself after starting the next
		// screen.
		activity.findViewById(R.id.wakeup_miv).performClick();
		Intent set = startedFrom(activity);
		assertEquals(SetRmActivity.class.getName(), set.getComponent().getClassName());
		assertEquals(1, set.getIntExtra("REMIND_TYPE", 0));
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(CreateRemindActivity.class);
		((RadioGroup) activity.findViewById(R.id.rg_tab)).check(R.id.rb_forward);
		// Switching tabs replaces a fragment; executing the pending transactions attaches it, so
		// its items can be found and clicked.
		activity.getFragmentManager().executePendingTransactions();
		activity.findViewById(R.id.Special_day_miv).performClick();
		// The special-day item on the second tab passes type 6; the default of 0 would mean no
		// type was sent.
		assertEquals(6, startedFrom(activity).getIntExtra("REMIND_TYPE", 0));

		activity = Robolectric.setupActivity(CreateRemindActivity.class);
		activity.findViewById(R.id.top_left_iv).performClick();
		assertEquals(RemindActivity.class.getName(), startedFrom(activity).getComponent().getClassName());
		activity = Robolectric.setupActivity(CreateRemindActivity.class);
		// The back key behaves like the top-left button: it opens the remind list and also
		// finishes the menu.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(RemindActivity.class.getName(), startedFrom(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private BindPhoneNumeberActivity bindScreen(String oldPhone) {
		Intent intent = new Intent(app, BindPhoneNumeberActivity.class).putExtra("userId", "u1");
		// Passing an old phone adds it, together with an old code, and switches the screen to
		// change mode.
		return Robolectric.buildActivity(BindPhoneNumeberActivity.class, oldPhone == null ? intent
				: intent.putExtra("oldPhone", oldPhone).putExtra("oldCode", "1")).setup().get();
	}

	private static void type(Activity activity, String phone, String code) {
		((EditText) activity.findViewById(R.id.bind_phone_et)).setText(phone);
		((EditText) activity.findViewById(R.id.bind_phone_code_et)).setText(code);
	}

	@Test
	public void bindPhoneChecksTheNumberAndBinds() throws Exception {
		BindPhoneNumeberActivity activity = bindScreen(null);
		Button getCode = (Button) activity.findViewById(R.id.bind_phone_num_getcode);
		getCode.performClick();
		assertTrue(toasted("手机号不能为空"));
		// The number has eleven digits but fails the format check, so the second toast asks for a
		// valid number.
		type(activity, "12345678901", "");
		getCode.performClick();
		assertTrue(toasted("请输入正确的手机号"));

		type(activity, "13700000003", "000000");
		// Committing before any code was requested fails with the code error toast.
		activity.findViewById(R.id.bind_phonenum_commit).performClick();
		idleUntil(() -> toasted("获取验证码失败"));
		assertTrue(toasted("获取验证码失败"));

		getCode.performClick();
		idleUntil(() -> toasted("验证码已发送"));
		// After sending, the button shows a countdown label and stops being clickable.
		assertTrue(getCode.getText().toString().startsWith("获取("));
		assertFalse(getCode.isClickable());
		// The backend records each code it sends per phone, so the test can type the right one.
		type(activity, "13700000003", backend.codes.get("13700000003"));
		activity.findViewById(R.id.bind_phonenum_commit).performClick();
		idleUntil(activity::isFinishing);
		// Success updates both the locally saved user and the backend's user record, then closes
		// the screen.
		assertEquals("13700000003", ((UserBean) SPUtil.getObject(app, "userbean")).getPhone());
		assertEquals("13700000003", backend.find("users", "user_id", "u1").get("phone").getAsString());
	}

	@Test
	public void changeBoundPhoneWithTheNewPhonesCode() throws Exception {
		BindPhoneNumeberActivity activity = bindScreen("13800000001");
		// Change mode retitles the screen to verify the new phone and shows the reset warning.
		assertEquals("验证新手机号", ((TextView) activity.findViewById(R.id.top_title_tv)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bind_phone_num_reset_warning).getVisibility());
		type(activity, "13800000002", "000000");
		activity.findViewById(R.id.bind_phonenum_commit).performClick();
		// A number already held by another member is refused with its own message, even though the
		// code is also wrong.
		idleUntil(() -> toasted("该手机号已被其他会员使用"));
		assertTrue(toasted("该手机号已被其他会员使用"));
		type(activity, "13700000004", "");
		activity.findViewById(R.id.bind_phone_num_getcode).performClick();
		idleUntil(() -> toasted("验证码已发送"));
		type(activity, "13700000004", backend.codes.get("13700000004"));
		activity.findViewById(R.id.bind_phonenum_commit).performClick();
		// Only the new phone's code is needed, and afterwards the locally saved user holds the new
		// number.
		idleUntil(() -> toasted("修改绑定手机号成功"));
		assertEquals("13700000004", ((UserBean) SPUtil.getObject(app, "userbean")).getPhone());
	}

	@Test
	public void locationModeKeepsTheLoadedModeWhenOnlyTheRateChangesAndSavesASwitch() throws Exception {
		UserLocModelSetActivity activity = Robolectric.setupActivity(UserLocModelSetActivity.class);
		TextView rate = (TextView) activity.findViewById(R.id.rate_tv);
		idleUntil(() -> rate.getText().length() > 0);
		// The screen loads the device's current rate of ten minutes and the standard mode from the
		// backend.
		assertEquals("10分钟", rate.getText().toString());
		assertTrue(((RadioButton) activity.findViewById(R.id.stand_model_iv)).isChecked());
		activity.findViewById(R.id.location_model_rlt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		// The dialog's content is a layout that holds the rate picker at index 0 and the confirm
		// button at index 1.
		ViewGroup picker = (ViewGroup) content.getChildAt(0);
		assertEquals(10, ((RatePicker) picker.getChildAt(0)).getValue());
		((RatePicker) picker.getChildAt(0)).setValue(15);
		picker.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		// Confirming closes the dialog and writes the new rate to the label with its minutes
		// suffix.
		assertEquals("15分钟", rate.getText().toString());
		activity.findViewById(R.id.top_right_btn).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(toasted("修改成功"));
		// Only the rate changed, so the model sent is still the one that was loaded, while the
		// rate becomes 15.
		assertEquals("2", backend.find("devices", "device_id", "d1").get("model").getAsString());
		assertEquals("15", backend.find("devices", "device_id", "d1").get("rate").getAsString());

		UserLocModelSetActivity again = Robolectric.setupActivity(UserLocModelSetActivity.class);
		TextView rateAgain = (TextView) again.findViewById(R.id.rate_tv);
		idleUntil(() -> rateAgain.getText().length() > 0);
		// Choosing accurate mode unchecks standard, and saving then sends model 1.
		again.findViewById(R.id.accurate_model_rlt).performClick();
		assertFalse(((RadioButton) again.findViewById(R.id.stand_model_iv)).isChecked());
		again.findViewById(R.id.top_right_btn).performClick();
		idleUntil(again::isFinishing);
		assertEquals("1", backend.find("devices", "device_id", "d1").get("model").getAsString());
	}

	@Test
	public void locationModeShowsServerAndNetworkErrors() throws Exception {
		backend.find("devices", "device_id", "d1").addProperty("device_id", "gone");
		Robolectric.setupActivity(UserLocModelSetActivity.class);
		// A missing device produces the server's own message.
		idleUntil(() -> toasted("设备不存在"));
		assertTrue(toasted("设备不存在"));
		// With the backend stopped, the request fails and shows the network error toast, and the
		// progress dialog must also be dismissed.
		backend.stop();
		Robolectric.setupActivity(UserLocModelSetActivity.class);
		idleUntil(() -> toasted("网络异常"));
		assertTrue(toasted("网络异常"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private String defaultBinder() {
		// Returns the id of the row flagged as default, or null when the table has no such row.
		Cursor cursor = new DBHelper(app).getReadableDatabase().rawQuery(
				"select BINDER_ID from T_BINDER where DEFAULT_BIND='1'", null);
		String id = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return id;
	}

	private int binders() {
		Cursor cursor = new DBHelper(app).getReadableDatabase().rawQuery("select count(*) from T_BINDER", null);
		// count(*) always yields exactly one row, so moving to it cannot fail.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	@Test
	public void bindUserThreadFillsBindersAndDefault() {
		// run is called directly, so the sync happens on the test thread and finishes before the
		// asserts.
		new GetBindUserThread(app).run();
		assertEquals(3, binders());
		assertEquals("p2", defaultBinder());
		assertEquals("p2", PreferenceUtil.getParentID(app));
		// The first broadcast asks the bind screen to refresh.
		assertEquals("action.refresh.bindActivity", shadowOf(app).getBroadcastIntents().get(0).getAction());

		// A saved parent id that matches a binder moves the default flag to that binder, and
		// rerunning the sync does not duplicate rows.
		PreferenceUtil.setParentID(app, "p3");
		new GetBindUserThread(app).run();
		assertEquals(3, binders());
		assertEquals("p3", defaultBinder());
		assertEquals("p3", PreferenceUtil.getParentID(app));

		// An empty binder list from the backend clears the table and resets the saved parent id to
		// an empty string.
		backend.state.add("binders", new JsonArray());
		new GetBindUserThread(app).run();
		assertEquals(0, binders());
		assertEquals("", PreferenceUtil.getParentID(app));
	}

	@Test
	public void updateDialogOneAndTwoButtons() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final int[] ran = {0, 0};
		// The last argument, 1, selects the one-button layout.
		MyUpdateDialog one = new MyUpdateDialog(activity, "已是最新版本", "知道了", () -> ran[0]++, 1);
		one.show();
		assertEquals(View.VISIBLE, one.findViewById(R.id.onebutton).getVisibility());
		assertEquals(View.GONE, one.findViewById(R.id.twobutton).getVisibility());
		assertEquals("已是最新版本", ((TextView) one.findViewById(R.id.content_tv)).getText().toString());
		// OK runs its callback once and dismisses the dialog.
		one.findViewById(R.id.one_ok_btn).performClick();
		assertEquals(1, ran[0]);
		assertFalse(one.isShowing());

		MyUpdateDialog two = new MyUpdateDialog(activity, "去绑定？", "稍后", "好的", () -> ran[0]++, () -> ran[1]++);
		// With touch-close off, a touch outside the window at -50,-50 is not consumed and the
		// dialog stays open.
		two.setTouchClose(false);
		two.show();
		assertEquals("好的", ((Button) two.findViewById(R.id.cancel_btn)).getText().toString());
		assertFalse(two.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0)));
		assertTrue(two.isShowing());
		// cancel_btn carries the second label and runs only the second callback, then dismisses
		// the dialog.
		two.findViewById(R.id.cancel_btn).performClick();
		assertEquals(1, ran[1]);
		assertEquals(1, ran[0]);
		assertFalse(two.isShowing());
	}

	@Test
	public void timePickerConfirmsAndClosesOnOutsideTap() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final boolean[] confirmed = {false};
		TimePickerPopWin pop = new TimePickerPopWin(activity, v -> confirmed[0] = true);
		// The picker starts at the current hour of the day.
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), pop.getHour());
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View menu = pop.getContentView();
		// A height spec of 0 is UNSPECIFIED, so the menu takes its natural height at a fixed width
		// of 480.
		menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		menu.layout(0, 0, 480, menu.getMeasuredHeight());
		// Confirming runs the listener but leaves the popup open, as the later check shows.
		menu.findViewById(R.id.confrim_tv).performClick();
		assertTrue(confirmed[0]);
		int top = menu.findViewById(R.id.pop_layout).getTop();
		// A release inside pop_layout, 5 pixels below its top, keeps the popup open.
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top + 5, 0));
		assertTrue(pop.isShowing());
		// A release 5 pixels above pop_layout counts as outside and dismisses the popup.
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, top - 5, 0));
		assertFalse(pop.isShowing());
	}
}
