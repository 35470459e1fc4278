/*
 * Holds shared string constants for the social login code: a service descriptor plus the app IDs,
 * keys and secrets for Sina Weibo, WeChat, QQ and QZone. As interface fields they are implicitly
 * public, static and final.
 */
package org.welvavan.constant;

/**
 *  存储一些全局变量
 */
public interface ConstantValues {
    /**
     * Passed to UMServiceFactory.getUMSocialService in PlatformLoginUtil to obtain its shared
     * service instance.
     */
    public static final String DESCRIPTOR = "com.umeng.share";
    /******************************友盟分享第三方平台APPKEY ********************************************/
    // 新浪微博分享
    public static final String SINA_WEIBO_APP_KEY = "YOUR_SINA_WEIBO_APP_KEY";//新浪微博应用的KEY
    public static final String SINA_WEIBO_APP_SECRET = "YOUR_SINA_WEIBO_APP_SECRET";//新浪微博应用的SECRET
    // 微信
    public static final String WX_APPID = "YOUR_WX_APPID";//微信应用的ID
    public static final String WX_APPSECRET = "YOUR_WX_APPSECRET";//微信应用的SECRET
    // QQ
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
    // QQ空间
    public static final String ZONE_APPID = "YOUR_QQ_APPID";
    public static final String ZONE_APPKEY = "YOUR_QQ_APPKEY";
}
