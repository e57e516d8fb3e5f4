/*
 * Fetches the recommended channel list on a worker thread and reports to the section's handler:
 * message 1 after a successful parse, message 2 when the response is empty or the JSON is
 * malformed.
 */
package com.prisavex;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prisavex.util.HttpUtil;

class LoadRecommendRunnable implements Runnable
{
  final RecommendSection section;

	LoadRecommendRunnable(RecommendSection recommendSection) {
	this.section = recommendSection;
}
public void run()
  {
    String result = "";
    // The section's columnId is passed as the request URL.
    result = HttpUtil.get(this.section.activity, this.section.columnId, false);
    if (!TextUtils.isEmpty(result))
      try {
        JSONObject json = new JSONObject(result);
        JSONObject object = json.getJSONObject("data");
        JSONArray items = object.getJSONArray("list");
        
        ArrayList list = new ArrayList();
        for (int i = 0; i < items.length(); i++)
        {
          list.add(this.section.parseItem(items, i));
        }
        // An empty list leaves the old items in place but still reports success.
        if (list.size() > 0)
        {
        	section.items.clear();
        	section.items.addAll(list);
        }
        section.handler.sendEmptyMessage(1);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        section.handler.sendEmptyMessage(2);
      }
    else
    	section.handler.sendEmptyMessage(2); 
  }
}
