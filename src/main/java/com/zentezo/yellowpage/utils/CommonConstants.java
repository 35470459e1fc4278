/*
 * Shared configuration for the yellow-page module: a debug flag, SDK identifiers, service endpoint
 * URLs, and integer codes used to tell handler messages and activity results apart. The URL fields
 * below are computed from IS_PLUS_ONE once, when the class is initialized.
 */
package com.zentezo.yellowpage.utils;

public class CommonConstants {
    public final static boolean DEBUG = false;
    public static final String HY_SDK_VERSION = "1.0.7";
    public static final String HY_SDK_CHANNEL = "mcontact_hy_ahxr_sdk_andriod";
    public static final String HTTPS_Post = "https://api.service.example/pim/jsonrpc_api.php";
    /**
     * Read only by the static initializers of the URL fields below, so assigning it at run time
     * leaves URL_CHANGYONG, FIND_ACTIVITIES_URL and both pay URLs as they were first built.
     */
    public static boolean IS_PLUS_ONE = false;

    /**
     * Every code in this block is distinct, so a receiver can switch on them, but the values do
     * not follow declaration order; for example GET_CITY_NAME_REQUEST2 is 10001, not 1001.
     */
    public static final int GET_CITY_NAME_REQUEST = 1000;
    public static final int GET_CITY_NAME_REQUEST2 = 10001;
    public static final int GET_CITY_NAME_RESPONSE = 1002;
    public static final int CHOOSE_PROVINCE_VIEW_REFRESH = 1007;
    public static final int CHOOSE_CITY_VIEW_REFRESH = 1008;
    public static final int REQUEST_CODE_CHOOSE_CITY = 1012;
    public static final int REQUEST_CODE_CHOOSE_CONTACT = 1011;
    public static final int MAIN_INIT_LOCAL_NUMBERS_DONE = 1014;
    public static final int MAIN_INIT_DATA_DONE = 1015;
    public static final int MAIN_COUPON_VIEW_REFRESH = 1023;
    public static final int MAIN_REFRESH_FAIL = 1022;
    public static final int PLUGIN_IN_VIEW_REFRESH = 1003;
    public static final int SEARCH_HISTORY_CONTENT_ADD_VIEW_REFRESH = 1004;
    public static final int SEARCH_HISTORY_DELETE_VIEW_REFRESH = 1005;
    public static final int SEARCH_RESULT_VIEW_REFRESH = 1006;
    public static final int SEARCH_HITORY_VIEW_REFRESH = 1019;
    public static final int SEARCH_HOT_VIEW_REFRESH = 1018;
    public static final int MAIN_CATALOG_VIEW_REFRESH = 1009;
    public static final int MAIN_ADS_VIEW_REFRESH = 1013;
    public static final int SEARCH_RESULT_VIEW_FIRST = 1010;
    public static final int GET_LOCAL_NUMBERS_DONE = 1020;
    public static final int GET_LOCAL_NUMBERS_FAIL = 1016;
    public static final int GET_PAGE_DATA_DONE = 1017;
    public static final int GET_PAGE_DATA_FAIL = 1021;
    /**
     * Same endpoint path as HTTPS_Post but over plain HTTP, and not final, so other code can
     * reassign it.
     */
    public static String URL_Post = "http://api.service.example/pim/jsonrpc_api.php";

    /**
     * With IS_PLUS_ONE false as declared, each of these four fields takes the second URL. This one
     * ends with "pageId=" so a page id can be appended.
     */
    public static String URL_CHANGYONG = IS_PLUS_ONE ? "http://wap.service.example/wap/plugs/yellow.php?type=changyong&pageId=" : "http://portal.operator.example/wap/plugs/yellow.php?type=changyong&pageId=";
    public static String FIND_ACTIVITIES_URL = IS_PLUS_ONE ? "http://wap.service.example/wap/activity.php?" : "http://portal.operator.example/wap/activity.php?";

    /**
     * The type values 1021 and 131 in these URLs match the serviceId strings that PayInterface
     * sends with each URL.
     */
    public static String URL_PAY_FLOW = IS_PLUS_ONE ? "https://wap.service.example/wap/plugs/yellow.php?type=1021&hy_os_back=1" : "https://portal.operator.example/wap/plugs/yellow.php?type=1021&hy_os_back=1";
    public static String URL_PAY_CALL = IS_PLUS_ONE ? "https://wap.service.example/wap/plugs/yellow.php?type=131&hy_os_back=1" : "https://portal.operator.example/wap/plugs/yellow.php?type=131&hy_os_back=1";
}
