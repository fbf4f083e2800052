/*
 * Wraps one MediaPlayer per prepare call, passing it only the source's URI, and maps MediaPlayer
 * callbacks onto ExoPlayer states and listeners. Several behaviours differ from ExoPlayer, as
 * noted below.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2), because no registry
 * here serves ExoPlayer. It hands the work to Android's own MediaPlayer: prepare, play and pause
 * (playWhenReady), seek, position, duration, speed and release, reporting state changes
 * (IDLE, BUFFERING, READY, ENDED), errors and video size to the listeners on the main thread, and
 * asking the load control whether to keep loading as buffering progresses.
 */
public class SimpleExoPlayer implements Player, Player.VideoComponent {
    private final Context context;
    private final DefaultLoadControl loadControl;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private MediaPlayer media;
    private boolean prepared;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long pendingSeekMs = -1;
    private float speed = 1f;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context, DefaultLoadControl loadControl) {
        this.context = context;
        this.loadControl = loadControl;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /** Shows the video on this view's surface (null clears it), once the surface exists. */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    attachDisplay();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (media != null && holder == surfaceHolder) {
                        media.setDisplay(null);
                    }
                }
            });
        }
        attachDisplay();
    }

    private void attachDisplay() {
        Surface surface = surfaceHolder == null ? null : surfaceHolder.getSurface();
        if (media != null && (surfaceHolder == null || (surface != null && surface.isValid()))) {
            media.setDisplay(surfaceHolder);
        }
    }

    public void prepare(MediaSource mediaSource) {
        releaseMedia();
        media = new MediaPlayer();
        media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                loadControl.onPrepared();
                if (pendingSeekMs >= 0) {
                    mp.seekTo((int) pendingSeekMs);
                    pendingSeekMs = -1;
                }
                if (playWhenReady) {
                    start();
                }
                setState(STATE_READY);
            }
        });
        media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        media.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new IOException("media error " + what + "/" + extra));
                return true;
            }
        });
        media.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    for (VideoListener l : new ArrayList<>(videoListeners)) {
                        l.onRenderedFirstFrame();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_READY);
                }
                return true;
            }
        });
        media.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                for (VideoListener l : new ArrayList<>(videoListeners)) {
                    // Rotation is always 0 and the pixel ratio always 1 here, because MediaPlayer
                    // does not report them; ExoPlayer takes both from the video format.
                    l.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        media.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                long duration = getDuration();
                if (prepared && duration > 0) {
                    long bufferedMs = duration * percent / 100 - getCurrentPosition();
                    // The answer is ignored: MediaPlayer buffers on its own, so a false result
                    // does not stop loading as it would in ExoPlayer.
                    loadControl.shouldContinueLoading(Math.max(0, bufferedMs) * 1000, speed);
                }
            }
        });
        try {
            media.setDataSource(context, mediaSource.getUri());
            attachDisplay();
            setState(STATE_BUFFERING);
            media.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void start() {
        // Speed needs PlaybackParams, which MediaPlayer has only from API 23. Below that the speed
        // is kept but not applied, unlike ExoPlayer.
        if (Build.VERSION.SDK_INT >= 23 && speed != 1f) {
            applySpeed();
        }
        media.start();
    }

    /** MediaPlayer may answer null for its playback params; new ones then carry the speed. */
    private void applySpeed() {
        PlaybackParams params = media.getPlaybackParams();
        media.setPlaybackParams((params == null ? new PlaybackParams() : params).setSpeed(speed));
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady && !media.isPlaying()) {
                // Playing again after the end restarts from zero here, whereas ExoPlayer stays
                // ended until a seek.
                if (state == STATE_ENDED) {
                    media.seekTo(0);
                    state = STATE_READY;
                }
                start();
            } else if (!playWhenReady && media.isPlaying()) {
                media.pause();
            }
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        speed = parameters == null ? 1f : parameters.speed;
        if (prepared && media.isPlaying() && Build.VERSION.SDK_INT >= 23) {
            applySpeed();
        }
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            media.seekTo((int) Math.max(0, positionMs));
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        } else {
            pendingSeekMs = Math.max(0, positionMs);
        }
    }

    public long getCurrentPosition() {
        if (prepared) {
            return media.getCurrentPosition();
        }
        return Math.max(0, pendingSeekMs);
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** Duration in ms, or C.TIME_UNSET while it is not known. */
    public long getDuration() {
        int duration = prepared ? media.getDuration() : -1;
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    /** No ads are played by this player. */
    public boolean isPlayingAd() {
        return false;
    }

    public void release() {
        releaseMedia();
        listeners.clear();
        videoListeners.clear();
        loadControl.onReleased();
    }

    private void releaseMedia() {
        if (media != null) {
            media.release();
            media = null;
        }
        prepared = false;
        state = STATE_IDLE;
    }

    private void fail(Exception e) {
        releaseMedia();
        ExoPlaybackException error = new ExoPlaybackException(e);
        notifyState();
        for (EventListener l : new ArrayList<>(listeners)) {
            l.onPlayerError(error);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notifyState();
        }
    }

    private void notifyState() {
        for (EventListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
