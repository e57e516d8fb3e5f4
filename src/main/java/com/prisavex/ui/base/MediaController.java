/*
 * Inflates the control layout into itself and wires its buttons and bars to listener objects.
 * Every number shown comes from the MediaPlayerControl that the player view assigns to player.
 * attachPanel must run before show can make the controls visible, because show needs anchor. show
 * refreshes the seek bar, time text and play icon, then queues handler message 2 and, for a
 * nonzero timeout, a delayed message 1; hide removes message 2.
 */
package com.prisavex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisavex.listener.LoadCallback;
import com.prisavex.util.AppUtils;
import com.quzhou.tv.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The player's controls, laid over the panel the video plays in: play/pause, a seek bar with the
 * time text, volume, and in full screen a title bar. show(timeout) hides them again after timeout
 * ms (0 keeps them up). The callback hears onBegin when playback is paused here and onFinish when
 * it is resumed.
 */
public class MediaController extends FrameLayout
{
	Context context;
	Activity activity;
	/** 控制条所在的面板 */
	View anchor;
	MediaPlayerControl player;
	AudioManager audioManager;
	Handler handler = new ControllerHandler( this );
	boolean showing;
	boolean fullScreen;
	/** 拖动进度条时静音 */
	boolean muteOnSeek = true;
	/**
	 * While set, updateProgress leaves the seek bar and time text alone and returns 0.
	 */
	AtomicBoolean dragging = new AtomicBoolean( false );
	/** Duration in ms as last read from the player. */
	long duration;
	/** 时间 */
	TextView timeView;
	private TextView titleView;
	private ImageButton playButton;
	private SeekBar seekBar;
	private View topBar;
	private View bottomBar;
	private LoadCallback callback;

	public MediaController( Activity activity )
	{
		super( activity );
		this.context = activity;
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService( Context.AUDIO_SERVICE );
		LayoutInflater.from( activity ).inflate( R.layout.media_controller, this );
		topBar = findViewById( R.id.mediacontroller_top );
		bottomBar = (View) findViewById( R.id.mediacontroller_play_pause ).getParent();
		titleView = (TextView) findViewById( R.id.mediacontroller_title );
		timeView = (TextView) findViewById( R.id.mediacontroller_time );
		playButton = (ImageButton) findViewById( R.id.mediacontroller_play_pause );
		playButton.setOnClickListener( new ControllerClickListener( this ) );
		seekBar = (SeekBar) findViewById( R.id.mediacontroller_seekbar );
		seekBar.setOnSeekBarChangeListener( new TimeSeekListener( this ) );
		SeekBar volumeBar = (SeekBar) findViewById( R.id.mediacontroller_volume );
		// The volume bar's range is the music stream's own scale, so its progress is a stream
		// volume as it stands.
		volumeBar.setMax( audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC ) );
		volumeBar.setProgress( audioManager.getStreamVolume( AudioManager.STREAM_MUSIC ) );
		volumeBar.setOnSeekBarChangeListener( new VolumeSeekListener( this ) );
		// Disabled until the player is prepared; PreparedListener enables it.
		setEnabled( false );
		setVisibility( View.GONE );
	}

	public void setCallback( LoadCallback callback )
	{
		this.callback = callback;
	}

	/**
	 * Lays the controls over panel, their bars a twelfth of height tall. The title bar shows only
	 * in full screen and the seek bar only for on-demand video.
	 */
	public void attachPanel( View panel, int height, boolean fullScreen, boolean isLive )
	{
		this.anchor = panel;
		this.fullScreen = fullScreen;
		// A view can have only one parent, so a second attachPanel, such as entering full screen,
		// first takes it off the old panel.
		if ( getParent() != null )
		{
			( (ViewGroup) getParent() ).removeView( this );
		}
		( (ViewGroup) panel ).addView( this, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT ) );
		// Example: a height of 1080 gives bars 90 px tall.
		topBar.getLayoutParams().height = height / 12;
		bottomBar.getLayoutParams().height = height / 12;
		topBar.setVisibility( fullScreen ? View.VISIBLE : View.GONE );
		findViewById( R.id.mediacontroller_fullscreen ).setVisibility( fullScreen ? View.GONE : View.VISIBLE );
		seekBar.setVisibility( isLive ? View.GONE : View.VISIBLE );
	}

	public void setTitle( String title )
	{
		titleView.setText( title );
	}

	@Override
	public void setEnabled( boolean enabled )
	{
		// Both children are found in the constructor before its setEnabled(false) call, which
		// needs them.
		playButton.setEnabled( enabled );
		seekBar.setEnabled( enabled );
		super.setEnabled( enabled );
	}

	/**
	 * Shows the controls and keeps the progress current; timeout 0 leaves them up until hide. In
	 * full screen the status bar comes back with them.
	 */
	public void show( int timeout )
	{
		if ( !showing && anchor != null )
		{
			if ( fullScreen )
			{
				activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
			}
			setVisibility( View.VISIBLE );
			showing = true;
		}
		updateProgress();
		refreshPlayState();
		// Removing before sending keeps at most one message 2 queued, however often show runs.
		handler.removeMessages( 2 );
		handler.sendEmptyMessage( 2 );
		// Each call drops any pending message 1, so a new show restarts the countdown; with
		// timeout 0 none remains.
		handler.removeMessages( 1 );
		if ( timeout != 0 )
		{
			handler.sendMessageDelayed( handler.obtainMessage( 1 ), timeout );
		}
	}

	public void hide()
	{
		if ( showing )
		{
			setVisibility( View.GONE );
			handler.removeMessages( 2 );
			showing = false;
		}
	}

	/**
	 * Moves the seek bar and the time text to the player's position and returns it.
	 */
	long updateProgress()
	{
		if ( player == null || dragging.get() )
		{
			return 0;
		}
		long position = player.getCurrentPosition();
		duration = player.getDuration();
		if ( duration > 0 )
		{
			// Progress runs in thousandths of the duration: position 30000 of 120000 ms gives 250.
			// The 1000L keeps the product in long arithmetic, and a duration of 0 or -1 leaves the
			// bar where it was.
			seekBar.setProgress( (int) ( 1000L * position / duration ) );
		}
		// Multiplying the percentage by 10 puts buffering on the same thousandths scale: 40% gives
		// 400.
		seekBar.setSecondaryProgress( player.getBufferPercentage() * 10 );
		timeView.setText( AppUtils.formatDuration( context, position ) + "/"
				+ AppUtils.formatDuration( context, duration ) );
		return position;
	}

	void refreshPlayState()
	{
		// Shows the pause icon while playing and the play icon otherwise, including when no player
		// is set.
		playButton.setImageResource( player != null && player.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play );
	}

	/**
	 * Pauses a playing video and tells the callback (onBegin), or resumes a paused one (onFinish).
	 */
	void togglePlayPause()
	{
		// player must be set before this runs; the branch reads the playing state before changing
		// it.
		if ( player.isPlaying() )
		{
			player.pause();
			if ( callback != null )
			{
				callback.onBegin();
			}
		}
		else
		{
			player.start();
			if ( callback != null )
			{
				callback.onFinish();
			}
		}
		refreshPlayState();
		// Keeps the controls up for 3000 ms after the tap, through show's timeout.
		show( 3000 );
	}
}
