/*
 * Register button of UserLogin. It compares the two password fields and shows the result on the
 * second check icon and the shared tip. On a match it either has the server check the user name
 * first or registers at once, and registerPending records whether a register is under way.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;

import com.quzhou.tv.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RegisterButtonListener implements View.OnClickListener {
	final UserLogin login;

	RegisterButtonListener(UserLogin login) {
		this.login = login;
	}

	public void onClick(View v) {
		ImageView checkIcon = (ImageView) this.login
				.findViewById(R.id.show_check_password_two);
		checkIcon.setVisibility(View.VISIBLE);
		if (this.login.passwordInput.getText().toString()
				.equals(this.login.checkPasswordInput.getText().toString())) {
			checkIcon.setImageResource(R.drawable.input_contetn_right);
			this.login.checkInfoText.setVisibility(View.GONE);
			this.login.registerPending = true;
			// A name not yet accepted goes to RegisterTask for a server check; an accepted name
			// skips straight to register.
			if (!this.login.nameAccepted) {
				String url = null;
				try {
					// The name is URL-encoded as UTF-8, so spaces and non-ASCII characters survive
					// in the query.
					url = new StringBuilder(
							"http://cloudapi.tvstation.example/index.php?controller=m&action=checkuname&pid=4&name=")
							.append(
									URLEncoder.encode(
											this.login.userNameInput.getText()
													.toString(), "utf-8"))
							.toString();
				} catch (UnsupportedEncodingException e) {
					// Java always supports UTF-8, so this branch does not run and url is set.
					e.printStackTrace();
				}
				new RegisterTask(this.login).execute(new String[] { url });
				return;
			}
			this.login.register();
			return;
		}
		checkIcon.setImageResource(R.drawable.input_contetn_wrong);
		this.login.checkInfoText.setText(R.string.register_error2);
		this.login.checkInfoText.setVisibility(View.VISIBLE);
		// A mismatch clears registerPending, so an earlier match is not carried forward.
		this.login.registerPending = false;
	}
}
