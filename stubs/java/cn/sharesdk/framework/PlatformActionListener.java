/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener: how a platform tells the
 * outcome of an action (1 authorizing, 8 user info, 9 share).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
