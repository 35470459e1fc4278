/*
 * Holds the server addresses the app calls, as string constants built by appending endpoint paths
 * to fixed hosts. Most API paths share the HOST base. The user agreement page sits on a separate
 * host and port. Callers read the constants directly; nothing is computed at runtime beyond the
 * static concatenation.
 */
package com.milavia.mac.side.framwork;

public class HttpUrl  {
	public static final String AGENT = "HN";


	/**
	 * Host for the agreement page only. It has no port or path; the port and page name are
	 * appended in the two constants below.
	 */
	private static final String HOST_LAW = "http://203.0.113.1";// 儿童用户协议
	/**
	 * LAW_URL and LAW_HTML hold the same address.
	 */
	public static final String LAW_URL = HOST_LAW + ":2280/HN-mzsm.html";
	public static final String LAW_HTML = HOST_LAW + ":2280/HN-mzsm.html";

	/**
	 * Base for the API endpoints. It already ends with a slash, so every suffix below starts
	 * without one.
	 */
	private static final String HOST = "http://203.0.113.1:8888/yunTP/";


	/**
	 * Account endpoints follow: login, third-party login, registration and feedback. Some paths
	 * end in ".do" and others do not; each is used exactly as written.
	 */
	public static final String LOGIN_URL = HOST + "api/pet/login.do";
	public static final String THREE_LOGIN_URL = HOST + "api/pet/thirdparty_login.do";
	public static final String REGIST_URL = HOST + "api/pet/register.do";
	public static final String FEED_BACK_URL = HOST + "api/opinion/add";

	public static final String GET_CODE = HOST + "api/smsCode/getCode.do";// 获取验证码

	public static final String FORGET_CHECKCODE = HOST+ "api/pet/validate_code.do";// 忘记密码验证码验证
	public static final String PASS_CHANGE_URL = HOST + "api/pet/update_pwd.do";// 找回密码（修改密码）//修改登录密码
	public static final String APP_UPDATE_URL = HOST + "api/app/getAPKFileInfo.do";// 下载客户端最新apk地址
	public static final String CONTACT_US_URL = HOST + "api/about/get.do";// 联系我们

	
	public static final String GET_USERINFO_URL = HOST + "api/pet/get.do";// 获取用户信息
	public static final String EDIT_UERINFO_URL = HOST + "api/pet/editMemberInfo.do";// 编辑用户信息


	public static final String DEVICE_FIND_URL = HOST + "api/pet/install/find_device";// 发现设备
	public static final String DEVICE_ADD_BIND_URL = HOST + "api/bind/device/addbind.do";// 添加设备
	public static final String DEVICE_EDIT_URL = HOST + "api/bind/device/edit_device.do";// 编辑设备
	/**
	 * DEVICE_GET_LIST_URL and getDeviceList resolve to the same endpoint under two names.
	 */
	public static final String DEVICE_GET_LIST_URL = HOST + "api/bind/device/getlist.do";// 获取设备列表
	public static final String getDeviceList = HOST + "api/bind/device/getlist.do";// 获取设备列表
	public static final String DEVICE_DEL_URL = HOST + "api/bind/device/del_device";// 解绑设备
	public static final String DEVICE_CLOSE_REMOTE_URL = HOST + "api/pet/install/line.do";// 断开连接


	public static final String MESSAGE_LIST_GET = HOST + "api/pet/messages/queryMessageList";// 消息列表
	/**
	 * Location endpoints follow: position requests, history, and electronic fence create, edit and
	 * delete, plus getting and setting the location mode.
	 */
	public static final String getSendRequest = HOST + "api/location/pet/send.do";// 发送位置请求
	public static final String getDeviceLoction = HOST + "api/location/pet/get.do";// 获取实时位置
	public static final String getTrackInfo = HOST + "api/location/pet/gpsInformation";// 获取历史定位信息
	public static final String getFenceList = HOST + "api/location/pet/electronicFenceList";// 获取电子围栏列表
	public static final String addFence = HOST + "api/location/pet/add";// 添加电子围栏
	public static final String modifyFence = HOST + "api/location/pet/edit";// 修改电子围栏
	public static final String delElecFence = HOST + "api/location/pet/delete";// 删除电子围栏
	public static final String LOCAL_MODEL_GET = HOST + "api/location/pet/getlocalModel";/*定位模式获取*/
	public static final String LOCAL_MODEL_EDIT = HOST + "api/location/pet/localModel"; /*定位模式编辑*/

	/**
	 * Guardian whitelist endpoints: list, edit and delete.
	 */
	public static final String GUARDER_LIST_URL = HOST + "api/pet/install/whitelist/list";/*守护监听列表*/
	public static final String GUARDER_EDIT_URL = HOST + "api/pet/install/whitelist/edit";/*守护监听编辑*/
	public static final String GUARDER_DEL_URL = HOST + "api/pet/install/whitelist/delete";/*守护监听删除*/

	/**
	 * Hidden-parent status endpoints: edit, detail, delete and list.
	 */
	public static final String HIDE_EDIT_URL = HOST + "api/device/status/edit";/*隐形家长信息编辑*/
	public static final String HIDE_GET_DETAIL = HOST + "api/device/status/get";/*隐形家长信息详情获取*/
	public static final String HIDE_DEL = HOST + "api/device/status/del";/*隐形家长信息删除*/
	public static final String HIDE_LIST_GET = HOST + "api/device/status/list";/*隐形家长信息列表获取*/


	/**
	 * Checks a device before it is bound.
	 */
	public static final String DEVICE_UUID_CHECK = HOST + "api/bind/device/validate";/*设备校验*/

	public static final String TIMEZONE_SET_URL = HOST + "api/pet/install/timezone/install.do";/*时区设置*/


}
