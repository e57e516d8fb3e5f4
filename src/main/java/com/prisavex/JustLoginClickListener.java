/*
 * A tap simply finishes the login activity and does nothing else first.
 */
package com.prisavex;

import android.view.View;

class JustLoginClickListener implements View.OnClickListener {
	final UserLogin login;

	JustLoginClickListener(UserLogin login) {
		this.login = login;
	}

	public void onClick(View v) {
		login.finish();
	}
}
