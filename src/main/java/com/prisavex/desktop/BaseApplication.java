/*
 * An Application subclass whose onCreate fills static fields that other code reads: a cached
 * thread pool, an image loader, the cache, download and ads directories, and a FinalBitmap cache.
 * It then sets up analytics reporting and starts a CacheInitThread that writes the launcher icon
 * as a JPEG off the main thread. External storage is used only when it has more than 10 MB free.
 * Otherwise a private app directory is used, so cacheDir and adsDir are set once onCreate
 * finishes. These statics are null until onCreate runs.
 */
package com.prisavex.desktop;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import cn.sharesdk.framework.utils.R;

import com.gs.tracker.GSTracker;
import com.prisavex.util.AppUtils;
import com.prisavex.util.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalBitmap;

@SuppressWarnings("deprecation")
public class BaseApplication extends Application {

	public static ExecutorService threadPool;

	public static ImageLoader imageLoader;

	public static String cacheDir = null;

	public static String downloadDir;					// 文件下载路径

	public static String adsDir = null;

	/**
	 * 10 MB: the external cache directory is chosen only when its free space is above this.
	 */
	final static long MIN_DISK_CACHE = 10L * 1024 * 1024;

	public static long getFreeSpace(File f) {
		// getUsableSpace exists from API 9. Older releases multiply block size by available
		// blocks, e.g. 4096 * 2560 = 10 MB.
		if (Build.VERSION.SDK_INT >= 9) {
			return f.getUsableSpace();
		} else {
			@SuppressWarnings("deprecation")
			StatFs stats = new StatFs(f.getPath());
			return (long) stats.getBlockSize()
					* (long) stats.getAvailableBlocks();
		}
	}

	public static FinalBitmap bitmapCache = null;

	public static File getDiskCacheDir(Context context) {
		File cacheDir = null;
		// getExternalCacheDir exists from API 8 and may return null. The fallback builds the
		// Android/data cache path by hand.
		if (Build.VERSION.SDK_INT >= 8) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			final String cachePath = "/Android/data/" + context.getPackageName()
					+ "/cache/";
			cacheDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + cachePath);
		}
		return cacheDir;
	}

	public static boolean isExternalStorageRemovable() {
		if (Build.VERSION.SDK_INT >= 9) {
			return Environment.isExternalStorageRemovable();
		}
		// Before API 9, storage is treated as removable, so onCreate then uses it only when it is
		// mounted.
		return true;
	}

	public static File buildExternalCacheDir(Context context) {

		final String cachePath = "/Android/data/" + context.getPackageName()
				+ "/cache/";
		return new File(
				Environment.getExternalStorageDirectory().getPath() + cachePath);

	}

	public static String glanceImagePath;

	final void prepareGlanceImage() {
		try {
			// Writes the launcher icon once as a full-quality JPEG and reuses an existing
			// non-empty file. Any failure leaves glanceImagePath null.
			String dir = R.getCachePath(this, null);
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			glanceImagePath = dir + "pic_glance_back.jpg";
			File imageFile = new File(glanceImagePath);
			if (!imageFile.exists() || imageFile.length() == 0) {
				imageFile.createNewFile();
				Bitmap bitMap = BitmapFactory.decodeResource(getResources(),
						com.quzhou.tv.R.drawable.ic_launcher);
				FileOutputStream fout = new FileOutputStream(imageFile);
				try {
					bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
					fout.flush();
				} finally {
					fout.close();
				}
			}
		} catch (Throwable thrw) {
			thrw.printStackTrace();
			glanceImagePath = null;
		}
	}

	public int cacheMode = -1;

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		threadPool = Executors.newCachedThreadPool(new AppThreadFactory(this));
		imageLoader = new ImageLoader(appContext);
		boolean sdMounted = Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState());
		// Non-removable storage is used without checking its mount state; removable storage is
		// used only when mounted.
		if (!isExternalStorageRemovable()) {
			File cache = getDiskCacheDir(appContext);
			if (!cache.exists()) {
				cache.mkdirs();
			}
			if (getFreeSpace(cache) > MIN_DISK_CACHE) {
				cacheDir = cache.getPath();
				adsDir = (cacheDir.endsWith(File.separator) ? cacheDir
						: (cacheDir + File.separator))
						+ "Ads";
			}
		} else if (sdMounted) {
			File cache = buildExternalCacheDir(appContext);
			if (!cache.exists()) {
				cache.mkdirs();
			}
			if (getFreeSpace(cache) > MIN_DISK_CACHE) {
				cacheDir = cache.getPath();
				adsDir = (cacheDir.endsWith(File.separator) ? cacheDir
						: (cacheDir + File.separator))
						+ "Ads";
			}

		}
		if (cacheDir == null) {
			cacheDir = appContext.getDir("ower", Context.MODE_PRIVATE).getPath();
			adsDir = (cacheDir.endsWith(File.separator) ? cacheDir: (cacheDir + File.separator)) + "Ads";
		}

		// concat adds no separator, so a cacheDir of /a/cache yields /a/cachedownload.
		downloadDir = cacheDir.concat("download");

		File downloadFile = new File(downloadDir);
		if (!downloadFile.exists()) {
			downloadFile.mkdirs();
		}
		File adsFile = new File(adsDir);
		if(!adsFile.exists()){
			adsFile.mkdirs();
		}
		initBitmapCache();
		initTracker();
		(new CacheInitThread(this)).start();
	}

	private void initTracker(){
		// Flushes queued reports, then tags later reports with platform, device id and app version
		// before calling trackByType(2).
		GSTracker.flushReports(this);
		GSTracker.setLogEnabled(true);
		ArrayList<String> list = new ArrayList<String>();
		list.add("Android");
		list.add(AppUtils.getDeviceId(BaseApplication.appContext));
		list.add(AppUtils.getVersionName(BaseApplication.appContext));
		GSTracker.setCustomList(list);
		GSTracker.trackByType(2);
	}
	
	private void initBitmapCache() {

		// Must run after the directory setup because it reads cacheDir.
		bitmapCache = FinalBitmap.create(appContext, cacheDir, 0.5F, 3);

	}

}
