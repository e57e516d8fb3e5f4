/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform, a sign-in and sharing service. Signing in
 * takes the account that the system property "sharesdk.<platform name>" names, written
 * "userId|userName|userIcon|gender" (e.g. sharesdk.QZone=1001|Lee|http://media.tvstation.example/img/1.png|m),
 * keeps it in getDb() and fails when none is set. As in ShareSDK, the listener is told on a thread
 * of its own.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** What is to be shared. */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setComment(String comment) {
			params.put("comment", comment);
		}

		public void setSite(String site) {
			params.put("site", site);
		}
	}

	private final PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		db = new PlatformDb(context, getName());
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	/** Single sign-on needs the platform's own client, which is not here: signing in is always by the web. */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		signIn(ACTION_AUTHORIZING);
	}

	/** Signs in and answers with the user's details; account null means the signed-in user. */
	public void showUser(String account) {
		// The account argument is ignored here, so the answer is always the account from the
		// system property, whereas ShareSDK fetches the details of the named account.
		signIn(ACTION_USER_INFOR);
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void share(final ShareParams params) {
		// Nothing is sent and no sign-in is checked: the listener always gets onComplete with the
		// params back, whereas ShareSDK posts to the platform and can report an error.
		new Thread(new Runnable() {
			public void run() {
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("ShareParams", params);
				if (listener != null)
					listener.onComplete(Platform.this, ACTION_SHARE, res);
			}
		}).start();
	}

	private void signIn(final int action) {
		new Thread(new Runnable() {
			public void run() {
				String account = System.getProperty("sharesdk." + getName());
				String[] fields = account == null ? new String[0] : account.split("\\|", -1);
				if (fields.length != 4) {
					if (listener != null)
						listener.onError(Platform.this, action, new Throwable("no account for " + getName()));
					return;
				}
				db.put(fields[0], fields[1], fields[2], fields[3]);
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", fields[0]);
				res.put("nickname", fields[1]);
				res.put("icon", fields[2]);
				res.put("gender", fields[3]);
				if (listener != null)
					listener.onComplete(Platform.this, action, res);
			}
		}).start();
	}
}
