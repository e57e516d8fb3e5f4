/*
 * Handles RegisterTask results for UserLogin, where what 1 means success and 2 means failure.
 * isRegistering tells a full registration apart from a username availability check. A passed name
 * check sets nameAccepted and continues into register() if registerPending is set. A failed check
 * shows the name error. A registration result clears isRegistering and shows its outcome.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.quzhou.tv.R;

class RegisterResultHandler extends Handler {
	final UserLogin login;

	RegisterResultHandler(UserLogin login) {
		this.login = login;
	}

	public void dispatchMessage(Message msg) {
		// The check indicator is made visible for every message, including registration results
		// and unknown codes.
		ImageView imageView = (ImageView) login.findViewById(R.id.check_name);
		imageView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 1:
			if (login.isRegistering) {
				login.isRegistering = false;
				login.checkInfoText.setVisibility(View.VISIBLE);
				login.checkInfoText.setText(R.string.register_ok);
				com.gs.tracker.GSTracker.trackEvent("注册成功", "", "个人中心", 0, login);
			} else {
				login.checkInfoText.setVisibility(View.GONE);
				imageView.setImageResource(R.drawable.input_contetn_right);
				login.nameAccepted = true;
				if (login.registerPending) {
					login.register();
				}
			}
			break;
		case 2:
			if (login.isRegistering) {
				login.isRegistering = false;
				login.checkInfoText.setText(R.string.register_fail);
				login.checkInfoText.setVisibility(View.VISIBLE);
			} else {
				login.checkInfoText.setText(R.string.register_error1);
				login.checkInfoText.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.input_contetn_wrong);
				login.nameAccepted = false;
			}
			break;
		}
	}
}
