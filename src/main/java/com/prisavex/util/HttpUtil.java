/*
 * Both calls block. get decodes the bytes that getBytes reads, and getBytes uses one
 * HttpURLConnection per call, disconnected on every path by the finally block.
 */
package com.prisavex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's one blocking GET. It returns the response body as UTF-8 text, or null when the
 * request fails or the server answers other than 200, so callers check the result before parsing.
 */
public class HttpUtil {

	/**
	 * Fetches url and returns its body. The context and the flag are what the callers hand over;
	 * the request itself needs neither.
	 */
	public static String get(Context context, String url, boolean cache) {
		byte[] body = getBytes(url);
		// The bytes are decoded as UTF-8 whatever charset the response declares.
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}

	/** The body of a GET on url, or null when the request fails or the answer is not 200. */
	static byte[] getBytes(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect timeout 10 s and read timeout 20 s; running past either ends in the catch
			// and a null result.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 at the end of the stream; each pass copies only the len bytes
			// actually read.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
