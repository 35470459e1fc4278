/*
 * Stand-in for the Umeng social SDK (a sign-in service, not rebuilt here): it keeps what it is
 * given and answers that no sign-in took place.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SocializeListeners {
	public interface UMAuthListener {
		void onError(Exception error, SHARE_MEDIA platform);
	}

	public interface SocializeClientListener {
		void onComplete(int status);
	}

	public interface UMDataListener {
		void onComplete(int status, Map<String, Object> info);
	}
}
