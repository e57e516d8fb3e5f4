package com.prisavex;

import android.view.View;

class JustLoginClickListener implements View.OnClickListener {
	final UserLogin login;

	JustLoginClickListener(UserLogin paramUserLogin) {
		this.login = paramUserLogin;
	}

	public void onClick(View v) {
		login.finish();
	}
}
