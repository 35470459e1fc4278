/*
 * Stand-in for the Umeng social SDK (a sign-in service, not rebuilt here): it keeps what it is
 * given and answers that no sign-in took place.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, QZONE, QQ, SINA, TENCENT
}
