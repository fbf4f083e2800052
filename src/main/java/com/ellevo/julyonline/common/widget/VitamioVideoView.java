/*
 * Plays a video through a Vitamio MediaPlayer onto a SurfaceView and draws controls over it: a top
 * bar, a bottom bar with seek bar, time, rate and full-screen buttons, and a lock button.
 * setVideoPath releases any previous player and prepares a new one asynchronously. Until
 * onPrepared sets prepared, start, pause, seekTo and rate changes are only stored, then applied on
 * preparation. A main-thread Handler runs a one-second tick that moves the seek bar and reports
 * the position, and hides shown controls after five seconds. Screens drive it through onResume,
 * onPause and releaseResource, and hear taps, seeks, lock, rate and orientation through the
 * listener interfaces.
 */
package com.ellevo.julyonline.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.TimeUtils;

import java.io.IOException;

import io.vov.vitamio.MediaPlayer;

/**
 * The older players' video view: a Vitamio player drawn on a surface, with its controls over it.
 * User actions and player events reach the screens through the listener interfaces below.
 */
public class VitamioVideoView extends FrameLayout implements View.OnClickListener {
    /**
     * Order the rate button steps through, wrapping from the last back to the first.
     */
    private static final float[] RATES = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * How long shown controls stay up without another show before autoHide hides them.
     */
    private static final long HIDE_MILLIS = 5000;

    public interface OnSingleOperationClickListener {
        void onSingleOperationClick(View v);

        /** isPlaying is the state before the click. */
        void onPauseOrResumeClick(boolean isPlaying);
    }

    public interface OnSeekBarChangeListener {
        void onSeekBarStopTracking(SeekBar seekBar);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    public interface OnLockStatusChangeListener {
        void onLockStatusChange(boolean isLockScreen);
    }

    public interface OnPlayRateChangeListener {
        void onPlayRateChange(float rate);
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(int requestOrientation);
    }

    public interface OnTimerComeListener {
        void onTimerCome(int position);
    }

    public interface OnSingleTapUpClickListener {
        void onSingleTapUp(int height);
    }

    public interface OnVideoViewStatusChangeListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnBarHideSignalComeListener {
        void onBarHideSignalCome();
    }

