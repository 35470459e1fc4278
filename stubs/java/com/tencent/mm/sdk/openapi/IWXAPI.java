/*
 * Stand-in for the WeChat open SDK (a sign-in service, not rebuilt here).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
