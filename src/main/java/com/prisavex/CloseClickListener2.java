package com.prisavex;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final UserLogin login;

	CloseClickListener2(UserLogin paramUserLogin) {
		this.login = paramUserLogin;
	}

	public void onClick(View v) {
		login.finish();
	}
}
