/*
 * Plays a video in a VideoPlayView and can first run a timed block of ads over it. When the
 * intent's "data" ContentItem has a tag other than "0" or empty, LoadDataTask fetches an ad
 * playlist. playAd shows each item through a separate MediaPlayer on broadcastSurface (type 2) or
 * as an image in broadcastImage. A DelayedTask runs tick every progressInterval ms, which updates
 * elapsedSeconds and posts message 31 with the seconds left, or 30 once the playlist's page total
 * is reached; MainPlayerHandler receives these. Lifecycle callbacks pause and resume the timer, ad
 * player and video view, and a full wake lock is held from onResume to onStop.
 */
package com.prisavex;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.tracker.GSTracker;
import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.listener.LoadCallback;
import com.prisavex.model.MediaInfo;
import com.prisavex.model.PageResult;
import com.prisavex.ui.base.DelayedTask;
import com.prisavex.ui.base.MediaController;
import com.prisavex.ui.base.VideoPlayView;
import com.prisavex.util.NetworkUtil;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPlayer extends Activity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
        View.OnClickListener, LoadCallback {

    private MediaController mediaController = null;
    private SurfaceView broadcastSurface = null;
    MediaPlayer mediaPlayer = null;
    private LinearLayout loadingLayout = null, broadTimeLayout = null;
    private FrameLayout remarkLayout = null;
    private RelativeLayout broadLayout = null;
    /**
     * Set when onPause or onStop interrupts playback; onResume clears it and resumes the timer
     * only in broadcast mode.
     */
    private boolean pausedByUser = false;
    TextView broadcastSecondText = null;
    private LinearLayout rootLayout = null;
    private PowerManager.WakeLock wakeLock;
    /**
     * progressInterval is the timer period in ms: 100 for player ads, and 1000 for image ads,
     * where each tick adds one second.
     */
    private int videoWidth = 0, videoHeight = 0, progressInterval = 100;

    ImageView broadcastImage = null;
    private ImageView broadcastDetailButton = null,
            broadcastCloseButton = null;

    /**
     * 广告类型，2 使用播放器播放，其余显示图片
     */
    private int adType = 2;
    private boolean adEnabled = true;
    /**
     * Index into adPlaylist.items of the ad now showing; onCompletion advances it.
     */
    int adIndex = 0;
    private int tickCount = 0;
    boolean adPlaying = false;
    /** 是否是广播*/
    boolean hasBroadcast = false;
    boolean videoStarted;
    /** 是否全屏 */
    boolean isFullscreen;
    private String dataString;
    /**
     * True between the controller's onBegin and onFinish; onResume doesn't resume the video while
     * it is set.
     */
    private boolean overlayShown = false;
    private DelayedTask timer = null;
    /**
     * When true, tick does nothing, and pausing and resuming act on videoView instead of the ad
     * player.
     */
    protected boolean videoMode;
    VideoPlayView videoView;
    /**
     * The first ad to start schedules the timer, and later ads only resume it; onInfo leaves the
     * timer alone until then.
     */
    private boolean firstPlay = true;// 首次播放
    /** 已经玩的广播时间 */
    private int elapsedSeconds = 0;
    /** 播放列表*/
    PageResult adPlaylist = null;
    /** 广播数据 */
    ContentItem broadcastData;
    /**
     * Registered in onResume and unregistered in onDestroy, both times only when videoView exists.
     */
    private ScreenReceiver receiver;

    /**
     * 播放 adIndex为播放index
     * 如果index >= playlist size 发送消息 30
     @param index
     */
    private void playAd(final int index) {
        // With no playlist or an empty one, message 30 goes on to the video at once.
        if (null != adPlaylist && adPlaylist.items != null
                && adPlaylist.items.size() > 0) {
            // An index past the last item ends the block by posting message 30.
            adIndex = index;
            if (adIndex >= adPlaylist.items.size()) {
                handler.sendEmptyMessage(30);
                return;
            }
            // Refreshes elapsedSeconds from the durations of the ads before this index.
            computeElapsed();// 计算已播放的时间s
            String adsUrl = ((MediaInfo) adPlaylist.items.get(adIndex)).url;
            String adsDetailUrl = ((MediaInfo) adPlaylist.items.get(adIndex)).title;
            String adsStartUrl = ((MediaInfo) adPlaylist.items.get(adIndex)).posterUrl;
            adType = ((MediaInfo) adPlaylist.items.get(adIndex)).height;

            // A null or empty source skips straight to the next index; the recursion stops once
            // the index passes the end.
            if (null != adsUrl && !adsUrl.equals("")) {

                Uri broadcastUri = Uri.parse(adsUrl);
                // The detail Uri is kept as the detail button's tag, which onClick later hands to
                // openAdUri.
                Uri adsDetailUri = Uri.parse(adsDetailUrl);
                broadcastDetailButton.setTag(adsDetailUri);
                try {
                    if (adType == 2) {
                        progressInterval = 100;
                        // onCompletion releases and nulls the player, so each later ad gets a
                        // fresh one. That player gets only completion and prepared listeners, so
                        // onInfo and onError hear only from the player built in initViews.
                        if (null == mediaPlayer) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setOnCompletionListener(this);
                            mediaPlayer.setOnPreparedListener(this);
                        }
                        if (null != mediaPlayer) {
                            mediaPlayer.setDataSource(this, broadcastUri);
                            // Preparation ends in onPrepared, which shows the surface and starts
                            // or resumes the timer; start itself is called from the surface
                            // callbacks.
                            mediaPlayer.prepareAsync();
                        }
                    } else {
                        progressInterval = 1000;
                        setViewState(1);

                        // Image ads have no prepare step, so the timer is started or resumed here
                        // instead of in onPrepared.
                        if (firstPlay) {
                            firstPlay = false;
                            timer.schedule(tickRunnable, progressInterval);
                        } else {
                            timer.resume();
                        }
                        BaseApplication.imageLoader.displayImage(adsUrl, broadcastImage);
                    }
                    // The start-report thread runs for both ad types once setup hasn't thrown.
                    new PlayUrlThread(MainPlayer.this, adsStartUrl).start();
                } catch (IllegalArgumentException e) {
                    // An ad that can't be opened is skipped like one without a source URL.
                    e.printStackTrace();
                    // Any setup failure skips to the next ad, just as an empty source does.
                    playAd(adIndex + 1);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    playAd(adIndex + 1);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    playAd(adIndex + 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    playAd(adIndex + 1);
                }
            } else {
                playAd(adIndex + 1);
            }
        } else {
            handler.sendEmptyMessage(30);
        }

    }

    // 供其他类调用私有的 playAd
    static void playAdAt(MainPlayer player, int index) {
        player.playAd(index);
    }

    @Override
    public void onBegin() {

        overlayShown = true;
        if (hasBroadcast) {
            new PlayPauseThread(MainPlayer.this).start();
            broadLayout.setVisibility(View.VISIBLE);
            broadcastSurface.setVisibility(View.GONE);
            broadcastDetailButton.setVisibility(View.GONE);
            broadcastCloseButton.setVisibility(View.VISIBLE);
            broadcastImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        // Clears the overlay flag and hides the ad layer again; the ad timer and player aren't
        // touched here.
        overlayShown = false;
        if (hasBroadcast) {
            broadLayout.setVisibility(View.INVISIBLE);
            broadcastSurface.setVisibility(View.GONE);
            broadcastImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back finishes the activity, and the event still reaches the superclass; volume keys go
        // to the video view, and its result is returned.
        int key = event.getKeyCode();
        if (key == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        } else if (videoView != null && key == KeyEvent.KEYCODE_VOLUME_DOWN
                || key == KeyEvent.KEYCODE_VOLUME_UP) {
            return videoView.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public void onClick(View v) {
        // Closing only hides the ad layer, and the ad player and timer keep running. The detail
        // button and the image both open their view's tag as a Uri, and openAdUri ignores a null
        // tag.
        switch (v.getId()) {
            case R.id.broad_lay:
                Log.e("onclick", "broadcastImageView:");
                if (videoMode) {
                    videoView.toggleController();
                }
                break;
            case R.id.broadcast_close:// 关闭 按钮
                if (hasBroadcast) {
                    broadLayout.setVisibility(View.INVISIBLE);
                    broadcastSurface.setVisibility(View.GONE);
                    broadcastImage.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.broadcast_detail:// 详情 按钮
                openAdUri((Uri) v.getTag());
                break;
            case R.id.broadcastImageView:// 广播图片
                Log.e("onclick",
                        "broadcastImageView:" + v.getWidth() + "--"
                                + v.getHeight());
                openAdUri((Uri) v.getTag());
                break;
        }
    }

    /**
     * Null or empty Uris are ignored; any other Uri is opened with a VIEW intent when an installed
     * app handles it.
     */
    private void openAdUri(final Uri adUri) {
        if (null != adUri && !adUri.toString().equals("")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(adUri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Reports the end, pauses the timer and frees the player; nulling it makes playAd build a
        // new one. Message 200 follows one second later, with adIndex already advanced.
        new AdEndReportThread(MainPlayer.this).start();
        timer.pause();
        Log.e("onCompletion", "onCompletion");
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        adIndex++;
        handler.sendEmptyMessageDelayed(200, 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("onConfigurationChanged", "int");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The views must exist before setViewState(0) shows the loading layout.
        initViews();
        setViewState(0);
        receiver = new ScreenReceiver(this);
        Intent intent = getIntent();
        dataString = intent.getDataString();
        broadcastData = (ContentItem) intent.getSerializableExtra("data");
        // Tag "0" or empty means no ads: the ad layer is hidden and message 7 is posted at once.
        if (broadcastData != null && !broadcastData.tag.equals("0")
                && !broadcastData.tag.equals("")) {
            hasBroadcast = true;
            broadLayout.setVisibility(View.VISIBLE);

            // The ContentItem tag becomes the area_id of the ad-list request.
            String broadcastUrlString = String
                    .format("http://api.example/index.php?controller=m&action=videoad&area_id=%s&did=2&uid=0",
                            broadcastData.tag);
            /**
             * 播放视频+广播
             */
            new LoadDataTask(this).execute(new String[] { broadcastUrlString });

        } else {
            hasBroadcast = false;
            broadLayout.setVisibility(View.GONE);
            handler.sendEmptyMessage(7);
        }

    }

    @Override
    protected void onDestroy() {
        Log.e("onDestroy", "onDestroy");
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            // Unregistering happens inside this block because onResume registers the receiver only
            // when videoView exists.
            videoView.detach(this);
            unregisterReceiver(receiver);
            videoView.release();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != timer) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("onError", what + "");
        // Returning false makes MediaPlayer call onCompletion next, so a failing ad moves on to
        // the following one.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.e("onInfo", what + "");
        // The timer is paused while the ad player reports unknown info, buffering start or code
        // 703, and it is resumed when buffering ends. Before the first scheduling, the timer is
        // left alone.
        if (what == MediaPlayer.MEDIA_INFO_UNKNOWN) {
            if (null != timer && !firstPlay) {
                timer.pause();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (null != timer && !firstPlay) {
                timer.resume();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                || what == 703) {
            if (null != timer && !firstPlay) {
                timer.pause();
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and never reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video mode pauses the video view; otherwise a playing ad pauses the player and the
        // timer, and failing that just the timer is paused. Each branch records pausedByUser for
        // onResume.
        if(videoMode) {
            pausedByUser = true;
            if (null != videoView) {
                videoView.pause();
            }
        } else if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            pausedByUser = true;
            mediaPlayer.pause();
            timer.pause();
            Log.e("onPause", "onPause");
        } else if (null != timer) {
            pausedByUser = true;
            timer.pause();
        }
        GSTracker.trackPageView(this);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The size is only logged. setViewState(1) makes the surface visible, and the surface
        // callbacks then attach and start the player.
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        Log.e("onPrepared", "true-----w:" + videoWidth + ";;;h:" + videoHeight);
        setViewState(1);
        if (firstPlay) {
            firstPlay = false;
            timer.schedule(tickRunnable, progressInterval);
        } else {
            timer.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSTracker.trackStart(this);
        // The wake lock is held while resumed and released in onStop.
        setWakeLockHeld(true);
        if (null != videoView) {
            videoView.attach(this);
            IntentFilter filter = new IntentFilter(
                    Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(this.receiver, filter);
        }
        // Without network the video view is told, message 20 is posted and nothing resumes.
        if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            if (videoView != null) {
                videoView.onNetworkLost();
            }
            handler.sendEmptyMessage(20);
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // Nothing resumes while the keyguard restricts input.
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                if (videoMode) {
                    if (!overlayShown) {
                        videoView.resume();
                    }
                } else if (hasBroadcast && pausedByUser && !firstPlay) {
                    pausedByUser = false;
                    timer.resume();
                    Log.e("onResume", "onResume");
                }

            }
        }
    }

    @Override
    protected void onStop() {
        Log.e("onStop", "onStop:");
        setWakeLockHeld(false);
        // Both branches pause the timer; pausedByUser is set only when the ad player was playing.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            pausedByUser = true;
            timer.pause();
        } else {
            timer.pause();
        }
        super.onStop();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

        // Each surface change reattaches the display and starts a player that isn't playing yet.
        if (null != mediaPlayer) {
            mediaPlayer.setDisplay(holder);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
        Log.e("surfaceChanged", "surfaceChanged：" + holder.isCreating());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // setDisplay or start on a player in the wrong state can throw IllegalStateException,
        // which is caught and printed here.
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setDisplay(holder);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                Log.e("surfaceCreated", "surfaceCreated");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 初始化 控件
     */
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.videoroot);
        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and CPU on while held; setWakeLockHeld acquires it in
        // onResume and releases it in onStop.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "MainPlayer");

        videoView = (VideoPlayView) findViewById(R.id.surface_view);
        mediaController = new MediaController(this);
        mediaController.setCallback(this);
        videoView.setMediaController(mediaController);
        videoView.setActivity(this);
        // handler is a field initializer, so it already exists when it is passed here.
        videoView.setHandler(handler);
        videoView.setLoadingViews(findViewById(R.id.video_loading), findViewById(R.id.video_remark));

        loadingLayout = (LinearLayout) findViewById(R.id.video_loading);
        remarkLayout = (FrameLayout) findViewById(R.id.video_remark);
        broadLayout = (RelativeLayout) findViewById(R.id.broad_lay);
        broadLayout.setOnClickListener(this);
        broadcastSecondText = (TextView) findViewById(R.id.broadcast_last_second);
        broadTimeLayout = (LinearLayout) findViewById(R.id.broad_time_lay);
        broadcastSurface = (SurfaceView) findViewById(R.id.broadcastview);
        SurfaceHolder holder = broadcastSurface.getHolder();
        holder.addCallback(this);
        broadcastSurface.setBackgroundColor(Color.TRANSPARENT);

        // Unlike the players playAd creates later, this one gets all five listeners.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        broadcastDetailButton = (ImageView) findViewById(R.id.broadcast_detail);// 广播详情按钮

        broadcastCloseButton = (ImageView) findViewById(R.id.broadcast_close);// 广播关闭按钮
        broadcastCloseButton.setOnClickListener(this);
        broadcastDetailButton.setOnClickListener(this);

        broadcastImage = (ImageView) findViewById(R.id.broadcastImageView);
        /**
         * set broadcast image size
         */
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) broadcastImage.getLayoutParams();
        // The image size follows screen height: at 720 px it is 768 by 576, a 4:3 box.
        layoutParams.width = getResources().getDisplayMetrics().heightPixels * 16 / 15;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels * 4 / 5;
        broadcastImage.setLayoutParams(layoutParams);
        broadcastImage.setOnClickListener(this);
        // Created last; onStop and onCompletion call it without a null check.
        timer = new DelayedTask();
    }

    /***
     * 播放状态
     * 
     * @param type
     *            0=》loading 1=》显示广播 2=》显示视频
     */
    final void setViewState(int type) {
        if (type == 2) {
            loadingLayout.setVisibility(View.GONE);
            broadLayout.setVisibility(View.GONE);
            broadcastSurface.setVisibility(View.GONE);
            broadTimeLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            loadingLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            broadLayout.setVisibility(View.VISIBLE);
            broadLayout.invalidate();
            // adType is reread for the current index to choose between the surface and the image;
            // past the end, both keep their previous visibility.
            if (null != adPlaylist && adPlaylist.items != null
                    && adPlaylist.items.size() > 0
                    && adIndex < adPlaylist.items.size()) {
                adType = ((MediaInfo) adPlaylist.items.get(adIndex)).height;
                if (adType == 2) {
                    broadcastSurface.setVisibility(View.VISIBLE);
                    broadcastSurface.invalidate();

                    broadcastImage.setVisibility(View.GONE);
                } else {
                    broadcastSurface.setVisibility(View.GONE);
                    broadcastImage.setVisibility(View.VISIBLE);
                }
            }

            broadTimeLayout.setVisibility(View.VISIBLE);
            computeElapsed();
            // Shows the seconds left: page 30 with 12 elapsed displays 18.
            broadcastSecondText.setText((adPlaylist.page - elapsedSeconds)
                    + "");
        } else if (type == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.VISIBLE);
            broadLayout.setVisibility(View.GONE);
            broadcastSurface.setVisibility(View.GONE);
            broadTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 通过循环求出前 adIndex 个广告已显示的时长
     */
    private void computeElapsed() {

        // Only indexes 1 to size-1 update elapsedSeconds; at 0 or past the end it keeps its value.
        // With durations 5, 10 and 15 and adIndex 2, the sum is 15.
        if (adIndex > 0 && adIndex < adPlaylist.items.size()) {
            int elapsed = 0;
            for (int i = 1; i <= adIndex; i++) {
                elapsed += ((MediaInfo) adPlaylist.items.get(i - 1)).width;// duration
            }
            elapsedSeconds = elapsed;

            Log.e("duration", elapsedSeconds + "");
        }
    }

    /**
     * @return 已显示时长S
     */
    private int getElapsedBefore() {
        int elapsed = 0;
        // Same sum, but it returns 0 for index 0 and for a null playlist; tick adds the current
        // play position to it.
        if (adPlaylist != null && adIndex < adPlaylist.items.size()) {
            for (int i = 0; i < adIndex; i++) {
                elapsed += ((MediaInfo) adPlaylist.items.get(i)).width;// duration
            }
        }
        return elapsed;
    }

    /**
     * Scheduled on timer by playAd, onPrepared and tick.
     */
    private Runnable tickRunnable = new PlayerRefreshRunnable(this);

    /**
     * 滴答声 执行每一步操作
     */
    final void tick() {
        if (!videoMode) {
            if (null != adPlaylist) {
                if (adType == 2) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Player ads take time from the position: with a first ad of 5 s, adIndex
                        // 1 and position 3400 ms, elapsedSeconds is 5 + 3 = 8. It isn't recomputed
                        // while the player isn't playing.
                        elapsedSeconds = getElapsedBefore()
                                + (mediaPlayer.getCurrentPosition() / 1000);
                    }
                } else {
                    // Image ads count ticks, which relies on the 1000 ms interval that playAd sets
                    // for them.
                    elapsedSeconds++;
                }

                // Reaching the page total posts 30 and doesn't reschedule, so ticking stops;
                // otherwise message 31 carries the seconds left and the next tick is scheduled.
                if (elapsedSeconds >= adPlaylist.page) {
                    handler.sendEmptyMessage(30);
                } else {
                    Message countdownMessage = new Message();
                    countdownMessage.what = 31;
                    countdownMessage.obj = adPlaylist.page - elapsedSeconds;
                    handler.sendMessage(countdownMessage);
                    timer.schedule(tickRunnable, progressInterval);
                }
            }
        }
    }

    /**
     * Built at construction, before onCreate runs, so initViews can hand it to the video view.
     */
    Handler handler = new MainPlayerHandler(this);

    public MediaInfo parseAdAt(JSONArray json, int index)
            throws JSONException {
        // opt gives null for an index outside the array, so the lookup below then throws
        // NullPointerException.
        JSONObject jsonObj = (JSONObject) json.opt(index);
        MediaInfo adInfo = new MediaInfo();
        // Keys map onto reused MediaInfo fields: href to title, adtype to height, src to url, end
        // to subtitle, duration to width and start to posterUrl. Any missing key throws
        // JSONException.
        adInfo.title = jsonObj.getString("href");// detail url
        adInfo.height = jsonObj.getInt("adtype");// 广告类型
        adInfo.url = jsonObj.getString("src");// data Url
        adInfo.subtitle = jsonObj.getString("end");// play completion
        adInfo.width = jsonObj.getInt("duration");// show duration
        adInfo.posterUrl = jsonObj.getString("start");// play start

        return adInfo;
    }

    /**
     * Same mapping as parseAdAt, for an object already taken out of the array.
     */
    public MediaInfo parseAd(JSONObject jsonObj) throws JSONException {

        MediaInfo adInfo = new MediaInfo();
        adInfo.title = jsonObj.getString("href");// detail
        adInfo.height = jsonObj.getInt("adtype");// 广告类型
        adInfo.url = jsonObj.getString("src");// data
        adInfo.subtitle = jsonObj.getString("end");// play completion
        adInfo.width = jsonObj.getInt("duration");
        adInfo.posterUrl = jsonObj.getString("start");// play start
        return adInfo;
    }

    /**
     * get WakeLock
     * 
     * @param held
     */
    private void setWakeLockHeld(boolean held) {
        // true acquires the lock unless it is held. false releases a held lock, so the next true
        // acquires it again.
        if (null != wakeLock) {
            if (held && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!held && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

}
