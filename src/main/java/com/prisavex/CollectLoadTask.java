/*
 * Fetches a page of collected entries in the background and appends them to ShowCollect's shared
 * item list. It then redraws the list, the load-more label and the empty-state tip on the UI
 * thread. doInBackground changes only items and hasMore, and onPostExecute always redraws from the
 * full list, so each run shows every page loaded so far.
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

public class CollectLoadTask extends AsyncTask<String, String, Void>{


    final ShowCollect collectActivity;

    public CollectLoadTask(ShowCollect collectActivity) {
        this.collectActivity=collectActivity;
    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] is the request URL. An empty or null reply skips parsing and leaves items and
        // hasMore as they were.
        String json = HttpUtil.get(collectActivity, params[0],
                false);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                // A reply whose success flag is false changes nothing. A JSONException is only
                // printed, which also leaves the state unchanged.
                if(jsonObject.getBoolean("success")) {
                    JSONArray arr = jsonObject.getJSONObject("data").getJSONArray("list");
                    ArrayList newItems = new ArrayList();

                    // Each element is built by the activity's parseCollect, which is given the
                    // whole array and the index.
                    for (int i = 0; i < arr.length(); i++) {
                        newItems.add(collectActivity.parseCollect(arr, i));
                    }

                    // hasMore is true whenever this page held at least one entry. For example, an
                    // empty list that arrives after 20 loaded entries sets it false and leaves the
                    // 20 in place.
                    if(newItems.size() > 0) {
                        collectActivity.hasMore = true;
                        collectActivity.items.addAll(newItems);
                    } else {
                        collectActivity.hasMore = false;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;

    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The check uses the accumulated list, so a later empty page still shows the earlier
        // entries and only adds the no-more toast.
        if (collectActivity.items.size() > 0) {
            collectActivity.listView.setVisibility(View.VISIBLE);

            collectActivity.adapter.setItems(collectActivity.items);
            collectActivity.adapter.notifyDataSetChanged();

            collectActivity.loadMoreButton.setText(R.string.loadmore);

            if (!collectActivity.hasMore) {
                Toast.makeText(collectActivity, "亲,已没有更多内容了", Toast.LENGTH_SHORT).show();
            }
        } else {

            // When nothing has been loaded at all, the list is hidden, the progress indicator is
            // removed and the empty tip shows no_history in black.
            collectActivity.listView.setVisibility(View.GONE);
            collectActivity.loadMoreButton.setText(R.string.loadmore);
            collectActivity.findViewById(R.id.load_progress).setVisibility(View.GONE);
            TextView tv = (TextView) collectActivity.findViewById(R.id.emptylist_tip);
            tv.setTextColor(collectActivity.getResources().getColor(R.color.black));
            tv.setText(R.string.no_history);

        }


    }
}
