/*
 * Owns one MediaPlayer at a time. play picks the URL, setVideoURI stores it, and openVideo
 * releases any old player, builds a new one with listener objects and starts asynchronous
 * preparation. currentState follows the player, while targetState records what start or pause last
 * asked for, even before the player is ready. The MediaPlayerControl methods are what
 * MediaController calls back into, and they touch the player only in the prepared, playing, paused
 * or completed states. Full-screen switching moves the panel's height and the controller between
 * layouts through the static helpers.
 */
package com.prisavex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisavex.adapter.ContentItem;
import com.prisavex.util.NetworkUtil;
import com.quzhou.tv.R;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plays a ContentItem's stream through Vitamio's MediaPlayer, path1 (the high stream) first and
 * path2 (the low one) on request, with the MediaController laid over the panel the view sits in.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed. The ui
 * handler hears 9 (enter full screen), 10 (leave it) and 20 (no network).
 */
public class VideoPlayView extends SurfaceView implements MediaPlayerControl, ResultCallback {

	Context context;
	Activity activity;
	Handler uiHandler;
	Handler streamHandler = new StreamSwitchHandler(this);
	MediaPlayer mediaPlayer;
	MediaController mediaController;
	SurfaceHolder surfaceHolder;
	/** 正在播放的节目 */
	ContentItem videoInfo;
	Uri videoUri;
	int currentState = 0;
	/**
	 * Set by start and pause whether or not the player is ready; currentState changes only when
	 * the call reaches the player. Example: start() while preparing leaves currentState at 1 and
	 * sets targetState to 3.
	 */
	int targetState = 0;
	/**
	 * Reset to 0 for each new player; getBufferPercentage returns it only while a player exists.
	 */
	int bufferPercent;
	/** A seek asked for before preparation, applied once prepared. */
	long seekWhenPrepared;
	int videoWidth;
	int videoHeight;
	int surfaceWidth;
	int surfaceHeight;
	/** 1 keeps the video's ratio inside the screen, 4 fills the parent. */
	int videoLayout = 1;
	float aspectRatio = 0;
	int screenWidth;
	int screenHeight;
	/** 是否直播 */
	boolean isLive;
	/** 是否高清 */
	boolean isHighStream = true;
	/**
	 * Cleared by start and by each new player, and set by pause even when the pause reached no
	 * player.
	 */
	AtomicBoolean pausedByUser = new AtomicBoolean(false);
	View loadingView;
	View hintView;
	View errorView;
	ImageView highStreamButton;
	ImageView lowStreamButton;
	MediaPlayer.OnPreparedListener onPreparedListener;
	MediaPlayer.OnCompletionListener onCompletionListener;
	MediaPlayer.OnErrorListener onErrorListener;
	MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
	MediaPlayer.OnSeekCompleteListener seekCompleteListener;
	MediaPlayer.OnInfoListener infoListener;
	private ErrorListener errorListener = new ErrorListener(this);
	private PhoneStateListener phoneListener = new PhoneCallListener(this);
	/** The panel's height before full screen, put back by restoreLayout. */
	private int panelHeight;

