/*
 * Reacts on the main thread to the result of a favorite toggle posted by CollectRunnable, where
 * what 0 means the server accepted the change and 1 means it failed. On success it flips the
 * activity's collected flag and refreshes the icon. On failure it only shows a message and leaves
 * the flag unchanged.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quzhou.tv.R;

class CollectResultHandler extends Handler {
	final ShowInforDetailActivity activity;

	CollectResultHandler(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// collected still holds the state from before the toggle, so it decides whether this
			// was a removal or an addition.
			if (activity.collected) {
				Toast.makeText(activity,
						R.string.delcollect_seccess, Toast.LENGTH_SHORT).show();
				activity.collected = false;
				activity.setCollectIcon(activity.collected);
				return;
			}
			Toast.makeText(activity,
					R.string.collect_seccess, Toast.LENGTH_SHORT).show();
			activity.collected = true;
			activity.setCollectIcon(activity.collected);
			break;
		case 1:
			if (activity.collected) {
				Toast.makeText(activity,
						R.string.delcollect_fail, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(activity,
					R.string.collect_fail, Toast.LENGTH_SHORT).show();
			return;
		default:
			return;
		}
	}
}