    /**
     * Bound to the main looper, so timer and autoHide touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surface;
    private final View top;
    private final View bottom;
    private final TextView lock;
    private final TextView playPause;
    private final TextView time;
    private final TextView fileName;
    private final TextView rate;
    private final TextView fullScreen;
    private final SeekBar seekBar;
    private final GestureDetector gestures;
    private final OrientationEventListener orientationListener;
    private OnSingleOperationClickListener singleOperationListener;
    private OnSeekBarChangeListener seekBarListener;
    private OnProgressChangeListener progressListener;
    private OnLockStatusChangeListener lockListener;
    private OnPlayRateChangeListener rateListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnTimerComeListener timerListener;
    private OnSingleTapUpClickListener tapListener;
    private OnVideoViewStatusChangeListener statusListener;
    private OnBarHideSignalComeListener barHideListener;
    /**
     * Null until setVideoPath gets a non-null path, and null again after releasePlayer.
     */
    private MediaPlayer player;
    /** The surface's holder while the surface exists. */
    private SurfaceHolder display;
    /**
     * True only between the player's onPrepared and releasePlayer. Player calls are made only
     * while it is true.
     */
    private boolean prepared;
    /** Whether playback should run once the player is prepared. */
    private boolean playWhenReady;
    /** Where the player starts (or seeks to) once it is prepared. */
    private long startPosition;
    /** Whether onPause stopped a playing video, which onResume plays on. */
    private boolean pausedByScreen;
    /**
     * Also silences orientation reports while set.
     */
    private boolean locked;
    private float playRate = 1;
    /**
     * Last orientation taken from the sensor. It starts as portrait and afterwards only ever
     * becomes one of the two landscape values.
     */
    private int sensorOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /** Every second while a player is set: the controls follow the position, the screen hears it. */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // Before preparation a tick does nothing but repost itself.
            if (prepared) {
                int position = (int) getCurrentPosition();
                // Sets the max before the progress, because SeekBar clamps progress to its current
                // max.
                seekBar.setMax((int) getDuration());
                seekBar.setProgress(position);
                if (timerListener != null) {
                    timerListener.onTimerCome(position);
                }
            }
            // Reposts itself every time, so it keeps running until releasePlayer or
            // releaseResource removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Queued by showControls(true) to run HIDE_MILLIS later. Each new show removes and requeues
     * it.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            showControls(false);
            if (barHideListener != null) {
                barHideListener.onBarHideSignalCome();
            }
        }
    };

    public VitamioVideoView(Context context) {
        this(context, null);
    }

    public VitamioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout straight into this FrameLayout, so the views below are found among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_vitamio_video, this);
        surface = findViewById(R.id.mediacontroller_surface);
        top = findViewById(R.id.mediacontroller_top);
        bottom = findViewById(R.id.mediacontroller_bottom);
        lock = findViewById(R.id.mediacontroller_lock);
        playPause = findViewById(R.id.mediacontroller_play_pause);
        time = findViewById(R.id.mediacontroller_time);
        fileName = findViewById(R.id.mediacontroller_file_name);
        rate = findViewById(R.id.mediacontroller_rate);
        fullScreen = findViewById(R.id.mediacontroller_full_screen);
        seekBar = findViewById(R.id.mediacontroller_seekbar);
        // These six buttons all share onClick, which tells them apart by view.
        for (int id : new int[]{R.id.mediacontroller_top_back, R.id.mediacontroller_sound, R.id.mediacontroller_lock,
                R.id.mediacontroller_play_pause, R.id.mediacontroller_rate, R.id.mediacontroller_full_screen}) {
            findViewById(id).setOnClickListener(this);
        }
        // Surface and player can appear in either order. display keeps the holder, so whichever
        // comes second attaches the player to it.
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                display = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                display = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for user drags and for every timer tick, so the time text follows playback
                // as well as the finger.
                time.setText(TimeUtils.playFastTime(progress, bar.getMax()) + "/" + TimeUtils.playFastTime(bar.getMax(), bar.getMax()));
                if (progressListener != null) {
                    progressListener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // the bar stays where the finger is until it lets go
                handler.removeCallbacks(timer);
                // Also stops the controls from hiding mid-drag.
                handler.removeCallbacks(autoHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Goes through seekTo, so a drag before preparation only moves startPosition.
                seekTo(bar.getProgress());
                handler.removeCallbacks(timer);
                // Removes any queued tick first, so only one copy runs. The next tick comes a full
                // second after the release.
                handler.postDelayed(timer, 1000);
                // Showing again restarts the five-second hide that the drag cancelled.
                showControls(true);
                if (seekBarListener != null) {
                    seekBarListener.onSeekBarStopTracking(bar);
                }
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event keeps the rest of the gesture coming, which
                // lets onSingleTapUp fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // the screen hears the controls' visibility before the tap turns them over
                int visibility = lock.getVisibility();
                // The lock button's visibility stands for the controls as a whole, since it shows
                // whenever they do, even when locked. A tap toggles them: visible becomes hidden
                // and the reverse.
                showControls(visibility != VISIBLE);
                if (tapListener != null) {
                    tapListener.onSingleTapUp(visibility);
                }
                return true;
            }
        });
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                // For example, 90 degrees maps to reverse landscape and 270 to landscape. Readings
                // such as 30, 180 or an unknown reading of -1 keep the last value, so portrait is
                // never reported from here.
                int orientation = degrees > 60 && degrees < 120 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : degrees > 240 && degrees < 300 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : sensorOrientation;
                // Reports only a change, and only when unlocked and someone listens.
                if (orientation != sensorOrientation && !locked && orientationChangeListener != null) {
                    orientationChangeListener.onOrientationChange(orientation);
                }
                // Updated even while locked, so a turn made under the lock is not reported after
                // unlocking.
                sensorOrientation = orientation;
            }
        };
    }

    public void setOnSingleOperationClickListener(OnSingleOperationClickListener listener) {
        singleOperationListener = listener;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }

    public void setOnLockStatusChangeListener(OnLockStatusChangeListener listener) {
        lockListener = listener;
    }

    public void setOnPlayRateChangeListener(OnPlayRateChangeListener listener) {
        rateListener = listener;
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnTimerComeListener(OnTimerComeListener listener) {
        timerListener = listener;
    }

    public void setOnSingleTapUpClickListener(OnSingleTapUpClickListener listener) {
        tapListener = listener;
    }

    public void setOnVideoViewStatusChangeListener(OnVideoViewStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnBarHideSignalComeListener(OnBarHideSignalComeListener listener) {
        barHideListener = listener;
    }

    /** The view takes the activity's context already; nothing more is kept. */
    public void setActivity(Activity activity) {
    }

    /** Sets the controls for the screen's starting orientation and shows them. */
    public void initWidgetInside(int requestedOrientation) {
        // Sets the full-screen button text from the orientation and shows the controls, which
        // starts the auto-hide.
        rotateTo(requestedOrientation);
        showControls(true);
    }

    /** The controls of a player that is always full screen (landscape). */
    public void setLogoHon() {
        // 0 means landscape, so the button reads "Exit".
        setFullScreen(0);
    }

    public void setFileName(String fileName) {
        this.fileName.setText(fileName);
    }

    /** Opens the video (a null path only stops the current one) and plays it from position (ms). */
    public void setVideoPath(String path, long position) {
        // Stops the old player and its tick and clears prepared, so nothing from the previous
        // video runs into the new one.
        releasePlayer();
        if (path == null) {
            return;
        }
        // Kept for onPrepared to seek to. Until then it is also what getCurrentPosition returns.
        startPosition = position;
        playWhenReady = true;
        player = new MediaPlayer(getContext());
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                // A position of 0 or less plays from the start.
                if (startPosition > 0) {
                    player.seekTo((int) startPosition);
                }
                // Applies a rate chosen before preparation, which setPlayRate could only store.
                applyRate();
                // A pause() made while preparing cleared playWhenReady, so the video then stays
                // paused.
                if (playWhenReady) {
                    start();
                }
                if (statusListener != null) {
                    statusListener.onPrepared(player);
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                playWhenReady = false;
                playPause.setText("Play");
                if (statusListener != null) {
                    statusListener.onCompletion(player);
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                if (statusListener != null) {
                    statusListener.onError(player, what, extra);
                }
                // The error is handed to the screen, and true is returned to the player.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (display != null) {
                player.setDisplay(display);
            }
            player.prepareAsync();
        } catch (IOException e) {
            // A failing source is reported as an unknown IO error. The player stays set but never
            // prepares, so the getters keep returning startPosition and a duration of 0.
            if (statusListener != null) {
                statusListener.onError(player, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN,
                        android.media.MediaPlayer.MEDIA_ERROR_IO);
            }
        }
        // Starts the one-second tick, even after a failed setDataSource.
        handler.post(timer);
    }

    public void start() {
        playWhenReady = true;
        // Before preparation this only records the wish, and onPrepared starts playback. The label
        // turns to "Pause" either way.
        if (prepared && !player.isPlaying()) {
            player.start();
        }
        playPause.setText("Pause");
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
        playPause.setText("Play");
    }

    public void seekTo(long position) {
        if (prepared) {
            player.seekTo((int) position);
        } else {
            // Stored for onPrepared to seek to. A later seek before preparation replaces an
            // earlier one.
            startPosition = position;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        MediaPlayer current = player;
        return prepared && current != null ? current.getCurrentPosition() : startPosition;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /** Locked: only the lock button shows, the screen does not turn with the device. */
    public void setLockScreen(boolean isLockScreen) {
        locked = isLockScreen;
        lock.setText(locked ? "Unlock" : "Lock");
        // Lays the controls out again for the new lock state and keeps their current shown or
        // hidden state. Locking while they are shown hides the top and bottom bars, keeps the lock
        // button and restarts the hide timer.
        showControls(lock.getVisibility() == VISIBLE);
    }

    public void setPlayRate(float rate) {
        playRate = rate;
        applyRate();
    }

    private void applyRate() {
        rate.setText(playRate + "X");
        if (prepared) {
            // The speed reaches only a prepared player; before that, onPrepared applies it.
            player.setPlaybackSpeed(playRate);
        }
    }

    /** Fits the full-screen button to an ActivityInfo (or Configuration) orientation. */
    public void rotateTo(int orientation) {
        // Either portrait value gives 1 and "Full"; any other value, such as landscape, gives 0
        // and "Exit".
        setFullScreen(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ? 1 : 0);
    }

    /** 1 in portrait, 0 in landscape. */
    public void setFullScreen(int fullScreen) {
        // Any value other than 1 shows "Exit".
        this.fullScreen.setText(fullScreen == 1 ? "Full" : "Exit");
    }

    public SurfaceView getVideoview() {
        return surface;
    }

    public void onResume() {
        orientationListener.enable();
        // Restarts only a video that onPause stopped, and not one the user had paused.
        if (pausedByScreen) {
            pausedByScreen = false;
            start();
        }
    }

    public void onPause() {
        orientationListener.disable();
        // Read before pause() clears playWhenReady. That flag is also true for a video still
        // preparing, so such a video starts on resume too.
        pausedByScreen = playWhenReady && player != null;
        pause();
    }

    public void releaseResource() {
        orientationListener.disable();
        // Removes every queued tick and auto-hide. releasePlayer alone removes only the tick.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
    }

    private void releasePlayer() {
        // prepared is cleared before release, so the getters and the tick stop calling into the
        // player first.
        handler.removeCallbacks(timer);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Shows (and hides again after a while) or hides the controls; locked, only the lock button shows. */
    private void showControls(boolean show) {
        // Removing the queued hide makes each show restart the full HIDE_MILLIS countdown. A hide
        // also leaves none queued.
        handler.removeCallbacks(autoHide);
        // Locked controls show only the lock button. The top and bottom bars stay gone even on
        // show.
        top.setVisibility(show && !locked ? VISIBLE : GONE);
        bottom.setVisibility(show && !locked ? VISIBLE : GONE);
        lock.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            handler.postDelayed(autoHide, HIDE_MILLIS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches on the view go to the gesture detector, whose result decides whether this
        // view keeps getting the gesture.
        return gestures.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Any button press shows the controls and restarts their hide countdown.
        showControls(true);
        if (v == playPause) {
            if (singleOperationListener != null) {
                // The view does not start or pause here. It reports the state before the click,
                // and the screen decides what to call.
                singleOperationListener.onPauseOrResumeClick(isPlaying());
            }
        } else if (v == lock) {
            setLockScreen(!locked);
            if (lockListener != null) {
                lockListener.onLockStatusChange(locked);
            }
        } else if (v == rate) {
            // Finds the current rate in RATES and takes the next one. 1.5 gives index 2, then 3,
            // so 2.0; 2.0 wraps to 1.0. A rate not in the table, such as 0.75 from setPlayRate,
            // leaves next at 0, so 1.0.
            int next = 0;
            for (int i = 0; i < RATES.length; i++) {
                if (RATES[i] == playRate) next = (i + 1) % RATES.length;
            }
            setPlayRate(RATES[next]);
            if (rateListener != null) {
                rateListener.onPlayRateChange(playRate);
            }
        } else if (singleOperationListener != null) {
            singleOperationListener.onSingleOperationClick(v);
        }
    }
}
