/*
 * Passes an image URL, its target view and a loading listener straight to the shared ImageLoader
 * instance, which does the display.
 */
package com.milavia.mac.side.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtil {

	/**
	 * 加载网络图片（ImageLoader在MyApplication中初始化）
	 */
	public static void setImg(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, imageView, listener);
	}
}
