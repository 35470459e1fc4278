/*
 * Robolectric tests of request signing and third-party sign-in helpers. ShopWallHttpUtil's added
 * fields are checked against known Base32 and MD5 results. PlatformLoginUtil's SSO handlers are
 * read back from SocializeConfig.getSocializeConfig() by request code. Sina callbacks are routed
 * to the registered handler. A refresh broadcast registers the WeChat app id, and WXEntryActivity
 * is built to check it finishes.
 */
package com.telledex.funchild;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belmenex.shopwall.utils.ShopWallHttpUtil;
import com.childrenside.app.utils.Base32;
import com.childrenside.app.utils.MD5;
import com.telledex.funchild.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welvavan.constant.ConstantValues;
import org.welvavan.utils.PlatformLoginUtil;

@RunWith(RobolectricTestRunner.class)
public class SignInAndSigningTest {

	@Test
	public void addVolCommSignsKeysAndValues() {
		// Standard vectors first pin Base32 (with '=' padding) and MD5, so the signature checks
		// below rest on known encodings.
		assertEquals("MZXW6YTBOI======", Base32.encode("foobar".getBytes()));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("memberId", "7");
		// addVolComm fills params in place. auth is Base32 of the comma-joined names
		// "memberId,key,site_code,time". token is MD5 of the values in that order, here "7" +
		// "YOUR_APP_KEY" + "YOUR_SITE_CODE" + time.
		ShopWallHttpUtil.addVolComm(RuntimeEnvironment.getApplication(), params);
		assertEquals("YOUR_SITE_CODE", params.get("site_code"));
		assertEquals(Base32.encode("memberId,key,site_code,time".getBytes()), params.get("auth"));
		assertEquals(MD5.GetMD5Code("7YOUR_APP_KEYYOUR_SITE_CODE" + params.get("time")), params.get("token"));
	}

	@Test
	public void platformLoginAddsHandlersAndAnswersTheListener() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SocializeConfig config = SocializeConfig.getSocializeConfig();
		final List<SHARE_MEDIA> answered = new ArrayList<SHARE_MEDIA>();
		// These handlers are built only for their request code and class; kinds and platforms line
		// up by index.
		UMSsoHandler[] kinds = {new UMWXHandler(activity, "", ""), new QZoneSsoHandler(activity, "", ""), new UMQQSsoHandler(activity, "", "")};
		SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ};
		for (int i = 0; i < platforms.length; i++) {
			// The listener must answer synchronously and in call order, since answered is compared
			// with platforms right after the loop.
			PlatformLoginUtil.login(platforms[i], activity, (error, platform) -> answered.add(platform));
			assertSame(kinds[i].getClass(), config.getSsoHandler(kinds[i].getRequestCode()).getClass());
		}
		assertArrayEquals(platforms, answered.toArray());
		// deleteOauth and getPlatformInfo must each answer once, taking the count from 3 to 5.
		PlatformLoginUtil.deleteOauth(SHARE_MEDIA.QQ, activity, status -> answered.add(null));
		PlatformLoginUtil.getPlatformInfo(SHARE_MEDIA.QQ, activity, (status, info) -> answered.add(null));
		assertEquals(5, answered.size());
		PlatformLoginUtil.addTencentWBPlatform(activity);
		assertTrue(config.getSsoHandler(new TencentWBSsoHandler().getRequestCode()) instanceof TencentWBSsoHandler);
	}

	@Test
	public void sinaCallbackReachesItsHandler() {
		PlatformLoginUtil.sinaFreeLogin();
		final int code = new SinaSsoHandler().getRequestCode();
		assertTrue(SocializeConfig.getSocializeConfig().getSsoHandler(code) instanceof SinaSsoHandler);
		final int[] result = {0};
		// Replacing the registered handler after sinaFreeLogin shows that sinaAuthorizeCallBack
		// looks up whichever handler is registered for the code when it is called.
		SocializeConfig.getSocializeConfig().setSsoHandler(new SinaSsoHandler() {
			@Override
			public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
				result[0] = resultCode;
			}
		});
		PlatformLoginUtil.sinaAuthorizeCallBack(code, Activity.RESULT_OK, new Intent());
		assertEquals(Activity.RESULT_OK, result[0]);
	}

	@Test
	public void weChatRegistrationAndCallbackScreen() {
		// Clearing the static id first makes the check prove that the broadcast, handled once the
		// looper idles, registered WX_APPID.
		WXAPIFactory.registeredAppId = null;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ConstantValues.WX_APPID, WXAPIFactory.registeredAppId);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
