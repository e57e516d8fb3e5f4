/*
 * Retry button of the login error dialog: it sets exitAllowed, dismisses the dialog and checks the
 * network again before messaging the activity's handler.
 */
package com.prisavex;

import android.content.DialogInterface;
import android.os.Message;

import com.prisavex.util.NetworkUtil;

class LoginRetryListener implements DialogInterface.OnClickListener{
final LoginActivity owner;
private final int messageType;
	LoginRetryListener(LoginActivity owner, int messageType){
		this.owner = owner;
		this.messageType = messageType;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.exitAllowed = true;
		dialog.dismiss();
		// Still offline: the original message type is resent at once, so the same handling runs
		// again. Online: code 1 is sent after 2000 ms.
		if(!NetworkUtil.isNetworkAvailable(this.owner)){
			this.owner.handler.sendEmptyMessageDelayed(this.messageType, 0);
		}
		else{
			Message msg = Message.obtain();
			msg.what = 1;
			this.owner.handler.sendMessageDelayed(msg, 2000);
		}
	}
}