	public VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		getHolder().addCallback(new VideoSurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setHandler(Handler handler) {
		this.uiHandler = handler;
	}

	/**
	 * Binds the controller's stream, back and full screen buttons; play lays it over the panel
	 * this view sits in.
	 */
	public void setMediaController(MediaController controller) {
		mediaController = controller;
		controller.player = this;
		// Read once here: the panel these buttons resize is whatever parent the view has at the
		// time of this call.
		View panel = (View) getParent();
		highStreamButton = (ImageView) controller.findViewById(R.id.mediacontroller_high);
		highStreamButton.setOnClickListener(new HighQualityClickListener(this));
		lowStreamButton = (ImageView) controller.findViewById(R.id.mediacontroller_low);
		lowStreamButton.setOnClickListener(new SmoothClickListener(this));
		controller.findViewById(R.id.mediacontroller_back).setOnClickListener(
				new BackClickListener(this, panel));
		controller.findViewById(R.id.mediacontroller_fullscreen).setOnClickListener(
				new FullscreenClickListener(this, panel));
	}

	/**
	 * The error view is added beside the loading view, over the video.
	 */
	public void setLoadingViews(View loading, View hint) {
		loadingView = loading;
		hintView = hint;
		TextView error = new TextView(context);
		error.setText(R.string.vitamio_videoview_error_text_unknown);
		error.setGravity(Gravity.CENTER);
		error.setVisibility(View.GONE);
		((ViewGroup) loading.getParent()).addView(error, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		errorView = error;
	}

	/**
	 * Plays path1 of the item, or path2 when it has no path1. Without a network the ui handler
	 * hears 20 instead.
	 */
	public void play(ContentItem item, boolean isLive) {
		videoInfo = item;
		this.isLive = isLive;
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// The item and isLive are stored before this check, so they change even when nothing
			// is played.
			uiHandler.sendEmptyMessage(20);
			return;
		}
		// A null or empty getOrigin counts as no high stream, and getThumbnail's URL is played
		// instead.
		isHighStream = !TextUtils.isEmpty(item.getOrigin());
		if (!mediaController.fullScreen)
			mediaController.attachPanel((View) getParent(), screenHeight, false, isLive);
		mediaController.setTitle(item.getTitle());
		layoutStreamBar(this);
		setVideoURI(Uri.parse(isHighStream ? item.getOrigin() : item.getThumbnail()));
	}

	/** A channel tapped in the live grid plays here. */
	@Override
	public void onResult(ContentItem item, boolean isLive) {
		play(item, isLive);
	}

	public void setVideoURI(Uri uri) {
		videoUri = uri;
		// A seek stored for the previous stream must not carry over to the new one.
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	private void openVideo() {
		// Any earlier player is freed first, so at most one exists.
		releasePlayer();
		currentState = 0;
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		mediaController.setEnabled(false);
		try {
			mediaPlayer = new MediaPlayer(context);
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));
			mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
			mediaPlayer.setOnCompletionListener(new CompletionListener(this));
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
			mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
			mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
			bufferPercent = 0;
			pausedByUser.set(false);
			mediaPlayer.setDataSource(videoUri.toString());
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// Reached only when every call above succeeded; after an exception the state stays 0
			// and the error listener is called with MEDIA_ERROR_UNKNOWN.
			currentState = 1;
		} catch (IOException e) {
			errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException e) {
			errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** Frees the player; the states are left as they are. */
	void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			// Nulling it is what makes isInPlaybackState false afterwards.
			mediaPlayer = null;
		}
	}

	/** Frees the player and goes back to idle; clearTarget drops the wanted state too. */
	public void resetPlayer(boolean clearTarget) {
		releasePlayer();
		currentState = 0;
		if (clearTarget)
			targetState = 0;
	}

