/*
 * Loads the radio feed in the background and starts the stream on the UI thread. fetchRadio reads
 * only the first entry of the data list through the owner's parseItem. onRadioLoaded plays that
 * entry's path1, or shows a play failure toast when no entry was obtained.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadRadioTask extends AsyncTask
{
  final RadioView owner;

  public LoadRadioTask(RadioView radioView) {
	super();
    this.owner = radioView;
  }

  /**
   * Returns null when the response is empty or the JSON lacks data or list.
   */
  protected RadioItem fetchRadio(String[] args)
  {
    String result = "";
    RadioItem radioItem=null;
    result = HttpUtil.get(owner.activity, args[0], false);
    if (!TextUtils.isEmpty(result))
      try {
        JSONObject json = new JSONObject(result);
        JSONObject data = json.getJSONObject("data");
        JSONArray items = data.getJSONArray("list");
        
        radioItem = this.owner.parseItem(items, 0);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    return radioItem;
  }

  protected void onRadioLoaded(RadioItem radioItem)
  {
    super.onPostExecute(radioItem);
    // A null item covers both an empty response and a parse failure.
    if (radioItem != null)
    	owner.player.play(radioItem.path1);
    else
    {
    	Toast.makeText(owner.activity, R.string.playfail, Toast.LENGTH_LONG).show();
      
    }
  }

  protected Object doInBackground(Object[] params)
  {
    return fetchRadio((String[])params);
  }

  protected void onPostExecute(Object result)
  {
    onRadioLoaded((RadioItem)result);
  }
}
