/*
 * Builds the radio screen and drives its playback. The constructor inflates the layout, wires the
 * back and play buttons and starts the clock updates. It then creates a playback controller with
 * this view as its error listener and starts a LoadRadioTask that plays the first feed entry.
 * onError only sets a flag; the next getView call clears it and reloads the feed.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.util.AppUtils;

import io.vov.vitamio.MediaPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioView
	implements MediaPlayer.OnErrorListener
{
  private String streamUrl;
  Activity activity;
  TextView timeView;
  ImageButton playButton;
  private TextView avatarView;
  private View rootView;
  MediaPlaybackController player;
  DismissCallback listener;
  /**
   * Created at field initialization so it exists before initViews posts the first clock tick.
   */
  private Handler timeHandler = new TimeHandler(this);

  private boolean errorFlag = false;

  public RadioView(Activity activity)
  {
    this.activity = activity;
    this.rootView = this.activity.getLayoutInflater().inflate(R.layout.radio, null);
    initViews();
    // The controller is created after initViews because it needs the play button found there.
    this.player = new MediaPlaybackController(this.activity);
    this.player.setProgressView(this.rootView.findViewById(R.id.radio_loading));
    this.player.setErrorListener(this);
    this.player.setPlayButton(this.playButton);
    // Runs last, after the controller exists, since the task plays through it when it finishes.
    loadRadio(this.streamUrl);
  }

  private void initViews()
  {
    this.avatarView = ((TextView)this.rootView.findViewById(R.id.radio_avatar));
    this.avatarView.setOnClickListener(new RadioBackClickListener(this));
    this.playButton = ((ImageButton)this.rootView.findViewById(R.id.radio_play));
    this.playButton.setOnClickListener(new PlayToggleListener(this));
    this.timeView = ((TextView)this.rootView.findViewById(R.id.curtime));
    this.timeView.setText(AppUtils.formatClockTime(this.activity, System.currentTimeMillis()));
    this.timeHandler.sendEmptyMessageDelayed(1, 1000L);
  }

  /**
   * Each call starts a new task, so repeated calls run separate fetches.
   */
  private void loadRadio(String url)
  {
    new LoadRadioTask(this).execute(new String[] { "http://www.tvportal.example/index.php?module=tvportal&controller=m&action=radio" });
  }

  public View getView()
  {
    // This is set by onError. The feed is fetched again the next time the view is requested after
    // an error.
    if (this.errorFlag) {
      this.errorFlag = false;
      loadRadio(this.streamUrl);
    }
    return this.rootView;
  }

  /**
   * Reads path1 and path2 from the entry at index. A missing key throws JSONException.
   */
  public RadioItem parseItem(JSONArray items, int index)
    throws JSONException
  {
    JSONObject json = (JSONObject)items.opt(index);
    RadioItem radioItem = new RadioItem(this);
    radioItem.path1 = json.getString("path1");
    radioItem.path2 = json.getString("path2");
    return radioItem;
  }

  public void setListener(DesktopActivity activity)
  {
    this.listener = activity;
  }

  /**
   * Reports false when there is no controller.
   */
  public boolean isPlaying() {
    if (this.player != null) {
      return this.player.isPlayingReady();
    }
    return false;
  }

  public void stop()
  {
    if (this.player != null)
      this.player.stop();
  }

  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
	  this.errorFlag = true;
    // Returning false tells the media player that the error was not handled here.
    return false;
  }
}
