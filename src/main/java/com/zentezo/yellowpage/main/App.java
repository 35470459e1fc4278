/*
 * Application subclass that exposes itself and its application context through static getters;
 * both are set in onCreate and are null before it runs.
 */
package com.zentezo.yellowpage.main;

import android.app.Application;
import android.content.Context;

public class App extends Application {
	private static App mApplication;
	private static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
		mContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return mContext;
	}

	public static App getApplication() {
		return mApplication;
	}
}
