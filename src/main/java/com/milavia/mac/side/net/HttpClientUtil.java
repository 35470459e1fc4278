/*
 * Sends HTTP requests. The asynchronous methods wrap a form or JSON POST in a Volley request, tag
 * it, and add it to one lazily created queue whose callbacks deliver the response or the error.
 * post builds a URL-encoded form body and sends it synchronously through HttpPoster. The signing
 * helpers forward to ShopWallHttpUtil.
 */
package com.milavia.mac.side.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belmenex.shopwall.utils.ShopWallHttpUtil;
import com.zentezo.yellowpage.http.HttpPoster;
import com.zentezo.yellowpage.main.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求：应用内共用一个Volley请求队列
 */
public class HttpClientUtil {
	private static RequestQueue mQueue;

	private static synchronized RequestQueue getQueue() {
		if (mQueue == null) {
			// Built from the application context so the queue does not hold on to an activity.
			mQueue = Volley.newRequestQueue(App.getAppContext());
		}
		return mQueue;
	}

	private static void add(Request<?> request, Object tag) {
		if (tag != null) {
			// Tags let callers cancel their pending requests as a group through the queue's
			// cancelAll.
			request.setTag(tag);
		}
		getQueue().add(request);
	}

	/**
	 * 表单POST，返回字符串
	 */
	public static void httpPostForNormal(String url, final Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener, Object tag) {
		add(new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				// Volley reads this while building the body, so entries added to the map after
				// queuing but before sending are still included.
				return params;
			}
		}, tag);
	}

	public static void httpPostForNormal(String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener, Object tag,
			Context context) {
		// Forwards the same arguments to the five-argument form.
		httpPostForNormal(url, params, listener, errorListener, tag);
	}

	/**
	 * JSON POST，返回JSONObject
	 */
	public static void httpPostForJson2(String url, JSONObject json,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Object tag) {
		add(new JsonObjectRequest(Request.Method.POST, url, json, listener, errorListener), tag);
	}

	/**
	 * 同步的表单POST（在子线程中调用），返回结果，失败时为null
	 */
	public static String post(String url, Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Example: {a=1, b=x y} becomes "a=1&b=x+y"; the pair order follows the map's
				// iteration.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		return new HttpPoster().post(url, form.toString());
	}

	/**
	 * 添加公共签名参数
	 */
	public static void addVolComm(Context context, Map<String, String> params) {
		ShopWallHttpUtil.addVolComm(context, params);
	}

	public static void addCommValue(Context context, Map<String, String> params) {
		ShopWallHttpUtil.addVolComm(context, params);
	}
}
