/*
 * Stand-in for the Umeng social SDK (a sign-in service, not rebuilt here): it keeps what it is
 * given and answers that no sign-in took place.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** The one shared config: sign-in handlers kept by their request code. */
public class SocializeConfig {
	private static final SocializeConfig INSTANCE = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return INSTANCE;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
