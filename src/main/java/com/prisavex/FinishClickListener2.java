package com.prisavex;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final UserLogin login;

	FinishClickListener2(UserLogin paramUserLogin) {
		this.login = paramUserLogin;
	}

	public void onClick(View v) {
		login.finish();
	}
}
