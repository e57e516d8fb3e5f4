/*
 * Sends a comment with a GET to a prebuilt URL on a background thread, then shows a toast saying
 * whether the server accepted it. doInBackground passes the URL array to sendComment, and its
 * Boolean reaches showSendResult through onPostExecute. A comment counts as sent only when the
 * reply is non-empty and its JSON success is true. Anything else, including parse errors, gives
 * false.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostTask extends AsyncTask {
	final ShowInforDetailActivity activity;

	public CommentPostTask(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only params[0] is read. SubmitCommentClickListener passes a single URL.
	 */
	protected Boolean sendComment(String... params) {
		String response = HttpUtil.get(this.activity,
				params[0], false);
		Boolean sent = Boolean.valueOf(false);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject result = new JSONObject(response);
				boolean isSuccess = result.getBoolean("success");
				if (isSuccess) {
					sent = Boolean.valueOf(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sent;
	}

	protected void showSendResult(Boolean sended) {
		if (sended.booleanValue()) {
			Toast.makeText(activity.getApplicationContext(),
					"评论成功,待审核通过", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"暂时无法提交评论", Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(sended);
	}

	@Override
	protected Object doInBackground(Object[] objs) {
		return this.sendComment((String[]) objs);
	}

	@Override
	protected void onPostExecute(Object listLoaded) {
		showSendResult((Boolean) listLoaded);
	}
}
