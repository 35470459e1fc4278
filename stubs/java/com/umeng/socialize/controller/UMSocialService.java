/*
 * Stand-in for the Umeng social SDK (a sign-in service, not rebuilt here): it keeps what it is
 * given and answers that no sign-in took place.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
	/** Status given to listeners: no sign-in service answered. */
	public static final int STATUS_NO_SIGN_IN = -1;
	private final String descriptor;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform,
			SocializeListeners.UMAuthListener listener) {
		listener.onError(new Exception("no sign-in service for " + platform), platform);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform,
			SocializeListeners.SocializeClientListener listener) {
		listener.onComplete(STATUS_NO_SIGN_IN);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			SocializeListeners.UMDataListener listener) {
		listener.onComplete(STATUS_NO_SIGN_IN, null);
	}
}
