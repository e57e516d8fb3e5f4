/*
 * Shows the login screen and submits registrations. onCreate sets the layout, finds the name,
 * password and confirm fields, and hides the extra login section. It then attaches back, login and
 * register handlers, plus focus and text watchers, as separate listener classes that read these
 * package fields. register URL-encodes the three fields into a query and runs RegisterTask on it,
 * whose outcome comes back through RegisterResultHandler.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quzhou.tv.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserLogin extends Activity {
	EditText userNameInput;
	EditText passwordInput;
	EditText checkPasswordInput;

	/**
	 * State flags shared with the listener and handler classes; registeredUid is static and so
	 * outlives this activity.
	 */
	boolean nameAccepted;
	boolean registerPending, isRegistering;
	static String registeredUid;

	TextView checkInfoText;

	private LinearLayout moreLoginLayout = null;
	Handler messageHandler = new RegisterResultHandler(this);

	private void bindViews() {
		moreLoginLayout = (LinearLayout) findViewById(R.id.lay_more_login);
		moreLoginLayout.setVisibility(View.GONE);
		userNameInput = (EditText) findViewById(R.id.user_name);
		passwordInput = (EditText) findViewById(R.id.password);
		checkPasswordInput = (EditText) findViewById(R.id.check_password);
		checkInfoText = (TextView) findViewById(R.id.checkinfor);
	}

	private void bindListeners() {
		findViewById(R.id.desktop_top_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.login_avatar).setOnClickListener(
				new LoginBackClickListener(this));
		findViewById(R.id.just_login).setOnClickListener(
				new JustLoginClickListener(this));
		findViewById(R.id.register).setOnClickListener(
				new RegisterButtonListener(this));
		userNameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);// 设置布局文件
		// bindViews must run first, because bindListeners uses the fields it fills.
		this.bindViews();
		this.bindListeners();
	}

	/**
	 * 提交注册请求;
	 */
	final void register() {
		String registerUrl = null;
		try {
			// Each field is URL-encoded, so a space or & in a name or password cannot break the
			// query; for example, "a b" becomes "a+b".
			registerUrl = "http://cloudapi.tvportal.example/index.php?controller=m&action=register&pid=4&"
					+ "name="
					+ URLEncoder.encode(userNameInput.getText().toString(),
							"utf-8")
					+ "&pwd="
					+ URLEncoder.encode(passwordInput.getText().toString(),
							"utf-8")
					+ "&repeatpwd="
					+ URLEncoder.encode(checkPasswordInput.getText()
							.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Set before the asynchronous task starts, so it is already true when execute returns.
		isRegistering = true;
		new RegisterTask(this).execute(registerUrl);
	}
}
