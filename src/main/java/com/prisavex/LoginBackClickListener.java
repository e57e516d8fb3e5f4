package com.prisavex;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final UserLogin login;

	LoginBackClickListener(UserLogin paramUserLogin) {
		this.login = paramUserLogin;
	}

	public void onClick(View v) {
		login.finish();
	}
}
