/*
 * Broadcast receiver that, on every broadcast delivered to it, creates a WeChat API object for the
 * context and registers this app with WeChat under the configured app ID.
 */
package com.telledex.funchild;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.welvavan.constant.ConstantValues;

// 接收广播
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(ConstantValues.WX_APPID);//将该app注册到微信
    }
}
