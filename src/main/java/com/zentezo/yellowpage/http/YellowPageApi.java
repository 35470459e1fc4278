/*
 * Builds the form body for a yellow page service call and posts it through a fresh HttpPoster to
 * the URL the caller passes. The fixed from, version and client_id fields come first, followed by
 * the device endpoint id and the per-call values. The result is the raw response text, or null
 * when the post fails.
 */
package com.zentezo.yellowpage.http;

import android.net.Uri;

import com.zentezo.yellowpage.main.App;
import com.zentezo.yellowpage.utils.ApplicationUtils;
import com.zentezo.yellowpage.utils.CommonConstants;

import java.util.Random;

public final class YellowPageApi {
	private static double PI = 3.141592653589793;
	private HttpPoster poster;
	private String requestId;
	private String postUrl;
	private String apiUrl;
	private String endpointId;
	private String result;

	public YellowPageApi() {
		this.requestId = "1";
		this.postUrl = CommonConstants.URL_Post;
		this.apiUrl = "https://pim-service.example/pim/jsonrpc_api.php";
		this.endpointId = ApplicationUtils.getUUID(App.getAppContext());
		// Replaces the "1" set above with a random, possibly negative, int in text form.
		this.requestId = ("" + new Random().nextInt());
	}

	public final String sendRequest(String url, String type,
			String crumb, String tk, String ypOrderId, String api,
			String action) {
		// Values are URL-encoded as UTF-8; a null argument is sent as the text null.
		StringBuilder payload = new StringBuilder();
		payload.append("from=mcontact_hy_ahxr_sdk_andriod");
		payload.append("&version=1.0.7");
		payload.append("&client_id=4");
		payload.append("&endpointId=" + Uri.encode(this.endpointId));
		payload.append("&action=" + Uri.encode(action));
		payload.append("&api=" + Uri.encode(api));
		payload.append("&type=" + Uri.encode(type));
		payload.append("&ypOrderId=" + Uri.encode(ypOrderId));
		payload.append("&tk=" + Uri.encode(tk));
		payload.append("&crumb=" + Uri.encode(crumb));
		poster = new HttpPoster();
		// A new poster per call, so its stored response never carries over between requests.
		this.result = poster.post(url, payload.toString());
		return this.result;
	}
}
