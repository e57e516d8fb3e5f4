/*
 * Dialog button handler that clears the login activity's exitAllowed flag and then finishes that
 * activity.
 */
package com.prisavex;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener{
final LoginActivity owner;

	LoginCancelListener(LoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.exitAllowed = false;
		this.owner.finish();
	}
}
