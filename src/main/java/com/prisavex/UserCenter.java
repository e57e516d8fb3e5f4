/*
 * Builds and runs the personal-center view. It inflates the layout, wires the click listeners,
 * restores the logged-in or logged-out state from the private user preferences, and handles both
 * account and third-party login. Third-party login flows from onClick to the platform, back
 * through onComplete, onError or onCancel, through UIHandler, and into handleMessage, which starts
 * a ShareLoginTask on success. Account login goes through LoginButtonListener and LoginTask. Both
 * tasks report to handler, and the preference keys logined, uid, user_name and platName are shared
 * with LogoutClickListener and UserCenterHandler.
 */
package com.prisavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.quzhou.tv.R;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.util.AppUtils;

import java.util.HashMap;

/**
 * Acts as both the platform listener and the UIHandler callback, so platform results are turned
 * into messages and handled on this same object.
 */
public class UserCenter implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	/**
	 * Fields without private are read and changed directly by the listener, task and handler
	 * classes in this package.
	 */
	DismissCallback callback;
	View rootView;
	Activity activity;
	private TextView avatarView;
    LinearLayout moreLoginLayout = null;
	private LinearLayout sinaLayout = null, qqLayout = null;
	EditText userNameInput;
	EditText passwordInput;
	TextView errorView;
	TextView logoutButton ;

    /**
     * Created in handleMessage just before ShareLoginTask starts, and dismissed by onLoginSuccess
     * or by handler message 3.
     */
    Dialog loadingDialog = null;

    TextView usernameView = null;

	/**
	 * Receives results from LoginTask (1 and 2) and ShareLoginTask (3 and 4). It is bound to the
	 * looper of the thread that constructs this object.
	 */
	Handler handler = new UserCenterHandler(this);

	/**
	 * 获取动作名称
	 */
	public static String getActionName(int action) {
		// Maps a platform action code to a label for handleMessage. Codes 2, 5, 6 and 7 are
		// matched as literals, and any code not listed gives UNKNOWN.
		String actionName;
		switch (action) {
		case Platform.ACTION_USER_INFOR:
			actionName = "ACTION_USER_INFOR";
			break;
		case Platform.ACTION_SHARE:
			actionName = "ACTION_SHARE";
			break;
		case 6:
			actionName = "ACTION_FOLLOWING_USER";
			break;
		case 2:
			actionName = "ACTION_GETTING_FRIEND_LIST";
			break;
		case 5:
			actionName = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case 7:
			actionName = "ACTION_TIMELINE";
			break;
		case Platform.ACTION_AUTHORIZING:
			actionName = "ACTION_AUTHORIZING";
			break;

		default:
			actionName = "UNKNOWN";
			break;
		}
		return actionName;
	}

	/**
	 * 处理平台名称
	 */
	final String resolvePlatformName(String plat) {
		// A null value gives an empty name, and an empty value or the email label gives the email
		// label. Any other value is looked up as a string resource with that platform name, and an
		// id of 0 or less gives an empty name.
		String name = "";
		if (plat == null) {
			name = "";
		} else if(plat.equals("")){
			name = "邮箱";
		} else if(plat.equals("邮箱")){
			name = "邮箱";
		}else {
			int nameRes = cn.sharesdk.framework.utils.R.getStringRes(activity
					.getApplicationContext(), plat);
			if (nameRes > 0) {
				name = activity
						.getApplicationContext().getString(nameRes);
			} else {
				name = "";
			}
		}
		return name;
	}

	public UserCenter(Activity activity) {
		this.activity = activity;
		rootView = LayoutInflater.from(this.activity).inflate(R.layout.user_center, null);

		// initViews must run first, because bindListeners and refreshLoginState use the fields it
		// fills and would fail on nulls.
		initViews();
		bindListeners();
		refreshLoginState();
	}

	private void refreshLoginState() {
		SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		// The user counts as logged out when the flag was never written.
		boolean log = sp.getBoolean("logined", false);
		if (log) {
			rootView.findViewById(R.id.show_user_login).setVisibility(View.GONE);
			rootView.findViewById(R.id.user_center_history).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.user_center_sz).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.user_center_point).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.use_infor).setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.VISIBLE);

			usernameView.setText(sp.getString("user_name", ""));
			TextView tv = (TextView) rootView.findViewById(R.id.usrphone);
			// A missing platName counts as email login. Any other value is resolved to a display
			// name, and a resolved QQ空间 is shown as QQ.
			String plat = sp.getString("platName", "邮箱");
			if(!plat.equals("邮箱")) {
				String platName = resolvePlatformName(sp.getString("platName", "邮箱"));
				if(platName.equals("QQ空间"))
					platName="QQ";
				tv.setText(platName+"登录");
			} else {
				tv.setText("邮箱登录");
			}
			logoutButton.setVisibility(View.VISIBLE);
			moreLoginLayout.setVisibility(View.GONE);
		} else {
			moreLoginLayout.setVisibility(View.VISIBLE);
		}

	}

	private void bindListeners() {
		avatarView.setOnClickListener(new UserCenterBackClickListener(this));
		rootView.findViewById(R.id.user_center_history).setOnClickListener(new HistoryClickListener(this));
		rootView.findViewById(R.id.goregister).setOnClickListener(new RegisterClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		rootView.findViewById(R.id.user_center_sz).setOnClickListener(new CollectClickListener(this));
		rootView.findViewById(R.id.user_center_point).setOnClickListener(new CommentsClickListener(this));
	}

	private void initViews() {
		avatarView = (TextView) rootView.findViewById(R.id.user_avatar);
		moreLoginLayout = (LinearLayout) rootView.findViewById(R.id.lay_more_login);
		sinaLayout = (LinearLayout) rootView.findViewById(R.id.lay_sina);
		qqLayout = (LinearLayout) rootView.findViewById(R.id.lay_qq);

		sinaLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);

		usernameView = (TextView) rootView.findViewById(R.id.tv_username);

		rootView.findViewById(R.id.goregister).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.checkwordview).setVisibility(View.GONE);
		// The button with id register acts as the login button here: it gets the login background
		// and the LoginButtonListener, while the check-word view is hidden.
		Button login = (Button) rootView.findViewById(R.id.register);
		login.setBackgroundResource(R.drawable.login_button);

		login.setOnClickListener(new LoginButtonListener(this));
		userNameInput = (EditText) rootView.findViewById(R.id.user_name);
		passwordInput = (EditText) rootView.findViewById(R.id.password);
		errorView = (TextView) rootView.findViewById(R.id.checkinfor);
		logoutButton = (TextView) rootView.findViewById(R.id.loginout);
	}

	public View getView() {
		return rootView;
	}

	public void setCallback(DesktopActivity activity2) {
		callback = activity2;
	}

	/**
	 * Called by the handler for message 4 after ShareLoginTask has saved the uid. It shows the
	 * logged-in sections, labels the login source from the stored platName, and saves the
	 * nickname.
	 */
	public void onLoginSuccess(String userName) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
		errorView.setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.show_user_login).setVisibility(View.GONE);
		rootView.findViewById(R.id.user_center_history).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.user_center_sz).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.user_center_point).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.use_infor).setVisibility(View.VISIBLE);
		SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);

		usernameView.setText(userName);
		TextView tv = (TextView) rootView.findViewById(R.id.usrphone);
		String platName = resolvePlatformName(sp.getString("platName", "邮箱"));
		if(platName.equals("QQ空间"))
			platName="QQ";
		tv.setText(platName+"登录");
		// Saving logined as true is what lets refreshLoginState restore this state the next time
		// the view is built.
		sp.edit().putString("user_name", userName).putBoolean("logined", true).commit();
		logoutButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The result kind is carried in arg1 (1 complete, 2 error, 3 cancel) and the action code
		// in arg2. Only kind 1 with a platform starts the server login.
		int what = msg.arg1;
		Platform platform = (Platform) msg.obj;
		String action = getActionName(msg.arg2);
		switch (what) {
		case 1:
			// 成功
			if (platform != null) {
				// The platform name is normalised for the server: QZone becomes QQ, SinaWeibo in
				// any letter case becomes sina, and any other name passes through unchanged.
				String platN = platform.getName().equals("QZone") ? "QQ" : (platform.getName()
						.toLowerCase().equals("sinaweibo") ? "sina" : platform.getName());
                String openid = platform.getDb().getUserId();
                String username = platform.getDb().getUserName();
                // The signature is the MD5 hex of a fixed salt followed by openid and the
                // normalised type, so those two values must match what goes into the query.
                String signature = AppUtils.md5Hex("YOUR_SIGNATURE_SALT"+openid+platN);
                // Only the nickname and the icon are URI-encoded. Signature, type, openid and
                // gender are inserted as they are.
                String url = String.format("http://cloudweb.example/connect/clouduserapi.php?signature=%s&type=%s&module=quzhou&openid=%s&nickname=%s&figureurl=%s&gender=%s", signature, platN, openid, Uri.encode(username), Uri.encode(platform.getDb().getUserIcon()), platform.getDb().getUserGender());
                loadingDialog =  AppUtils.createDialog(activity, R.layout.dialog_loading, android.R.style.Theme_Translucent_NoTitleBar);
                loadingDialog.show();
				new ShareLoginTask(this, username).execute(url);
			}

			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Posts kind 3 with the action code, which handleMessage takes no action on.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.lay_sina:
			// Sina uses the application context and asks for the user through showUser(null),
			// while QQ uses the activity and calls authorize. Both turn SSO off and report to this
			// object.
			Platform sina = new SinaWeibo(activity.getApplicationContext());
			sina.SSOSetting(false);
			sina.setPlatformActionListener(this);
			sina.showUser(null);
			break;
		case R.id.lay_qq:
			Platform qzone = new QZone(activity);
			qzone.SSOSetting(false);
			qzone.setPlatformActionListener(this);
			qzone.authorize();
			break;
		}

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		// The platform name is saved as platName before posting, so it is already stored when
		// onLoginSuccess labels the login source.
		SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		
		sp.edit().putString("platName",platform.getName()).commit();
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Prints the error and posts kind 2. handleMessage does nothing for kind 2, so no dialog
		// or request follows.
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
}
