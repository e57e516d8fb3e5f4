/*
 * Posts one file per call as multipart/form-data and reports to a single listener. getInstance
 * lazily creates one shared instance, so the listener, timeouts and boundary are shared by all
 * uploads. startUpload checks the file and runs doUpload on a new thread through UploadTask.
 * setListener must come first, since every callback uses the field directly.
 */
package com.prisavex.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class Uploader {

	private static Uploader instance;
	private int readTimeout = 2 * 60 * 1000;
	private int connectTimeout = 2 * 60 * 1000;

	private UploadListener listener;
	private static int uploadCount = 0;
	/**
	 * Generated once per instance, so with the singleton every request uses this boundary.
	 */
	private String boundary = UUID.randomUUID().toString();
	private String prefix = "--";
	private String lineEnd = "\r\n";

	private Uploader() {

	}

	public static Uploader getInstance() {
		if (instance == null) {
			instance = new Uploader();
		}
		return instance;
	}

	private void notifyStatus(String filepath, int status, String message) {
		listener.onStatus(filepath, status, message);
	}

	/**
	 * Posts the file as multipart/form-data to the given URL and reports
	 * progress and the result to the listener.
	 */
	final void doUpload(final File file, final String postUrl) {
		uploadCount = 0;
		int response = 0;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// connect
			URL url = new URL(postUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			/* 允许输入、输出数据 */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			// Sends the body in chunks of up to 1 MB with no content-length; it must be set before
			// getOutputStream.
			conn.setChunkedStreamingMode(1024 * 1024);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// write data
			DataOutputStream os = new DataOutputStream(conn.getOutputStream());
			StringBuilder sb = new StringBuilder();
			// Part header: boundary line, a disposition naming field "uploadedfile" and the file
			// name, then a blank line before the raw bytes.
			sb.append(prefix).append(boundary).append(lineEnd);
			sb.append("Content-Disposition: form-data; ");
			sb.append("name=\"uploadedfile\"");
			sb.append(";filename=\"" + file.getName() + "\"" + lineEnd);
			sb.append(lineEnd);
			os.writeBytes(sb.toString());
			// The total is file.length() cast to int; onProgress then gets the running count, such
			// as 1024, then 2048.
			listener.onStart(file.getPath(), (int) file.length());
			is = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			int all = 0;
			while ((len = is.read(buffer)) != -1) {
				all += len;
				os.write(buffer, 0, len);
				listener.onProgress(file.getPath(), all);
			}

			os.write(lineEnd.getBytes());
			// The boundary followed by "--" closes the multipart body.
			os.write((prefix + boundary + prefix + lineEnd).getBytes());
			os.flush();
			is.close();
			os.close();
			// response
			response = conn.getResponseCode();
			// Only HTTP 200 is status 1, and its body is read but unused; other codes and every
			// exception below report status 3.
			if (response == HttpURLConnection.HTTP_OK) {
				InputStream input = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
				StringBuffer sb1 = new StringBuffer();
				int ss;
				while ((ss = reader.read()) != -1) {
					sb1.append((char) ss);
				}
				notifyStatus(file.getPath(), 1, file.getPath());
			} else {
				notifyStatus(file.getPath(), 3, file.getPath());
			}
		} catch (MalformedURLException e) {
			notifyStatus(file.getPath(), 3, file.getPath());
			e.printStackTrace();
		} catch (IOException e) {
			notifyStatus(file.getPath(), 3, file.getPath());
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			notifyStatus(file.getPath(), 3, file.getPath());
			e.printStackTrace();
		} catch (Exception e) {
			notifyStatus(file.getPath(), 3, file.getPath());
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// the upload's result is already reported
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public void startUpload(File file, String postUrl) {
		if(file==null||file.exists()==false){
			// Reports status 2 on the calling thread and starts no thread.
			notifyStatus(file == null ? null : file.getPath(), 2, "no file");
			return;
		}
		Thread task = new Thread(new UploadTask(this,file, postUrl));
		task.start();
	}
}
