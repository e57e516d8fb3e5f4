/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: the platforms this stand-in has
 * (SinaWeibo, QZone), by name.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {

	public static Platform[] getPlatformList(Context context) {
		return new Platform[] { new SinaWeibo(context), new QZone(context) };
	}

	/** null when no platform has that name. */
	public static Platform getPlatform(Context context, String name) {
		for (Platform platform : getPlatformList(context)) {
			if (platform.getName().equals(name))
				return platform;
		}
		return null;
	}
}
