package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsLoadTask extends AsyncTask {
	final ShowComments comments;

	public CommentsLoadTask(ShowComments paramShowComments) {
		this.comments = paramShowComments;
	}

	protected ArrayList loadComments(String... params) {
		String str = HttpUtil.get(this.comments, params[0], false);
		ArrayList localArrayList = null;
		if (!TextUtils.isEmpty(str))
			try {
				JSONObject localObject = new JSONObject(str);
				boolean isSuccess = localObject.getBoolean("success");
				localArrayList = null;
				if (isSuccess) {
					JSONArray localJSONArray = localObject
							.getJSONObject("data").getJSONArray("list");
					localArrayList = new ArrayList();
					for (int i = 0;; i++) {
						int j = localJSONArray.length();
						if (i >= j)
							break;
						Object comment = this.comments
								.parseComment(localJSONArray, i);
						localArrayList.add(comment);
					}
					if (localArrayList.size() > 0) {
						this.comments.hasMore = true;
						this.comments.items.addAll(localArrayList);
					} else {
						this.comments.hasMore = false;
					}
				}
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
				localArrayList = null;
			}
		return localArrayList;
	}

	protected void showComments(ArrayList list) {
		super.onPostExecute(list);
		if (list != null) {
			if (this.comments.items.size() > 0) {
				this.comments.findViewById(R.id.load_comments_root)
						.setVisibility(View.GONE);
				this.comments.listView.setVisibility(View.VISIBLE);
				this.comments.adapter.setItems(this.comments.items);
				this.comments.adapter.notifyDataSetChanged();
				this.comments.loadMoreButton.setText(R.string.loadmore);
				if (!this.comments.hasMore) {
					Toast.makeText(this.comments, "亲,已没有更多内容了",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				this.comments.listView.setVisibility(View.GONE);
				this.comments.findViewById(R.id.load_progress).setVisibility(
						View.GONE);
				TextView textView = (TextView) comments
						.findViewById(R.id.emptylist_tip);
				textView.setTextColor(this.comments.getResources().getColor(
						R.color.black));
				textView.setText(R.string.no_comment);
			}
		} else {
			this.comments.listView.setVisibility(View.GONE);
			this.comments.listView.setVisibility(View.GONE);
			this.comments.findViewById(R.id.load_progress).setVisibility(
					View.GONE);
			TextView textView = (TextView) this.comments
					.findViewById(R.id.emptylist_tip);
			textView.setTextColor(this.comments.getResources().getColor(
					R.color.black));
			textView.setText(R.string.no_data);
		}
	}

	@Override
	protected Object doInBackground(Object[] objs) {
		return this.loadComments((String[]) objs);
	}

	@Override
	protected void onPostExecute(Object listLoaded) {
		showComments((ArrayList) listLoaded);
	}
}
