/*
 * Application entry point: after the base App setup it restores the saved user and initializes the
 * shared image loader with default settings.
 */
package com.childrenside.app.framework;

import com.childrenside.app.data.UserBean;
import com.childrenside.app.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zentezo.yellowpage.main.App;

public class MyApplication extends App {
	/** 当前登录用户，启动时从保存的"userbean"恢复 */
	public static UserBean userBean;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is null when nothing was saved or when the stored bytes fail to deserialize, so
		// every reader of userBean has to handle null.
		userBean = (UserBean) SPUtil.getObject(this, "userbean");
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
