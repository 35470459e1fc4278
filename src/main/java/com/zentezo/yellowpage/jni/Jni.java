/*
 * Bridges to a native library. Construction copies four data files from the app's assets into the
 * cache directory and hands their paths to the native initLoc, after which the static native
 * lookups can be used. A single instance is kept and built on first use. loadLibrary must run
 * before that first use, since the constructor already calls a native method.
 */
package com.zentezo.yellowpage.jni;

import android.content.Context;

import com.zentezo.yellowpage.main.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Jni {
	private Context mContext;

	public Jni(Context context) {
		mContext = context;
		copyFile("data.txt");
		copyFile("data1.txt");
		copyFile("data2.txt");
		copyFile("data3.txt");
		initLoc(mContext.getCacheDir() + "/data.txt",
				mContext.getCacheDir() + "/data1.txt",
				mContext.getCacheDir() + "/data2.txt",
				mContext.getCacheDir() + "/data3.txt");
	}

	private static Jni mInstance;

	/**
	 * Falls back to the application context when init has not been called yet.
	 */
	public static synchronized Jni getInstance() {
		if (mInstance == null)
			init(App.getApplication());

		return mInstance;
	}

	public static void init(Context context) {
		// A later call with another context is ignored once an instance exists.
		if (mInstance == null) {
			mInstance = new Jni(context);
		}
	}

	public static void loadLibrary() {
		System.loadLibrary("cmcc-rcs");
	}

	/**
	 * 将assets中的单个文件复制到缓存目录（已存在则跳过）
	 */
	private void copyFile(String filename) {
		File file = new File(mContext.getCacheDir() + "/" + filename);
		// An existing file is kept, so a changed asset is not recopied until the cache is cleared;
		// a failed copy is deleted.
		if (file.exists())
			return;
		// Both streams are closed before the catch runs, so a partial file is deleted only after
		// its stream is shut.
		try (InputStream is = mContext.getAssets().open(filename);
				OutputStream os = new FileOutputStream(file)) {
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		}
	}

	public static native int match(String source, String pattern);

	public static native int indexOfName(String source, String name);

	public static native void initLoc(String data, String data1, String data2,
			String data3);

	public static native String findLoc(String source);
	
	public static native String getAliPayPID();
	
	public static native String getAliPaySeller();
	
	public static native String getAliPayPriRSA();
	
	public static native String getAliPayPubRSA();
	
	public static native String getFlowOrderSignVerifyKey();
	
	public static native String getAliPayPID2();
	
	public static native String getAliPaySeller2();
	
	public static native String getAliPayPriRSA2();
	
	public static native String getAliPayPubRSA2();
}
