/*
 * Wraps one shared social-service instance, obtained once from the descriptor constant, to log in,
 * revoke authorization and fetch user info on third-party platforms. login registers a WeChat,
 * QZone or QQ handler built from the Activity and the ConstantValues keys, then starts OAuth; any
 * other platform goes straight to OAuth. sinaFreeLogin and addTencentWBPlatform install an SSO
 * handler on the service config. sinaAuthorizeCallBack forwards activity results to the handler
 * matching the request code, so the handler must be set before the result arrives.
 */
package org.welvavan.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.welvavan.constant.ConstantValues;

/**
 * 第三方平台登陆
 */
public class PlatformLoginUtil {
    /** 友盟的API */
    private static UMSocialService mController = UMServiceFactory.getUMSocialService(ConstantValues.DESCRIPTOR);
    /**
     * 新浪微博免登陆
     */
    public static void sinaFreeLogin() {
        // Sets a fresh Sina handler on the shared config each call; sinaAuthorizeCallBack later
        // finds it by request code.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    /**
     * 新浪微博免登陆回调
     */
    public static void sinaAuthorizeCallBack(int requestCode, int resultCode, Intent data) {
        // The handler is looked up by requestCode; when none is found, the callback is dropped
        // without notice.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 第三方平台登陆
     */
    public static void login(SHARE_MEDIA platform, Activity mActivity, SocializeListeners.UMAuthListener listener) {
        // Each call builds and adds a new handler with the current Activity; for platforms other
        // than these three, no handler is added here.
        if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            addWXPlatform(mActivity);
        } else if (platform.equals(SHARE_MEDIA.QZONE)) {
            addQQZonePlatform(mActivity);
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            addQQPlatform(mActivity);
        }

        // Runs after the handler step, so the platform is already added to the SDK when
        // authorization starts; the outcome is reported to listener.
        mController.doOauthVerify(mActivity, platform, listener);
    }

    /**
     * 移除授权
     */
    public static void deleteOauth(SHARE_MEDIA platform, Activity mActivity, SocializeListeners.SocializeClientListener listener) {
        // Unlike login, adds no platform handler before the call.
        mController.deleteOauth(mActivity, platform, listener);
    }

    /**
     * 获取第三方平台的授权信息
     */
    public static void getPlatformInfo(SHARE_MEDIA platform, Activity mActivity, SocializeListeners.UMDataListener listener) {
        // Also adds no handler first; the result is delivered to listener.
        mController.getPlatformInfo(mActivity, platform, listener);
    }

    /**
     * 添加微信平台
     */
    public static void addWXPlatform(Activity context) {
        String appId = ConstantValues.WX_APPID;
        String appSecret = ConstantValues.WX_APPSECRET;
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.addToSocialSDK();
    }

    /**
     * 添加QQ空间平台支持
     */
    public static void addQQZonePlatform(Activity context) {
        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context,
                ConstantValues.ZONE_APPID, ConstantValues.ZONE_APPKEY);
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * 添加QQ平台支持
     */
    public static void addQQPlatform(Activity context) {
        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context,
                ConstantValues.QQ_APPID, ConstantValues.QQ_APPKEY);
        qqSsoHandler.addToSocialSDK();
    }

    /**
     * 添加腾讯微博平台
     */
    public static void addTencentWBPlatform(Activity context) {
        // 添加腾讯微博平台
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
    }
}
