/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the account a platform signed in with,
 * kept on the device (one preferences file per platform) until removeAccount.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

	private final SharedPreferences sp;

	PlatformDb(Context context, String platformName) {
		sp = context.getSharedPreferences("cn_sharesdk_db_" + platformName, Context.MODE_PRIVATE);
	}

	void put(String userId, String userName, String userIcon, String userGender) {
		sp.edit().putString("userId", userId).putString("userName", userName)
				.putString("userIcon", userIcon).putString("userGender", userGender).commit();
	}

	void removeAccount() {
		sp.edit().clear().commit();
	}

	public String getUserId() {
		return sp.getString("userId", "");
	}

	public String getUserName() {
		return sp.getString("userName", "");
	}

	public String getUserIcon() {
		return sp.getString("userIcon", "");
	}

	public String getUserGender() {
		return sp.getString("userGender", "");
	}
}
