package com.ellevo.julyonline.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import io.vov.vitamio.MediaPlayer;

/**
 * The older players' video view: a Vitamio player drawn on a surface, with its controls over it.
 * User actions and player events reach the screens through the listener interfaces below.
 */
public class VitamioVideoView extends FrameLayout {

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

    public VitamioVideoView(Context context) {
        this(context, null);
    }

    public VitamioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleOperationClickListener(OnSingleOperationClickListener listener) {
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
    }

    public void setOnLockStatusChangeListener(OnLockStatusChangeListener listener) {
    }

    public void setOnPlayRateChangeListener(OnPlayRateChangeListener listener) {
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
    }

    public void setOnTimerComeListener(OnTimerComeListener listener) {
    }

    public void setOnSingleTapUpClickListener(OnSingleTapUpClickListener listener) {
    }

    public void setOnVideoViewStatusChangeListener(OnVideoViewStatusChangeListener listener) {
    }

    public void setOnBarHideSignalComeListener(OnBarHideSignalComeListener listener) {
    }

    public void setActivity(Activity activity) {
    }

    public void initWidgetInside(int requestedOrientation) {
    }

    public void setLogoHon() {
    }

    public void setFileName(String fileName) {
    }

    public void setVideoPath(String path, long position) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long position) {
    }

    public boolean isPlaying() {
        return false;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void setLockScreen(boolean isLockScreen) {
    }

    public void setPlayRate(float rate) {
    }

    public void rotateTo(int orientation) {
    }

    /** 1 in portrait, 0 in landscape. */
    public void setFullScreen(int fullScreen) {
    }

    public SurfaceView getVideoview() {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void releaseResource() {
    }
}
