/*
 * Fetches one page of comments for ShowComments in the background and appends it to the screen's
 * shared items list. loadComments parses data.list entry by entry through parseComment. It sets
 * hasMore from whether the page had entries, and returns the page, or null on failure.
 * showComments then shows one of three states: the populated list, an empty-comments tip, or a
 * no-data tip.
 */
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

	public CommentsLoadTask(ShowComments comments) {
		this.comments = comments;
	}

	/**
	 * Writes comments.items and hasMore from the background thread. showComments reads them
	 * afterwards on the main thread.
	 */
	protected ArrayList loadComments(String... params) {
		String response = HttpUtil.get(this.comments, params[0], false);
		// Stays null when the response is empty or success is false, and showComments then shows
		// the no-data tip.
		ArrayList loaded = null;
		if (!TextUtils.isEmpty(response))
			try {
				JSONObject result = new JSONObject(response);
				boolean isSuccess = result.getBoolean("success");
				if (isSuccess) {
					JSONArray list = result
							.getJSONObject("data").getJSONArray("list");
					loaded = new ArrayList();
					for (int i = 0; i < list.length(); i++) {
						loaded.add(this.comments.parseComment(list, i));
					}
					// An empty page sets hasMore false and appends nothing, but the empty list is
					// still returned rather than null.
					if (loaded.size() > 0) {
						this.comments.hasMore = true;
						this.comments.items.addAll(loaded);
					} else {
						this.comments.hasMore = false;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// items.addAll runs only after the loop, so if any entry fails to parse, nothing
				// is appended and null is returned.
				loaded = null;
			}
		return loaded;
	}

	protected void showComments(ArrayList list) {
		super.onPostExecute(list);
		if (list != null) {
			// Checks the accumulated items, not this page. A later empty page keeps the list
			// visible and only adds the no-more-content toast.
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
			// Reached when loading failed, meaning an empty response, success false or a parse
			// error.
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
