/*
 * Checks and submits a comment from the detail screen. A uid must be present in the "user"
 * preferences and the text must be non-empty, otherwise a prompt toast is shown. It then closes
 * the input and starts CommentPostTask with a GET URL carrying newsId, uid and the UTF-8
 * URL-encoded text.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitCommentClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	SubmitCommentClickListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		String uid = preferences.getString("uid", "");
		if (TextUtils.isEmpty(uid))
			Toast.makeText(
					activity.getApplicationContext(),
					"请先到个人中心登录",
					Toast.LENGTH_LONG).show();
		else if (TextUtils.isEmpty(activity.commentEdit.getText().toString()))
			Toast.makeText(activity.getApplicationContext(),
					"评论内容不能为空", Toast.LENGTH_LONG).show();
		else {
			String url = "";
			activity.hideCommentInputLater(view);
			try {
				url = String
						.format("http://cloudweb.tvstation.example/index.php?controller=m&action=comment&pid=4&id=%s&uid=%s&content=%s",
								new Object[] {
										activity.newsId,
										uid,
										URLEncoder
												.encode(
														activity.commentEdit
																.getText()
																.toString(),
														"utf-8") });
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			new CommentPostTask(activity).execute(new String[] { url });
		}
	}
}
