/*
 * Sends a form-encoded UTF-8 POST and returns the whole response body as a string, or null when
 * reading the response fails. Errors while connecting or writing are only printed and the method
 * still tries to read, so such a failure usually ends as null too.
 */
package com.zentezo.yellowpage.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpPoster {
	private String response = "";
	private HttpURLConnection connection = null;

	public final String post(String url, String payload) {
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Waits 30 s to connect and 40 s between reads before throwing, which lands in one of
			// the catches below.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(40000);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.connect();

			OutputStreamWriter writer = new OutputStreamWriter(
					this.connection.getOutputStream(), "UTF-8");
			if (payload != null)
				writer.write(payload);
			writer.flush();
			writer.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead = 0;
			
			while ((bytesRead = is.read(buffer)) != -1) {
				baos.write(buffer, 0, bytesRead);
			}
			
			byte[] data = baos.toByteArray();
			baos.close();
			is.close();
			// Decodes with the platform default charset, not the UTF-8 used for the request body.
			this.response = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
			this.response = null;
		} finally {
			try {
				this.connection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return this.response;
	}
}
