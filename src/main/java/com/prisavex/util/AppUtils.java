/*
 * Static helpers for an Android app: an HTTP download into BaseApplication.downloadDir that drives
 * a ProgressDialog, APK installation, storage checks, MD5 in hex or signed-decimal form, text
 * cleanup, and duration or clock formatting. saveLatest and getLatest share the "latest" key of
 * the "ads" preferences, and getUid reads "uid" from "user". Both time formatters reuse the static
 * GMT calendar and clear it on each call.
 */
package com.prisavex.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisavex.desktop.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	/** Cached calendar instance used to format duration string. */
	public static Calendar calendar = Calendar.getInstance(TimeZone
			.getTimeZone("GMT"));

	public static File downloadFile(String downloadUrl, ProgressDialog dialog)
			throws IOException {
		URL url = new URL(downloadUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		// Asking for identity encoding keeps the body uncompressed, so the content-length matches
		// the bytes written to disk.
		conn.setRequestProperty("Accept-Encoding", "identity");
		InputStream inputStream = conn.getInputStream();// 取得下载字节流
		// Max and progress are both in whole kilobytes; a missing content-length gives -1 / 1024,
		// which is 0 in integer division, and a 3,500,000-byte body gives a max of 3417.
		dialog.setMax(conn.getHeaderFieldInt("content-length", -1) / 1024);
		if (inputStream != null) {
			File file = new File(BaseApplication.downloadDir,
					FileNameUtils.fromUrl(downloadUrl));
			FileOutputStream fileOutput = new FileOutputStream(file);
			BufferedInputStream binputStream = new BufferedInputStream(
					inputStream);
			byte[] buffer = new byte[1024];
			int len = 0, all = 0;
			while ((len = binputStream.read(buffer)) != -1) {
				all += len;
				fileOutput.write(buffer, 0, len);
				dialog.setProgress(all / 1024);
				fileOutput.flush();
			}
			fileOutput.close();
			binputStream.close();
			inputStream.close();
			conn.disconnect();
			return file;
		}
		return null;
	}

	public static String getUid(Context context) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", "0");
	}

	/**
	 * Gives mm:ss, switching to HH:mm:ss from one hour up; zero or negative gives "00:00". GMT
	 * makes the millis read as elapsed time, so 65,000 ms gives "01:05" and 3,725,000 ms gives
	 * "01:02:05".
	 */
	public static String formatDuration(Context ctx, long durationMs) {
		String duration = "00:00";
		if (durationMs > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			calendar.clear();
			calendar.setTimeInMillis(durationMs);
			if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
				sdf.applyPattern("HH:mm:ss");
			}
			duration = sdf.format(calendar.getTime());
		}
		return duration;
	}

	/**
	 * Each signed digest byte is shifted into 0..255 and padded to two hex digits, so -3 becomes
	 * "fd" and 10 becomes "0a". The text uses the platform default charset, and "" is returned if
	 * MD5 is unavailable.
	 */
	public static String md5Hex(String text) {

		String resultString;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(text.getBytes());
			StringBuffer buf = new StringBuffer();
			byte[] bits = digest.digest();
			for (int i = 0; i < bits.length; i++) {
				int a = bits[i];
				if (a < 0)
					a += 256;
				if (a < 16)
					buf.append("0");
				buf.append(Integer.toHexString(a));
			}
			resultString = buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resultString = "";
		}

		return resultString;
	}

	/**
	 * Appends each byte's signed decimal value with no separator, so {-3, 10} becomes "-310".
	 */
	private static String bytesToDecimalString(byte[] b) {
		StringBuffer decimalStrBuf = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			decimalStrBuf.append(b[i]);
		}
		return decimalStrBuf.toString();
	}

	/**
	 * A null context or an empty string leaves the stored value unchanged; commit writes
	 * synchronously.
	 */
	public static void saveLatest(Context ctx, String str) {
		if (ctx != null && !TextUtils.isEmpty(str)) {
			SharedPreferences.Editor ed = ctx.getSharedPreferences("ads", Context.MODE_PRIVATE).edit();
			ed.putString("latest", str);
			ed.commit();
		}
	}

	/**
	 * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start the
	 * installer; System.exit(0) then ends the process, so this call never returns.
	 */
	public static void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);// 由于没有在Activity环境下启动Activity,设置下面的标签
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BaseApplication.appContext.startActivity(intent);
		System.exit(0);
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Elements are cast to String and compared with equals; a null iterator or a null or empty
	 * string returns false without advancing the iterator.
	 */
	public static boolean containsString(String string, Iterator it) {
		if (it != null && string != null && !string.equals("")) {
			while (it.hasNext()) {
				if (((String) it.next()).equals(string)) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getLatest(Context ctx) {
		return (ctx != null) ? ctx.getSharedPreferences("ads", Context.MODE_PRIVATE).getString(
				"latest", "") : "";
	}

	/**
	 * Formats an absolute time as HH:mm in GMT+8 whatever the device zone, so 3,600,000 ms gives
	 * "09:00".
	 */
	public static String formatClockTime(Context ctx, long timeMs) {
		String duration = "00:00";
		if (timeMs > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			calendar.clear();
			calendar.setTimeInMillis(timeMs);
			duration = sdf.format(calendar.getTime());
		}
		return duration;
	}

	/**
	 * Only mounted storage hands the URL to ExternalStorageSaver; unmounted, removed or shared
	 * storage shows a long toast, and any other state does nothing.
	 */
	public static void downloadUpdate(Context context,
			String url) {
		String sdState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdState)) {
			new ExternalStorageSaver(context).save(url);
			return;
		} else
		if (Environment.MEDIA_UNMOUNTED.equals(sdState) || Environment.MEDIA_REMOVED.equals(sdState)) {
			Toast.makeText(context, "没有找到sdcard", Toast.LENGTH_LONG).show();
		} else
		if (Environment.MEDIA_SHARED.equals(sdState)) {
			Toast.makeText(context, "sdcard存储没有加载", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Deletes only direct entries; File.delete fails on a non-empty subdirectory, so nested
	 * content stays.
	 */
	public static void clearDirectory(String path) {
		if (!TextUtils.isEmpty(path)) {
			File dir = new File(path);
			if (dir.exists() && dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					file.delete();
				}
			}
		}
	}

	public static String getVersionName(Context context) {
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

	/**
	 * Same digest as md5Hex, rendered through bytesToDecimalString, so the two give different
	 * strings for one input.
	 */
	public static String md5String(String str) {
		MessageDigest md5;
		String r = "";
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			r = bytesToDecimalString(md5.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return r;
	}
	public static Dialog createDialog(Context c, int contentViewId, int style) {
		Dialog dialog = new Dialog(c, style);
		dialog.setContentView(contentViewId);
		return dialog;
	} 
	
	public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
	} 


	/**
	 * Maps full-width 【】！： to ASCII, removes 『 and 』, then trims: "【Hi】！" becomes "[Hi]!".
	 */
	public static String normalizeText(String text){
		text=text.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
		Pattern pattern = Pattern.compile("[『』]");
		Matcher mm = pattern.matcher(text);
		text = mm.replaceAll("");
		text = text.trim();
		return text;
	}
	/**
	 * Unlike getVersionName, any exception here, including a null context, yields "".
	 */
	public static String getVersionNameQuietly(Context context) {
		String version = "";
		try{
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo;
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;
		}catch(Exception ex){
			
		}
		return version;
	}
	
}
