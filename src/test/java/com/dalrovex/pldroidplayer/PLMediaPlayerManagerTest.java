/*
 * Tests PLMediaPlayerManager with android.media.MediaPlayer under Robolectric's shadow behind it.
 * A 2-minute URL is registered, every player created is recorded, and firing the surface callbacks
 * starts playback. The tests cover VOD progress, buffering, pause and resume, the controller
 * timeout that freezes the position, retries that depend on the error and the network, the live
 * case when paused, an image hidden while paused, and release cancelling queued work. Time moves
 * only through the main looper, so delays the manager posts run only when a test idles.
 */
package com.dalrovex.pldroidplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.AppTestBase;

import com.pili.pldroid.player.PLMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player manager over the PLDroid stand-in (android.media.MediaPlayer, a 2-minute stream). */
public class PLMediaPlayerManagerTest extends AppTestBase {
    private static final String URL = "http://video.example.com/v.mp4";
    /**
     * Drawable ids for the playing and paused states of the image, so shownImage can tell which
     * one was set.
     */
    private static final int PLAYING = android.R.drawable.ic_media_pause, PAUSED = android.R.drawable.ic_media_play;
    /**
     * Every player the manager builds, in order; its size counts the plays, reconnects and
     * rebuilds.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private PLMediaPlayerManager manager;
    private SeekBar bar;
    private TextView position, duration;
    private ImageView image;
    private SurfaceView surface;

    @Before
    public void openPlayer() {
        // Each new player is recorded through the create listener; the media info gives the URL a
        // 120000 ms duration with no preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new SeekBar(activity);
        position = new TextView(activity);
        duration = new TextView(activity);
        image = new ImageView(activity);
    }

    private void play(int liveType) {
        // A new manager on each call, so a test can play twice while events and players keep
        // growing.
        manager = new PLMediaPlayerManager(activity);
        manager.setLiveType(liveType);
        surface = new SurfaceView(activity);
        manager.setSurfaceView(surface);
        manager.setProgressBar(bar);
        manager.setPositionText(position);
        manager.setDurationText(duration);
        manager.addImage(image, PLAYING, PAUSED);
        manager.setPlayListener(new PLMediaPlayerManager.PlayListener() {
            public void onLiveShowStart() { events.add("start"); }
            public void onLiveShowComplete() { events.add("shown"); }
            public void onLiveShowProgress() { events.add("progress"); }
            public void onLiveShowError(int errorCode) { events.add("error " + errorCode); }
            public void onVodPlayComplete() { events.add("vod complete"); }
        });
        manager.setUrl(URL);
        // Playback starts only once the surface exists, and the shadow holder doesn't create one,
        // so its callbacks are fired by hand.
        surfaceCreated();
        idle();
    }

    private void surfaceCreated() {
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ShadowMediaPlayer lastPlayer() {
        // The most recently created player, which after a retry is the new one.
        return shadowOf(players.get(players.size() - 1));
    }

    private int shownImage() {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vodPlaysOnPreparedShowsProgressAndPausesResumesStops() {
        play(PLMediaPlayerManager.VOD_TYPE);
        assertTrue(manager.isPlaying());
        // Preparing fires start, then shown.
        assertEquals("[start, shown]", events.toString());

        lastPlayer().invokeInfoListener(PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // After 1.5 s of the 2-minute stream, the duration reads 02:00 and the position 00:01, and
        // the bar holds 1000*1500/120000 = 12 on its 0..1000 scale, within 1.
        idleFor(1500);
        assertEquals("02:00", duration.getText().toString());
        assertEquals("00:01", position.getText().toString());
        assertEquals(1000 * 1500 / 120000, bar.getProgress(), 1);
        assertEquals(PLAYING, shownImage());
        // the buffer percent on the bar's 0..1000 scale
        ((MediaPlayer.OnBufferingUpdateListener) ReflectionHelpers.getField(players.get(0),
                "mOnBufferingUpdateListener")).onBufferingUpdate(players.get(0), 40);
        assertEquals(400, bar.getSecondaryProgress());

        manager.onScreenTapped();
        assertFalse(manager.isPlaying());
        assertEquals(PAUSED, shownImage());
        manager.onScreenTapped();
        assertTrue(manager.isPlaying());
        manager.pause();
        assertFalse(manager.isPlaying());
        manager.resume();
        assertTrue(manager.isPlaying());

        // played to its end: the bar is filled, and resuming builds a new player
        idleFor(120000);
        assertTrue(manager.getStopped());
        assertEquals(1000, bar.getProgress());
        assertTrue(events.contains("vod complete"));
        manager.resume();
        idle();
        // Resuming after completion builds a second player.
        assertEquals(2, players.size());
        assertTrue(manager.isPlaying());

        manager.stop();
        assertTrue(manager.getStopped());
        assertFalse(manager.isPlaying());
        manager.release();
    }

    @Test
    public void progressStopsWhenTheControllerTimesOut() {
        play(PLMediaPlayerManager.VOD_TYPE);
        // Progress updates run only while the controller shows; after its 3000 ms timeout the
        // position freezes.
        manager.showController(3000);
        idleFor(3500);
        String shown = position.getText().toString();
        idleFor(5000);
        assertEquals(shown, position.getText().toString());
        manager.showController(3000);
        idleFor(1000);
        // Showing it again restarts the updates; the player kept playing, so 3.5 + 5 + 1 s gives
        // 9.5 s, shown as 00:09.
        assertEquals("00:09", position.getText().toString());
    }

    @Test
    public void listedErrorsRetryWhileOnlineOthersStop() {
        play(PLMediaPlayerManager.VOD_TYPE);
        // UNSUPPORTED is not retried: no new player is built and playback stops.
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        idleFor(1000);
        assertEquals(1, players.size());
        assertFalse(manager.isPlaying());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline, an IO error builds no new player (the second one comes from this play); the
        // listener gets error -5 again and again instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play(PLMediaPlayerManager.VOD_TYPE);
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idleFor(1200);
        assertEquals(2, players.size());
        assertTrue(events.toString().endsWith("error -5, error -5, error -5]"));

        // Back online, the pending retry builds a third player within 500 ms and plays.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        idleFor(500);
        assertEquals(3, players.size());
        assertTrue(manager.isPlaying());
        // TIMED_OUT is retried as well, reported as -110 before the new player's shown event.
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        idleFor(500);
        assertEquals(4, players.size());
        assertTrue(events.toString().endsWith("error -110, shown]"));
    }

    @Test
    public void resumeAfterAnErrorThatIsNotRetriedPlaysOnANewPlayer() {
        play(PLMediaPlayerManager.VOD_TYPE);
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        // Resuming after an error that isn't retried rebuilds the player.
        manager.resume();
        idle();
        assertEquals(2, players.size());
        assertTrue(manager.isPlaying());
    }

    @Test
    public void aPausedLiveStreamDropsTheRetryAVodDoesNot() {
        play(PLMediaPlayerManager.LIVE_TYPE);
        assertFalse(manager.isVod());
        // Live: pausing and then an IO error leave no retry, and resumeLive builds no new player
        // within the second.
        manager.pause();
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idleFor(1000);
        manager.resumeLive();
        idleFor(1000);
        assertEquals(1, players.size());

        // VOD: the retry outlives the pause; a third player is built (the second comes from this
        // play) and plays.
        play(PLMediaPlayerManager.VOD_TYPE);
        manager.pause();
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idleFor(1000);
        assertEquals(3, players.size());
        assertTrue(manager.isPlaying());
    }

    @Test
    public void anImageHiddenWhilePausedShowsAgainOnResume() {
        play(PLMediaPlayerManager.VOD_TYPE);
        ImageView hidden = new ImageView(activity);
        // With hide-when-paused on, the image added with false is gone while paused and visible
        // again on resume.
        manager.setHideWhenPaused(true);
        manager.addImage(hidden, PLAYING, PAUSED, false);
        manager.onScreenTapped();
        assertEquals(android.view.View.GONE, hidden.getVisibility());
        manager.onScreenTapped();
        assertEquals(android.view.View.VISIBLE, hidden.getVisibility());
    }

    @Test
    public void noQueuedWorkTouchesAReleasedPlayer() {
        // a reconnect queued before release() builds no player
        play(PLMediaPlayerManager.VOD_TYPE);
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        manager.release();
        idleFor(1000);
        assertEquals(1, players.size());

        // the surface comes back, then an error releases the player before the 500 ms reattach
        play(PLMediaPlayerManager.VOD_TYPE);
        // Firing the surface callbacks again queues the 500 ms reattach; the UNSUPPORTED error
        // releases the player before it runs, so no third player appears.
        surfaceCreated();
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        idleFor(1000);
        assertEquals(2, players.size());
        assertFalse(manager.isPlaying());
    }
}
