/*
 * Routes login-screen messages. 8 opens the ads screen; 1 sets started and replaces the login
 * screen with DesktopActivity; 2 shows the no-network dialog unless the activity is finishing. 4
 * calls doNothing, and other codes are ignored.
 */
package com.prisavex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quzhou.tv.R;

/**
 * 登录处理
 */
class LoginHandler extends Handler {
final LoginActivity owner;

	LoginHandler(LoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 8:
			this.owner.startNextActivity(ShowAdsActivity.class);
			break;
		case 1:
			this.owner.started = true;
			Intent intent = new Intent(this.owner, DesktopActivity.class);
			this.owner.startActivity(intent);
			this.owner.finish();
			break;
		case 2:
			if (!this.owner.isFinishing()) {
				this.owner.showErrorDialog(R.string.nonetwork,
						2);
			}
			break;
		case 4:
			this.owner.doNothing();
			break;
		default:
			break;
		}
	}


}