	public void stopPlayback() {
		// Without a player nothing changes, not even targetState.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = 0;
			targetState = 0;
		}
	}

	/** Stops playback; resume opens the stream again. */
	public void stop() {
		stopPlayback();
		loadingView.setVisibility(View.GONE);
	}

	/** Stops playback for good and takes the controller down. */
	public void release() {
		stopPlayback();
		// With videoUri gone, resume can no longer reopen the stream.
		videoUri = null;
		mediaController.hide();
	}

	/** Restarts what pause or stop left. */
	public void resume() {
		// Only state 4 resumes the same player; state 0 with a URL opens the stream again, as
		// happens after stop.
		if (isInPlaybackState() && currentState == 4)
			start();
		else if (currentState == 0 && videoUri != null)
			openVideo();
	}

	public void onNetworkLost() {
		stopPlayback();
		loadingView.setVisibility(View.GONE);
		// A dialog needs a window token.
		if (getWindowToken() != null)
			DialogUtil.showAlertDialog(context, context.getString(R.string.tip),
					context.getString(R.string.nonetwork), null, new NoopCallback(this),
					new NoopCallback(this));
	}

	/** Listens for calls while attached, so a call pauses playback. */
	public void attach(Context context) {
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * LISTEN_NONE with the same listener object is what ends the registration that attach made.
	 */
	public void detach(Context context) {
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);
	}

	public void showLoading(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void toggleController() {
		if (mediaController.showing)
			mediaController.hide();
		else
			mediaController.show(3000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the down event counts, and only once the player is prepared.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null)
			toggleController();
		// Returning false leaves the event unconsumed, so the rest of the gesture is not delivered
		// to this view.
		return false;
	}

	/**
	 * Sizes the view for layout 4 (fill the parent) or 1 (the video's ratio, or aspectRatio when
	 * above 0.01, inside the screen).
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
		this.aspectRatio = aspectRatio;
		ViewGroup.LayoutParams lp = getLayoutParams();
		// A stored aspectRatio above 0.01 wins; otherwise the video's own size decides, and 0
		// means neither is known.
		float ratio = aspectRatio > 0.01f ? aspectRatio : videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example on a 1920x1080 screen: a 4:3 video (1.33) is narrower than the screen's 1.78, so
		// it gets height 1080 and width 1440; a 2.35 video gets width 1920 and height 817.
		if (layout == 4 || ratio == 0) {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		} else if ((float) dm.widthPixels / dm.heightPixels > ratio) {
			lp.height = dm.heightPixels;
			lp.width = (int) (dm.heightPixels * ratio);
		} else {
			lp.width = dm.widthPixels;
			lp.height = (int) (dm.widthPixels / ratio);
		}
		setLayoutParams(lp);
	}

	static void showMessage(VideoPlayView view, int resId) {
		Toast.makeText(view.context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Enters full screen: the panel takes the whole window and the ui handler hears 9. */
	static void layoutSurface(VideoPlayView view, View panel) {
		// Saved so restoreLayout can put it back; a panel sized by MATCH_PARENT or WRAP_CONTENT
		// stores that constant.
		view.panelHeight = panel.getLayoutParams().height;
		panel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		panel.requestLayout();
		view.loadingView.setPadding(0, 0, 0, 0);
		view.uiHandler.sendEmptyMessage(9);
	}

	/** In full screen the screen's width is its height. */
	static void layoutControls(VideoPlayView view, View panel) {
		view.mediaController.attachPanel(panel, view.screenWidth, true, view.isLive);
	}

	void layoutTitle(View panel) {
		// videoInfo must already be set by play before this runs.
		mediaController.setTitle(videoInfo.getTitle());
	}

	/** Marks the stream playing. */
	void layoutStreamBar(View panel) {
		// The selected and normal images swap on isHighStream, so exactly one of the two buttons
		// shows as chosen.
		highStreamButton.setImageResource(isHighStream ? R.drawable.hight_stream_selected
				: R.drawable.hight_stream_noraml);
		lowStreamButton.setImageResource(isHighStream ? R.drawable.low_stream_noraml
				: R.drawable.low_stream_selected);
	}

	/** Leaves full screen: the panel gets its height back. */
	static void restoreLayout(VideoPlayView view, View panel) {
		// Before any layoutSurface call, panelHeight is still 0.
		panel.getLayoutParams().height = view.panelHeight;
		panel.requestLayout();
	}

	boolean isInPlaybackState() {
		// True in states 2 to 5 while a player exists.
		return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = 3;
		}
		targetState = 3;
		pausedByUser.set(false);
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = 4;
		}
		targetState = 4;
		pausedByUser.set(true);
	}

	@Override
	public long getDuration() {
		// Returns -1 when not ready, which updateProgress in MediaController treats as no
		// duration, leaving the bar still.
		return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public long getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	/** Shows the loading view until the seek completes; before preparation it is kept for later. */
	@Override
	public void seekTo(long pos) {
		if (isInPlaybackState()) {
			loadingView.setVisibility(View.VISIBLE);
			mediaPlayer.seekTo(pos);
			seekWhenPrepared = 0;
		} else {
			// A later seek overwrites an earlier one; only the last is kept.
			seekWhenPrepared = pos;
		}
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return mediaPlayer != null ? bufferPercent : 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	/** A live stream can't seek. */
	@Override
	public boolean canSeekBackward() {
		return !isLive;
	}

	@Override
	public boolean canSeekForward() {
		return !isLive;
	}
}
