/*
 * Shows the current user's records in a list loaded from the network. onCreate inflates the
 * layout, makes the avatar view finish the activity and calls loadHistory. loadHistory swaps the
 * list for a progress view and loading text, then starts HistoryLoadTask with a request URL
 * carrying the stored uid. parseRecord turns one element of a returned JSON array into a
 * HistoryItem. Page views are reported to GSTracker on resume and pause.
 */
package com.prisavex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gs.tracker.GSTracker;
import com.quzhou.tv.R;
import com.prisavex.adapter.HistoryAdapter;
import com.prisavex.ui.base.UpdateListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览记录 历史记录
 * 
 */
public class HistoryLaunch extends Activity {
    UpdateListView listView;
    public HistoryAdapter adapter;
    ArrayList records = new ArrayList();

    private void loadHistory() {
        // The list stays hidden here; loadHistory itself never shows it again.
        listView.setVisibility(View.GONE);
        (findViewById(R.id.load_progress)).setVisibility(View.VISIBLE);
        TextView tipText = (TextView) findViewById(R.id.emptylist_tip);
        tipText.setTextColor(getResources().getColor(R.color.black));
        tipText.setText(R.string.loading);
        final SharedPreferences userReferences = getSharedPreferences(
                "user", MODE_PRIVATE);
        // A missing uid gives an empty string, and the request is still sent with an empty uid
        // value.
        final String userUid = userReferences.getString("uid", "");
        // The full URL is the task's only parameter, and the task is given this activity.
        new HistoryLoadTask(this).execute(new String[] { "http://api.example/index.php?controller=m&action=baoliaolist&pid=4"
                + "&uid=" + userUid });

    }

    /**
     * An index outside the array makes opt return null, so the next lookup throws.
     */
    public HistoryItem parseRecord(JSONArray json, int index)
            throws JSONException {
        JSONObject jsonObj = (JSONObject) json.opt(index);
        HistoryItem history = new HistoryItem(this);
        // Each getString or getInt throws JSONException when its key is absent, so a record
        // lacking any of the three fields throws instead of returning a partial item.
        history.id = jsonObj.getString("id");// id
        history.content = jsonObj.getString("content");
        history.status = jsonObj.getInt("status");// 审核状态

        return history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_launch);

        listView = (UpdateListView) findViewById(R.id.history_display);

        findViewById(R.id.history_avatar).setOnClickListener(
                new FinishClickListener(this));

        // 加载历史记录
        loadHistory();

    }

    @Override
    protected void onResume() {
        GSTracker.trackStart(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        GSTracker.trackPageView(this);
        super.onPause();
    }
}
