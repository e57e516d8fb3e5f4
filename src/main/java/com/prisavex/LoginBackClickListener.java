/*
 * Back button of the login screen. A tap finishes the activity and nothing more.
 */
package com.prisavex;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final UserLogin login;

	LoginBackClickListener(UserLogin login) {
		this.login = login;
	}

	public void onClick(View v) {
		login.finish();
	}
}
