/*
 * When the username field loses focus, starts RegisterTask with an availability-check URL carrying
 * the URL-encoded name. Its answer arrives in RegisterResultHandler as a name-check result.
 * Regaining focus only makes the cursor visible again.
 */
package com.prisavex;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UsernameFocusListener implements View.OnFocusChangeListener {
	final UserLogin login;

	UsernameFocusListener(UserLogin login) {
		this.login = login;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String checkName = null;
			try {
				checkName = new StringBuilder(
						"http://cloudapi.tvstation.example/index.php?controller=m&action=checkuname&pid=4&name=")
						.append(
								URLEncoder.encode(this.login.userNameInput
										.getText().toString(), "utf-8"))
						.toString();
			} catch (UnsupportedEncodingException e) {
				// Java guarantees UTF-8 support, so this is not expected to run. If it did,
				// checkName would stay null and the task would get a null URL.
				e.printStackTrace();
			}
			new RegisterTask(this.login).execute(new String[] { checkName });
		} else {
			this.login.userNameInput.setCursorVisible(true);
		}
	}
}
