package com.prividex.CrossPromoClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Minimal HTTP client for the cross-promotion server. Its calls block, so they run off the main
 * thread.
 */
public class HttpMiniLib {

	/**
	 * Address of the cross-promotion server.
	 */
	public static String SERVER = "http://127.0.0.1:8089/crosspromo";

	/**
	 * Fetches the list of the other apps; returns the body, or null when it can't be had.
	 */
	public String makeServiceCall() {
		return request("GET", "/apps", null);
	}

	/**
	 * Reports one click on an app, with the device's language, country, maker, model and release.
	 */
	public String makeServiceCallPOST(String id, String language, String country, String maker, String model, String release) {
		try {
			// URLEncoder.encode with a charset name declares UnsupportedEncodingException, an
			// IOException, which the catch below turns into null.
			String form = "id=" + URLEncoder.encode(id, "UTF-8")
					+ "&language=" + URLEncoder.encode(language, "UTF-8")
					+ "&country=" + URLEncoder.encode(country, "UTF-8")
					+ "&maker=" + URLEncoder.encode(maker, "UTF-8")
					+ "&model=" + URLEncoder.encode(model, "UTF-8")
					+ "&release=" + URLEncoder.encode(release, "UTF-8");
			return request("POST", "/clicks", form);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Sends one request to SERVER + path, with the form as the body when one is given. A non-200
	 * answer or any I/O failure gives null, and the connection is released on every path.
	 */
	private String request(String method, String path, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts as success, so a 201 or 204 also gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 only at end of stream. A short read just writes fewer bytes.
			for (int n; (n = in.read(buffer)) != -1; )
				body.write(buffer, 0, n);
			in.close();
			// The body is always decoded as UTF-8, whatever charset the server names.
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
