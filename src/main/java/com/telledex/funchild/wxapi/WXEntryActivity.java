/*
 * Adds no code; all WeChat callback handling comes from its superclass.
 */
package com.telledex.funchild.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
