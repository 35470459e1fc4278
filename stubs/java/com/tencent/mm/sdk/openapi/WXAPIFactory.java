/*
 * Stand-in for the WeChat open SDK (a sign-in service, not rebuilt here).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/** The id of the last registerApp call, kept as the WeChat app would keep it. */
	public static volatile String registeredAppId;

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}
		};
	}
}
