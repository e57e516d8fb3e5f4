/*
 * Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (its decoders are native ARM code that cannot
 * load on the JVM). It renders nothing: it reads its data source (an http URL, through the JVM's
 * proxy setting like the app, or a file) to know that it is there, then reports prepared, the
 * buffering start, buffering up to 100 and the buffering end on the main thread, or an error when
 * the source can't be read. Playing, position and duration are state it keeps.
 */
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {

	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnErrorListener errorListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnInfoListener infoListener;
	private OnSeekCompleteListener seekListener;
	private OnCompletionListener completionListener;
	private OnVideoSizeChangedListener sizeListener;

	private String source;
	private SurfaceHolder holder;
	private boolean screenOn;
	private boolean playing;
	private long position;
	private long startedAt;
	private int bufferProgress;
	// Raised by reset and release, so answers of an earlier prepareAsync are dropped.
	private int generation;

	public MediaPlayer(Context context) {
	}

	public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
		if (path == null || path.length() == 0)
			throw new IllegalArgumentException("empty data source");
		source = path;
	}

	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, IllegalStateException {
		setDataSource(uri.toString());
	}

	public void setDisplay(SurfaceHolder sh) {
		holder = sh;
		updateScreenOn();
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		this.screenOn = screenOn;
		updateScreenOn();
	}

	/** Reads the source on a thread of its own; the answers come on the main thread. */
	public void prepareAsync() throws IllegalStateException {
		if (source == null)
			throw new IllegalStateException("no data source");
		final String path = source;
		final int gen = generation;
		new Thread(new Runnable() {
			public void run() {
				final boolean readable = canRead(path);
				mainHandler.post(new Runnable() {
					public void run() {
						if (gen == generation)
							onSourceRead(readable);
					}
				});
			}
		}).start();
	}

	private static boolean canRead(String path) {
		try {
			InputStream in;
			if (path.startsWith("http://") || path.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return false;
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path));
			}
			try {
				return in.read(new byte[4096]) != -1;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	private void onSourceRead(boolean readable) {
		if (!readable) {
			if ((errorListener == null || !errorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0))
					&& completionListener != null)
				completionListener.onCompletion(this);
			return;
		}
		int gen = generation;
		if (preparedListener != null)
			preparedListener.onPrepared(this);
		if (sizeListener != null && gen == generation)
			sizeListener.onVideoSizeChanged(this, 0, 0);
		if (infoListener != null && gen == generation)
			infoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
		// All four updates (25, 50, 75, 100) come in one go right after prepared, whereas Vitamio
		// reports buffering as the data arrives.
		for (int percent = 25; percent <= 100 && gen == generation; percent += 25) {
			bufferProgress = percent;
			if (bufferingListener != null)
				bufferingListener.onBufferingUpdate(this, percent);
		}
		if (infoListener != null && gen == generation)
			infoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
	}

	/**
	 * Playback never reaches an end here, since the position keeps growing with the wall clock and
	 * onCompletion comes only after an unreadable source, whereas Vitamio reports completion when
	 * the media ends.
	 */
	public void start() throws IllegalStateException {
		if (!playing) {
			playing = true;
			startedAt = System.currentTimeMillis();
			updateScreenOn();
		}
	}

	public void pause() throws IllegalStateException {
		if (playing) {
			position = getCurrentPosition();
			playing = false;
			updateScreenOn();
		}
	}

	public void stop() throws IllegalStateException {
		pause();
		position = 0;
	}

	public void reset() {
		stop();
		generation++;
		source = null;
		bufferProgress = 0;
	}

	public void release() {
		reset();
		holder = null;
		preparedListener = null;
		errorListener = null;
		bufferingListener = null;
		infoListener = null;
		seekListener = null;
		completionListener = null;
		sizeListener = null;
	}

	public boolean isPlaying() {
		return playing;
	}

	public long getCurrentPosition() {
		return playing ? position + System.currentTimeMillis() - startedAt : position;
	}

	/** Nothing is decoded, so the length of the media is not known: 0 as for a live stream. */
	public long getDuration() {
		return 0;
	}

	/**
	 * The seek lands at once without reading anything and is reported on the next turn of the main
	 * loop, whereas Vitamio seeks in the media and reports when that is done.
	 */
	public void seekTo(long msec) throws IllegalStateException {
		position = msec;
		startedAt = System.currentTimeMillis();
		final int gen = generation;
		mainHandler.post(new Runnable() {
			public void run() {
				if (gen == generation && seekListener != null)
					seekListener.onSeekComplete(MediaPlayer.this);
			}
		});
	}

	public int getBufferProgress() {
		return bufferProgress;
	}

	/** No frame is decoded, so the size is unknown (0), as Android reports it then. */
	public int getVideoWidth() {
		return 0;
	}

	public int getVideoHeight() {
		return 0;
	}

	private void updateScreenOn() {
		if (holder != null)
			holder.setKeepScreenOn(screenOn && playing);
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		seekListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		sizeListener = listener;
	}
}
