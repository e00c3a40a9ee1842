/*
 * Wraps a PLMediaPlayer so a host screen can play one live or on-demand stream in a SurfaceView
 * and keep optional progress, time and state-image views in step with it. The caller sets the live
 * type, decoding mode and URL first; setUrl starts DNS caching and builds fresh AVOptions, and the
 * player itself is only built when the surface is created, on resume after a stop, or on a
 * scheduled retry. Player callbacks feed shared state: preparation starts playback, errors release
 * the player and may queue a retry on the main-looper retryHandler, and info events restart the
 * controller. A second handler drives a self-rescheduling progress loop while the controller is
 * active; the seek bar pauses this loop during a drag and debounces the drag into delayed seeks.
 */
package com.dalrovex.pldroidplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLNetworkManager;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds one player at a time in the player field. An instance must be created on a thread with a
 * Looper, because progressHandler uses the no-argument Handler constructor, which binds to the
 * looper of the thread that builds the object.
 */
public class PLMediaPlayerManager {

    public static final int LIVE_TYPE = 1;//直播
    public static final int VOD_TYPE = 0;//点播
    private static final String TAG = PLMediaPlayerManager.class.getSimpleName();
    private static final int MSG_PROGRESS = 2;
    /**
     * MSG_STOP_PROGRESS and MSG_RETRY share the value 1, but they are sent to different handlers,
     * so they never meet in the same queue.
     */
    private static final int MSG_STOP_PROGRESS = 1;
    private static final int MSG_RETRY = 1;
    /**
     * Delay before a drag-driven seek runs; a newer drag position inside this window replaces the
     * pending seek.
     */
    private static final int SEEK_DELAY_MS = 200;
    /**
     * Default controller timeout in milliseconds; because it is static, every instance shares it.
     */
    private static int controlsTimeoutMs  = 3000;
    private boolean debug = true;//调试
    /**
     * Stays -1 until setLiveType is called, and configurePlayer writes that value into the
     * live-streaming option as it is; isVod and isLive are both false for it.
     */
    private int liveType = -1;
    private int hardwareDecode = 0;
    private boolean stopped = false;
    private PlayListener playListener;
    private boolean livePaused = false;
    private boolean isLive = false;
    private Context context;
    private View container;
    private SurfaceView surfaceView;
    /**
     * Surface size from surfaceChanged, used by videoSizeListener as the box that the video is
     * fitted into.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private PLMediaPlayer player;
    private AVOptions options;
    private AudioManager audioManager;
    private String url;
    /**
     * These four lists are parallel: addImage appends to each at the same index, and updateImages
     * reads all four by that index.
     */
    private List<Integer> playingImageResIds = new ArrayList<Integer>();
    private List<Integer> pausedImageResIds = new ArrayList<Integer>();
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<Boolean> imageAllowPauseFlags = new ArrayList<Boolean>();
    private boolean hideWhenPaused;
    /**
     * True while the progress loop should keep rescheduling itself; showController sets it, and
     * the stop message or playback completion clears it.
     */
    private boolean progressActive;
    /**
     * True during a seek-bar drag, so updateProgress returns early and the loop does not repost.
     */
    private boolean seeking;
    private TextView positionText;
    private TextView durationText;
    /**
     * Last duration read by updateProgress. The seek listener converts its 0–1000 position with
     * it, so it stays 0 until the first progress tick.
     */
    private long durationMs;
    private boolean seekWhileDragging = true;
    private ProgressBar progressBar;
    /**
     * The seek waiting on progressHandler, kept so the next drag step can cancel it.
     */
    private Runnable pendingSeek;
    private boolean pendingPause;
    private boolean inBackground;
    private boolean allowBackground;
    private AppOnBackGroundListener backgroundListener;

    public PLMediaPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * 设置后台状态监听
     *
     * @param listener
     */
    public void setBackgroundListener(AppOnBackGroundListener listener) {
        this.backgroundListener = listener;
    }

    /**
     * 线程是否在后台
     *
     * @return
     */
    public boolean getInBackground() {
        return inBackground;
    }

    /**
     * 设置线程是否在后台
     *
     * @param inBackground
     */
    public void setInBackground(boolean inBackground) {
        // The listener is told on every call, even when the value is unchanged.
        this.inBackground = inBackground;
        if (backgroundListener != null) {
            backgroundListener.onCheck(inBackground);
        }
    }

