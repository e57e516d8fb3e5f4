package com.prisavex;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SubmitCommentClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	SubmitCommentClickListener(ShowInforDetailActivity paramShowInforDetailActivity) {
		this.activity = paramShowInforDetailActivity;
	}

	public void onClick(View paramView) {
		SharedPreferences localSharedPreferences = activity.getSharedPreferences(
				"user", 0);
		String str1 = localSharedPreferences.getString("uid", "");
		if (TextUtils.isEmpty(str1))
			Toast.makeText(
					activity.getApplicationContext(),
					"请先到个人中心登录",
					1).show();
		else if (TextUtils.isEmpty(activity.commentEdit.getText().toString()))
			Toast.makeText(activity.getApplicationContext(),
					"评论内容不能为空", 1).show();
		else {
			String url = "";
			activity.runDelayed(paramView);
			try {
				url = String
						.format("http://cloudweb.tvstation.example/index.php?controller=m&action=comment&pid=4&id=%s&uid=%s&content=%s",
								new Object[] {
										activity.newsId,
										str1,
										URLEncoder
												.encode(
														activity.commentEdit
																.getText()
																.toString(),
														"utf-8") });
			} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
				localUnsupportedEncodingException.printStackTrace();
			}
			new CommentPostTask(activity).execute(new String[] { url });
		}
	}
}
