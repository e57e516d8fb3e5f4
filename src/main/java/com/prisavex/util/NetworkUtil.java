/*
 * Asks the system ConnectivityManager for the active network and reports false when there is none
 * or it is not connected.
 */
package com.prisavex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the ConnectivityManager reports it.
 */
public class NetworkUtil {

	/** True when there is an active network and it is connected. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