    /**
     * 是否支持在后台播放
     *
     * @return
     */
    public boolean getAllowBackground() {
        return allowBackground;
    }

    /**
     * 设置是否支持在后台播放
     *
     * @param allowBackground
     */
    public void setAllowBackground(boolean allowBackground) {
        this.allowBackground = allowBackground;
    }

    /**
     * 设置容器
     *
     * @param container
     */
    public void setContainer(View container) {
        this.container = container;
    }

    /**
     * 设置视频显示容器，必须
     *
     * @param surfaceView
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // Registering the callback is what starts playback, because surfaceCreated calls
        // createPlayer; the URL and type setters must therefore run before the surface appears.
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    /**
     * 启动DNS缓存服务并配置播放器
     */
    private void setupDnsCache(String urlStr) {
        String[] hosts = {""};

        int hostStart = -1;
        int hostEnd = -1;
        if (urlStr.contains("rtmp://")) {
            hostStart = urlStr.indexOf("rtmp://") + 7;
        } else if (urlStr.contains("http://")) {
            hostStart = urlStr.indexOf("http://") + 7;
        } else if (urlStr.contains("https://")) {
            hostStart = urlStr.indexOf("https://") + 8;
        } else {
            hostStart = -1;
        }
        if (urlStr.contains(".com/")) {
            hostEnd = urlStr.indexOf(".com/") + 4;
        } else if (urlStr.contains(".cn/")) {
            hostEnd = urlStr.indexOf(".cn/") + 3;
        } else {
            hostEnd = -1;
        }
        if (hostStart != -1 && hostEnd != -1) {
            hosts[0] = urlStr.substring(hostStart, hostEnd);
        } else {
            hosts[0] = "";
        }
        if (debug) log("startDnsCacheService >>>" + hosts[0]);
        try {
            // A failed lookup is only printed, and configurePlayer still runs afterwards.
            PLNetworkManager.getInstance().startDnsCacheService(context, hosts);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        configurePlayer();
    }

    /**
     * 配置Player
     */
    private void configurePlayer() {
        // Builds a new AVOptions on each setUrl, so liveType and hardwareDecode must be set
        // beforehand to take effect; isLive is also fixed at this point.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        options = new AVOptions();
        options.setInteger("timeout", 30 * 1000);
        options.setInteger("get-av-frame-timeout", 30 * 1000);
        options.setInteger("probesize", 128 * 1024);
        options.setInteger("live-streaming", liveType);
        isLive = (liveType == LIVE_TYPE);
        if (isLive) {
            options.setInteger("delay-optimization", 1);
        }
        options.setInteger("mediacodec", hardwareDecode);
        // With start-on-prepared off, playback begins in preparedListener rather than by itself.
        options.setInteger("start-on-prepared", 0);
        // Focus is requested with no listener and is abandoned in release.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 设置URL，支持动态url设置，第二次设置URL时将判断URL是否相同，不同则释放原播放器
     *
     * @param url
     */
    public void setUrl(@NonNull String url) {
        // The same URL keeps the current player, while a new URL releases it so the next
        // createPlayer builds a player on the new source. The options are rebuilt either way.
        if (this.url == null || !this.url.equals(url)) {
            releasePlayer();
        }
        this.url = url;
        setupDnsCache(url);
    }

    /**
     * 设置进度条
     *
     * @param progressBar
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // Only a SeekBar gets the drag listener; a plain ProgressBar only displays progress.
        if (this.progressBar instanceof SeekBar) {
            SeekBar seeker = (SeekBar) this.progressBar;
            seeker.setOnSeekBarChangeListener(seekBarListener);
            seeker.setThumbOffset(1);
        }
        // A max of 1000 makes progress a per-mille of duration, the scale shared by
        // updateProgress, bufferingListener and the seek listener.
        this.progressBar.setMax(1000);
    }

    /**
     * 设置时长文本控件
     *
     * @param durationText
     */
    public void setDurationText(TextView durationText) {
        this.durationText = durationText;
    }

    /**
     * 位置文本控件
     *
     * @param positionText
     */
    public void setPositionText(TextView positionText) {
        this.positionText = positionText;
    }


    /**
     * 设置静态图片（播放状态和暂停状态）
     *
     * @param imageView
     * @param playingResId
     * @param pausedResId
     */
    public void addImage(ImageView imageView, int playingResId, int pausedResId) {
        // Allows the paused image by default, so hideWhenPaused never hides images added this way.
        addImage(imageView, playingResId, pausedResId, true);
    }

    /**
     * 设置静态图片，allowPause为false且设置了hideWhenPaused时，暂停状态下隐藏图片
     *
     * @param imageView
     * @param playingResId
     * @param pausedResId
     * @param allowPause
     */
    public void addImage(ImageView imageView, int playingResId, int pausedResId, boolean allowPause) {
        imageViews.add(imageView);
        playingImageResIds.add(playingResId);
        pausedImageResIds.add(pausedResId);
        imageAllowPauseFlags.add(allowPause);
    }

    /**
     * 设置直播类型
     *
     * @param liveType LIVE_TYPE/VOD_TYPE
     */
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * 获取直播类型
     *
     * @return 直播类型 LIVE_TYPE/VOD_TYPE
     */
    public int getLiveType() {
        return liveType;
    }

    /**
     * 硬解或软解
     *
     * @param hardwareDecode
     */
    public void setHardwareDecode(int hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    /**
     * 是否点播
     *
     * @return
     */
    public boolean isVod() {
        return liveType == VOD_TYPE;
    }

    /**
     * 释放aduio、player资源
     */
    public void release() {
        // Pending retries and progress messages are cleared first, so neither can recreate or
        // touch a player after it is released.
        retryHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(null);
    }

    /**
     * 播放器是否已停止
     *
     * @return
     */
    public boolean getStopped() {
        return stopped;
    }


    /**
     * 点击开始播放或暂停播放
     */
    public void onScreenTapped() {
        togglePlayback();
        showController(controlsTimeoutMs);
    }

    /**
     * 恢复直播
     */
    public void resumeLive() {
        // Only clears the flag that blocks retries; it does not restart playback.
        if (liveType == LIVE_TYPE) livePaused = false;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // For live streams this flag makes retryHandler drop queued retries while playback is
        // paused.
        if (liveType == LIVE_TYPE) livePaused = true;
        else pendingPause = true;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // After a stop, an error or completion, the old player is released and a new one is built
        // and prepared; otherwise the current player is started.
        if (stopped) {
            if (playListener != null) {
                playListener.onLiveShowProgress();
            }
            releasePlayer();
            createPlayer();
        } else player.start();
    }

    /**
     * 停止播放并重置播放器
     */
    public void stop() {
        // The reference is dropped after reset, so the next resume takes the stopped branch and
        // builds a new player.
        if (player != null) {
            player.stop();
            player.reset();
        }
        stopped = true;
        player = null;
    }

    private void detachDisplay() {
        if (player != null) {
            player.setDisplay(null);
        }
    }

    /**
     * SurfaceHolder 回调函数，Surface创建后创建或恢复播放器
     *
     * @see SurfaceHolder.Callback
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        // Runs on first display and whenever the surface is recreated; createPlayer either builds
        // a player or reattaches the one kept by surfaceDestroyed.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (playListener != null) playListener.onLiveShowStart();
            if (debug) log("surfaceCreated()");
            createPlayer();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Recorded for videoSizeListener, which fits the video inside this size.
            videoWidth = width;
            videoHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the display is detached; the player keeps its state so that surfaceCreated can
            // reattach it.
            detachDisplay();
        }
    };

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Leaves stopped unchanged; callers that need the flag set it themselves, as errorListener
        // does.
        if (player != null) {
            if (debug) log("player release()");
            player.stop();
            player.release();
            player = null;
        }
    }

    private void createPlayer() {
        // An existing player means the surface came back. After 500 ms the player gets the new
        // holder, on-demand streams seek to the current position so a frame is redrawn, and the
        // player is started if it is not already playing.
        if (player != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An error or release() within the 500 ms leaves no player to reattach.
                    if (player == null) return;
                    player.setDisplay(surfaceView.getHolder());
                    if (!isLive) {
                        player.seekTo(player.getCurrentPosition());
                        if (debug) log("player seekTo()");
                    } else {
                        if (debug) log("player seek --- islive and do nothing");
                    }

                    if (!player.isPlaying()) {
                        player.start();
                        if (playListener != null) playListener.onLiveShowComplete();
                        if (debug) log("player start()");
                    } else {
                        if (debug) log("player start() -- no start because player is playing");
                        if (playListener != null) playListener.onLiveShowComplete();
                    }
                }
            }, 500);
        } else {
            if (debug) log("SurfaceView， PLMediaPlayer init()");
            try {
                // Otherwise a new player is built from options and url, wired to every listener
                // below, and prepared asynchronously; playback starts in onPrepared.
                player = new PLMediaPlayer(context, options);
                player.setOnPreparedListener(preparedListener);
                player.setOnVideoSizeChangedListener(videoSizeListener);
                player.setOnCompletionListener(completionListener);
                player.setOnErrorListener(errorListener);
                player.setOnInfoListener(infoListener);
                player.setOnBufferingUpdateListener(bufferingListener);
                player.setOnSeekCompleteListener(seekCompleteListener);
                player.setScreenOnWhilePlaying(true);
                player.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                if (debug) log("player setDataSource url=" + url);
                player.setDataSource(url);
                player.setDisplay(surfaceView.getHolder());
                player.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                if (debug) log("UnsatisfiedLinkError");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (debug) log("IllegalArgumentException");
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (debug) log("IllegalStateException");
            } catch (IOException e) {
                e.printStackTrace();
                if (debug) log("IOException");
            }

        }
    }


    /**
     * PLMediaPlayer 拖动完成回调
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnSeekCompleteListener
     */
    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            if (debug) log("seekCompleteListener onSeekComplete");
        }
    };


    /**
     * PLMediaPlayer 准备完成回调，开始播放
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnPreparedListener
     */
    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer preparedPlayer) {
            // Uses the field rather than the argument. Clearing stopped makes resume start this
            // player instead of rebuilding it.
            player.start();
            stopped = false;
            if (debug)
                log("直播视频宽-----------" + surfaceView.getWidth() + "直播视频高-----------" + surfaceView.getHeight());
            if (playListener != null) playListener.onLiveShowComplete();
        }
    };


    /**
     * 视频尺寸变化回调，按视频宽高比例调整SurfaceView大小
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnVideoSizeChangedListener
     */
    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height, int extra1, int extra2) {
            if (debug) log("videoSizeListener onVideoSizeChanged");
            if (width != 0 && height != 0) {
                // The larger ratio fits the video inside the surface while keeping its shape. For
                // a 1280x720 video on a 1080x1920 surface the ratios are about 1.185 and 0.375;
                // dividing by 1.185 gives 1080 and, rounded up, 608.
                float aspectRatio = Math.max((float) width / videoWidth, (float) height / videoHeight);
                int canvasWidth = (int) Math.ceil(width / aspectRatio);
                int canvasHeight = (int) Math.ceil(height / aspectRatio);
                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(canvasWidth, canvasHeight);
                containerParams.gravity = Gravity.CENTER;
                surfaceView.setLayoutParams(containerParams);
            }
        }
    };

    /**
     * 播放完成回调函数
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnCompletionListener
     */
    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {

            log("Play Completed !");
            if (debug) log("completionListener onCompletion");
            // Images, the loop flag and the on-demand callback are handled only when a progress
            // bar was set. Stopped is set in every case, so the next resume rebuilds the player.
            if (progressBar != null) {
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(1000);
                    }
                }, 1001);
                updateImages();
                progressActive = false;
                if (playListener != null) {  //点播播放完成回调
                    playListener.onVodPlayComplete();
                }
            }
            stopped = true;
        }
    };


    /**
     * 播放器错误回调函数
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnErrorListener
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            log("errorCode:" + errorCode);

            // Only the two timeouts during prepare and frame reads, the connection timeout, the
            // stream disconnect, the network IO error and the -2003 case set isNeedReconnect;
            // every other code stops without a retry.
            switch (errorCode) {
                case -2:
                    log("Invalid URL !");
                    break;
                case -875574520:
                    log("404 resource not found !");
                    break;
                case -111:
                    log("Connection refused !");
                    break;
                case -110:
                    log("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    log("Empty playlist !");
                    break;
                case -11:
                    log("Stream disconnected !");
                    isNeedReconnect = true;
                    break;
                case -5:
                    log("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -825242872:
                    log("Unauthorized Error !");
                    break;
                case -2001:
                    log("Prepare timeout !");
                    isNeedReconnect = true;
                    break;
                case -2002:
                    log("Read frame timeout !");
                    isNeedReconnect = true;
                    break;
                case -1:
                    break;
                case -2003:
                    // 改用软解后重连
                    options.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                default:
                    log("unknown error !");
                    break;
            }
            // Every error releases the current player and marks playback stopped, so createPlayer on
            // a retry, or resume(), builds a new player from the current options. Only the cases
            // marked for reconnect schedule one; the rest leave playback stopped until the caller acts.
            releasePlayer();
            stopped = true;
            if (isNeedReconnect) {
                retry(errorCode);
            }
            return true;
        }
    };


    /**
     * 播放器信息接口回调函数
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnInfoListener
     */
    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            if (debug)
                log("what" + what + "   extra   " + extra);
            // Both the first rendered frame and the end of buffering restart the controller
            // timeout through onMetadataReceived; the end of buffering also reports
            // onLiveShowComplete.
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    onMetadataReceived();
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (playListener != null) playListener.onLiveShowComplete();
                    onMetadataReceived();
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    /**
     * 播放器缓冲更新回调函数
     *
     * @see com.pili.pldroid.player.PLMediaPlayer.OnBufferingUpdateListener
     */
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
            if (progressBar != null) {
                // Percent from 0 to 100 times 10 matches the bar's 0–1000 scale, so 45 becomes
                // 450.
                progressBar.setSecondaryProgress(percent * 10);
            }
        }
    };

    /**
     * Runs on the main looper. A retry is dropped while a live stream is paused. With no active
     * network it reschedules itself through retry, which calls onLiveShowError again every 500 ms;
     * otherwise it builds a player.
     */
    protected Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RETRY) {
                if (liveType == LIVE_TYPE && livePaused) return;
                if (!isOnline()) {
                    return;
                }
                if (!isNetworkAvailable(context)) {
                    retry(msg.arg1);
                    return;
                }
                createPlayer();
            }
        }
    };


    /**
     * 进度条更新
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_PROGRESS refreshes the views and, only while the loop is active and no drag is
            // in progress, reposts itself after the delay from updateProgress and refreshes the
            // images. MSG_STOP_PROGRESS, sent when showController's timeout ends, stops the loop.
            switch (msg.what) {
                case MSG_PROGRESS:
                    long delayMs = updateProgress();
                    if (!seeking && progressActive) {
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), delayMs);
                        updateImages();
                    }
                    break;
                case MSG_STOP_PROGRESS:
                    stopProgressUpdates();
                    break;
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (debug) log("progressListener onProgressChanged");
                // Maps the 0–1000 bar position onto the cached duration: progress 250 of 120000 ms
                // gives 30000 ms.
                final long position = durationMs * progress / 1000;
                String currentTime = formatTime(position);
                if (seekWhileDragging) {
                    // Cancelling the previous runnable before posting means that only a position
                    // held for SEEK_DELAY_MS actually seeks.
                    progressHandler.removeCallbacks(pendingSeek);
                    pendingSeek = new Runnable() {
                        @Override
                        public void run() {
                            player.seekTo(position);
                        }
                    };
                    progressHandler.postDelayed(pendingSeek, SEEK_DELAY_MS);
                }
                if (positionText != null) positionText.setText(currentTime);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (debug) log("progressListener onStartTrackingTouch");
            seeking = true;
            // A one-hour timeout keeps the controller up during the drag, and removing
            // MSG_PROGRESS stops ticks that would move the thumb under the finger.
            showController(3600 * 1000);
            progressHandler.removeMessages(MSG_PROGRESS);
            // Audio is muted only when seeks run during the drag.
            if (seekWhileDragging) audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (debug) log("progressListener onStopTrackingTouch");
            // Without seeking during the drag, the single seek happens on release, using the same
            // per-mille conversion.
            if (!seekWhileDragging)
                player.seekTo(durationMs * seekBar.getProgress() / 1000);
            if (playListener != null) playListener.onLiveShowProgress();
            showController(controlsTimeoutMs);
            progressHandler.removeMessages(MSG_PROGRESS);
            // Audio is unmuted in every case, and progress ticks resume one second later.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L);
        }
    };


    private void retry(int errorCode) {
        log("正在重连...");
        if (playListener != null) playListener.onLiveShowError(errorCode);
        // Only one retry is pending at a time; a new error replaces any attempt already scheduled.
        retryHandler.removeCallbacksAndMessages(null);
        Message message = retryHandler.obtainMessage(MSG_RETRY);
        message.arg1 = errorCode;
        retryHandler.sendMessageDelayed(message, 500);
    }

    /**
     * 网络检查
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnectedOrConnecting();
    }

    /**
     * 网络在线
     *
     * @return
     */
    public static boolean isOnline() {
        return true;
    }

    private long updateProgress() {
        // Returns the delay until the next tick, or 0 when there is no player or a drag is in
        // progress.
        if (player == null || seeking) return 0;
        long positionMs = player.getCurrentPosition();
        long durationMs = player.getDuration();
        if (progressBar != null && durationMs > 0) {
            // Position as a per-mille of duration: 30000 ms of 120000 ms gives 250. The check for
            // a positive duration skips division by zero while the length is unknown.
            long pos = 1000 * positionMs / durationMs;
            progressBar.setProgress((int) pos);
        }
        this.durationMs = durationMs;
        if (durationText != null) durationText.setText(formatTime(this.durationMs));
        if (positionText != null)
            positionText.setText(formatTime(positionMs));
        // Long media ticks every duration/1000 ms and short media every duration/50 ms: 120000 ms
        // gives 120 ms, and 20000 ms gives 400 ms.
        return durationMs > 50 * 1000 ? (durationMs / 1000) : (durationMs / 50);
    }

    /**
     * 格式化时间 例如：01：10
     *
     * @param timeMs
     * @return
     */
    private static String formatTime(long timeMs) {
        // Truncates to whole seconds: 3725000 ms is 3725 s, shown as 01:02:05; 70000 ms is shown
        // as 01:10, without an hour field.
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public void showController(int timeout) {
        if (!progressActive) {
            progressActive = true;
        }
        updateImages();
        progressHandler.sendEmptyMessage(MSG_PROGRESS);

        // Each call restarts the stop timer, so the latest timeout wins; a timeout of 0 keeps the
        // loop running until stopProgressUpdates or completion.
        if (timeout != 0) {
            progressHandler.removeMessages(MSG_STOP_PROGRESS);
            progressHandler.sendMessageDelayed(
                    progressHandler.obtainMessage(MSG_STOP_PROGRESS), timeout);
        }
    }

    public void stopProgressUpdates() {
        // Only removes queued ticks and clears the flag; the bar, texts and images keep their last
        // state.
        if (progressActive) {
            try {
                progressHandler.removeMessages(MSG_PROGRESS);
            } catch (IllegalArgumentException e) {
            }
            progressActive = false;
        }
    }


    /**
     * 设置图片是否隐藏
     *
     * @param hideWhenPaused
     */
    public void setHideWhenPaused(boolean hideWhenPaused) {
        this.hideWhenPaused = hideWhenPaused;
    }

    private void updateImages() {
        if (player!=null&&imageViews.size() > 0) {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (player.isPlaying()) {
                    // A playing resource of -1 hides the image while playing instead of changing
                    // it.
                    // An image hidden while paused is shown again.
                    if (playingImageResIds.get(i) != -1) {
                        imageView.setImageResource(playingImageResIds.get(i));
                        imageView.setVisibility(View.VISIBLE);
                    } else imageView.setVisibility(View.GONE);
                } else {
                    // A paused image is hidden only when hideWhenPaused is on and the image was
                    // added with allowPause false.
                    if (hideWhenPaused && !imageAllowPauseFlags.get(i)) imageView.setVisibility(View.GONE);
                    else {
                        imageView.setImageResource(pausedImageResIds.get(i));
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void togglePlayback() {
        // With no player the tap changes nothing here, though onScreenTapped still shows the
        // controller.
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else resume();
        updateImages();
    }


    /**
     * The body is empty, so every log call, including those outside debug checks, has no effect.
     */
    private void log(String log) {
        // 日志输出已关闭
    }

    public PlayListener getPlayListener() {
        return playListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    private void onMetadataReceived() {
        // Called from infoListener, so player is the instance raising the event; the metadata is
        // only passed to log.
        HashMap<String, String> meta = player.getMetadata();
        showController(controlsTimeoutMs);
        log(meta.toString());

    }

    /**
     * onLiveShowStart fires on surface creation; onLiveShowComplete after prepare, reattach and
     * the end of buffering; onLiveShowProgress on resume from a stop and at the end of a drag;
     * onLiveShowError each time a retry is scheduled; onVodPlayComplete on completion when a
     * progress bar is set.
     */
    public interface PlayListener {
        public void onLiveShowStart();

        public void onLiveShowComplete();

        public void onLiveShowProgress();

        public void onLiveShowError(int errorCode);

        public void onVodPlayComplete();
    }

    /**
     * Receives the value passed to setInBackground on every call.
     */
    public interface AppOnBackGroundListener {
        public void onCheck(boolean isBackground);
    }


}
