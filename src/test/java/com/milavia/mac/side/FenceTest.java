/*
 * Robolectric tests of the electronic-fence list screen against the test backend's data. They
 * cover listing, pull-to-refresh, deleting in edit mode, the enable switch, opening the add/edit
 * screen, the five-fence limit and server errors. Each test opens the screen through open, which
 * waits for the expected row count, and reads rows through row. Fences are added to or removed
 * from the backend's array directly, so the next load sees the change.
 */
package com.milavia.mac.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hm.track.view.xlistview.XListView;
import com.milavia.mac.side.bean.ElecFenceInfoBean;
import com.milavia.mac.side.location.activity.AddOrEditFenceActivity;
import com.milavia.mac.side.location.activity.ElectronicFenceActivity;
import com.telledex.funchild.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

public class FenceTest extends WatchTest {
	private ElectronicFenceActivity activity;
	private XListView list;

	/**
	 * This is the live array the backend answers with for device d1, so adding to it changes what
	 * the next load returns.
	 */
	private JsonArray fences() {
		return Backend.fences(backend.find("devices", "device_id", "d1"));
	}

	private void open(int expected) throws Exception {
		activity = Robolectric.setupActivity(ElectronicFenceActivity.class);
		list = (XListView) activity.findViewById(R.id.elecFeceXLV);
		// The count includes one extra for the header row, so open(2) waits for a count of 3.
		idleUntil(() -> list.getAdapter().getCount() == expected + 1);
	}

	/** The row of a fence (position 0 is the pull-to-refresh header). */
	private View row(int index) {
		ListAdapter adapter = list.getAdapter();
		// A null convert view makes the adapter build a fresh row that reflects its current data.
		return adapter.getView(index + 1, null, list);
	}

	@Test
	public void listsFencesReloadsOnPullAndATapOnTheRefreshingHeaderOpensNothing() throws Exception {
		open(2);
		assertEquals("学校", ((TextView) row(0).findViewById(R.id.fence_name_tv)).getText().toString());
		assertTrue(((Switch) row(0).findViewById(R.id.fence_enable_sw)).isChecked());
		assertFalse(((Switch) row(1).findViewById(R.id.fence_enable_sw)).isChecked());
		// A third fence is added before the pull, so the reload has something new to show.
		JsonObject park = new JsonObject();
		park.addProperty("electronicId", "f3");
		park.addProperty("electronicFenceName", "公园");
		fences().add(park);
		synchronized (backend) { // holds the reload's answer: the header stays at 正在刷新...
			// Dragging from near the top down to y=400 pulls the header far enough to start a
			// refresh.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 5, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 400, 0));
			shadowOf(Looper.getMainLooper()).idle();
			// This tap lands on the header while the reload is still held back, and it must start
			// no screen.
			list.dispatchTouchEvent(MotionEvent.obtain(30, 30, MotionEvent.ACTION_DOWN, 50, 100, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(30, 40, MotionEvent.ACTION_UP, 50, 100, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		// Leaving the lock lets the reload finish: the header plus three fences gives four rows.
		idleUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("公园", ((TextView) row(2).findViewById(R.id.fence_name_tv)).getText().toString());
	}

	@Test
	public void editModeDeletesAfterConfirm() throws Exception {
		open(2);
		Button bar = (Button) activity.findViewById(R.id.top_right_btn);
		assertEquals(View.GONE, row(0).findViewById(R.id.fence_del_btn).getVisibility());
		// Entering edit mode turns the bar button into Done and reveals the delete button on each
		// row.
		bar.performClick();
		assertEquals("完成", bar.getText().toString());
		row(0).findViewById(R.id.fence_del_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除该电子围栏吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One fence is left plus the header, and the remaining fence is the former second one.
		idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("家", ((TextView) row(0).findViewById(R.id.fence_name_tv)).getText().toString());
		assertEquals(1, fences().size());
	}

	@Test
	public void switchSavesEnable() throws Exception {
		open(2);
		((Switch) row(0).findViewById(R.id.fence_enable_sw)).setChecked(false);
		// Unchecking the switch saves at once, and the name check shows that the save leaves the
		// other fields intact.
		idleUntil(() -> fences().get(0).getAsJsonObject().get("enable").getAsString().equals("0"));
		assertEquals("0", fences().get(0).getAsJsonObject().get("enable").getAsString());
		assertEquals("学校", fences().get(0).getAsJsonObject().get("electronicFenceName").getAsString());
	}

	@Test
	public void addAndRowTapOpenTheFenceScreen() throws Exception {
		open(2);
		// Position 2 is the second fence, because the header holds position 0.
		list.performItemClick(row(1), 2, 2);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddOrEditFenceActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("f2", ((ElecFenceInfoBean) edit.getSerializableExtra("bean")).getElectronicId());
		activity.findViewById(R.id.addElecFence).performClick();
		// The add button starts the same screen without a bean, while the intent that carries a
		// bean yields the edit title.
		assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("bean"));
		TextView title = (TextView) Robolectric.buildActivity(AddOrEditFenceActivity.class, edit).setup().get()
				.findViewById(R.id.top_title_tv);
		assertEquals("编辑电子围栏", title.getText().toString());

		for (int i = 3; i <= 5; i++) {
			JsonObject fence = new JsonObject();
			fence.addProperty("electronicId", "f" + i);
			fences().add(fence);
		}
		// Three more fences make five, which is the limit the bottom button enforces.
		open(5);
		activity.findViewById(R.id.bottomButton).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(toasted("最多只能添加5个电子围栏"));
	}

	@Test
	public void serverRefusalShowsItsMessage() throws Exception {
		// Renaming the record's id makes the lookup for d1 fail, so the server answers with its
		// refusal message.
		backend.find("devices", "device_id", "d1").addProperty("device_id", "gone");
		open(0);
		idleUntil(() -> toasted("设备不存在"));
		assertTrue(toasted("设备不存在"));
	}
}
