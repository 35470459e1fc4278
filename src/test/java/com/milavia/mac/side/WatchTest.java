/*
 * Base for Robolectric tests that need a signed-in user. Before each test it starts a Backend from
 * the seed file and reads user u1 and device d1 from it into SPUtil as the saved user and current
 * device. After each test it stops that backend. Subclasses wait for asynchronous work with
 * idleUntil and check messages with toasted.
 */
package com.milavia.mac.side;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.childrenside.app.data.UserBean;
import com.childrenside.app.framework.MyApplication;
import com.childrenside.app.utils.SPUtil;
import com.google.gson.Gson;
import com.milavia.mac.side.bean.BindDeviceBean;

import backend.Backend;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in behind the proxy setting and signs in as the login would. */
@RunWith(RobolectricTestRunner.class)
public abstract class WatchTest {
	protected final Application app = RuntimeEnvironment.getApplication();
	protected Backend backend;

	@Before
	public void signIn() throws Exception {
		backend = new Backend("stubs/server/seed.json", 0).useAsProxy();
		UserBean user = new Gson().fromJson(backend.find("users", "user_id", "u1"), UserBean.class);
		SPUtil.saveObject(app, "userbean", user);
		// The user is stored both under "userbean" and in the static MyApplication.userBean, so
		// code reading either place sees the same signed-in user.
		MyApplication.userBean = user;
		SPUtil.saveObject(app, "current_device",
				new Gson().fromJson(backend.find("devices", "device_id", "d1"), BindDeviceBean.class));
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until done holds (or 5 s pass). */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Each pass idles the main looper and sleeps 10 ms, giving work on other threads time to
		// post back. After 5000 ms it stops without failing, and the last idle runs whatever was
		// posted since the final check.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean toasted(String text) {
		// A null latest toast gives false; text itself must not be null.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}
}
