/*
 * Click handler that closes the HistoryLaunch screen by calling its finish method.
 */
package com.prisavex;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final HistoryLaunch launch;

	FinishClickListener(HistoryLaunch launch) {
		super();
		this.launch = launch;
	}

	@Override
	public void onClick(View v) {
		launch.finish();
	}

}
