/*
 * Drives one Vitamio MediaPlayer for streaming playback and mirrors its state in playState. play
 * checks the network, shows the progress view, asks other music to pause through a broadcast,
 * reuses or creates the player, and starts asynchronous preparation. The prepared, error,
 * buffering, info, seek and completion callbacks live in separate listener classes that share
 * these fields. Phone call state and screen broadcasts are observed through CallStateListener and
 * ScreenStateReceiver. setProgressView must be called before play or resume, since both use
 * progressView.
 */
package com.prisavex;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.util.NetworkUtil;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnErrorListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;

import java.io.IOException;

public class MediaPlaybackController {

	MediaPlayer mediaPlayer;
	Context context;
	/**
	 * -1 after a reset, 1 while preparing or playing, 2 paused, 3 stopped, as set in this class.
	 */
	int playState = -1;
	ImageButton playButton;

	private String mediaUrl;
	private Intent musicIntent;
	private ScreenStateReceiver screenReceiver;
	private PhoneStateListener phoneStateListener = new CallStateListener(this);
	private OnSeekCompleteListener seekListener = new PlayerSeekListener(this);
	OnPreparedListener preparedListener = new PlayerPreparedListener(this);
	/**
	 * Only errorListener has a setter here; the player itself is wired to the private handler
	 * objects below, not to these fields.
	 */
	OnErrorListener errorListener;
	OnCompletionListener completionListener;
	OnSeekCompleteListener seekCompleteListener;
	OnInfoListener infoListener;
	OnBufferingUpdateListener bufferingListener;

	View progressView;

	/**
	 * Pending message 2 on this handler is cleared at each play call.
	 */
	private Handler handler = new RadioHandler(this);
	private OnCompletionListener completionHandler = new VideoCompletionListener(
			this);
	private OnErrorListener errorHandler = new PlayerErrorListener(this);
	private OnBufferingUpdateListener bufferingHandler = new BufferingListener(this);
	private OnInfoListener infoHandler = new VideoInfoListener(this);


	public MediaPlaybackController(Context context) {
		super();
		mediaPlayer = null;
		this.context = context;
		// Call state callbacks are registered at once in the constructor, so the context must
		// provide TELEPHONY_SERVICE.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 监听电话呼叫
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		screenReceiver = new ScreenStateReceiver(this);
	}

	/**
	 * With ifRelease false and a player present, the player is stopped and reset, so the same
	 * instance can take a new data source. Otherwise any player is released and nulled, so play
	 * creates a new one.
	 */
	private void resetPlayer(boolean ifRelease) {
		playState = -1;
		if (mediaPlayer != null && !ifRelease) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.reset();
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = null;
		}
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void setProgressView(View progressView) {
		this.progressView = progressView;
	}

	public void setPlayButton(ImageButton playButton) {
		this.playButton = playButton;
	}

	public void setErrorListener(OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void play(String mediaUrl) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.nonetwork, Toast.LENGTH_SHORT)
					.show();
		} else {
			progressView.setVisibility(View.VISIBLE);
			this.mediaUrl = mediaUrl;
			// The pause intent is built once and reused, but it is broadcast on every play call.
			if (musicIntent == null) {
				// 发送广播,将状态通知音乐
				musicIntent = new Intent("com.android.music.musicservicecommand");
				musicIntent.putExtra("command", "pause");
			}
			context.sendBroadcast(musicIntent);// 暂停音乐

			// A reset keeps the player object, so the listener setup below runs only on the first
			// play or after a release.
			resetPlayer(false);
			// 停掉多次点击造成的多余消息;
			handler.removeMessages(2);
			try {
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer(context);
					mediaPlayer.setOnPreparedListener(preparedListener);
					mediaPlayer.setOnErrorListener(errorHandler);
					mediaPlayer.setOnBufferingUpdateListener(bufferingHandler);
					mediaPlayer.setOnInfoListener(infoHandler);
					mediaPlayer.setOnSeekCompleteListener(seekListener);
					mediaPlayer.setScreenOnWhilePlaying(true);
					mediaPlayer.setOnCompletionListener(null);
					mediaPlayer.setOnCompletionListener(completionHandler);
				}
				// Set before preparation, so a playState of 1 also covers the preparing phase.
				playState = 1;
				mediaPlayer.setDataSource(mediaUrl);
				mediaPlayer.prepareAsync();

				// The screen receiver is registered on each play call that gets this far, and is
				// unregistered only in stop.
				IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
				filter.addAction("android.intent.action.USER_PRESENT");
				context.registerReceiver(screenReceiver, filter);

			} catch (IOException ex) {
				errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (IllegalArgumentException ex) {
				errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (UnsatisfiedLinkError ex) {
				errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 3);
			} catch (Exception ex) {
				errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playState = 2;
		}
	}

	/**
	 * Restarts a paused player. With no player at all, it plays the last URL again from scratch;
	 * with a player that is already playing, it does nothing.
	 */
	public void resume() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.nonetwork, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				playState = 1;
				progressView.setVisibility(View.GONE);
			} else if (mediaPlayer == null) {
				// mediaUrl is the last URL passed to play.
				play(mediaUrl);
			}
		}
	}

	/**
	 * A second stop does nothing, because release has already nulled the player.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			playState = 3;
			release();
			context.unregisterReceiver(screenReceiver);
		}
	}

	/**
	 * True only when buffer progress is above 20 and the player reports playing; for example, 35
	 * while playing gives true, and exactly 20 gives false.
	 */
	public boolean isPlayingReady() {
		if (mediaPlayer != null
				&& mediaPlayer.getBufferProgress() > 20) {
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

}
