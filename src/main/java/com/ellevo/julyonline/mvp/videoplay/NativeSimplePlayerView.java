package com.ellevo.julyonline.mvp.videoplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The lesson player's view: the picture of the player handed to it, with NativeSimpleControlView
 * over it. The screens reach the controls through it.
 */
public class NativeSimplePlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private final NativeSimpleControlView controller;

    public NativeSimplePlayerView(Context context) {
        this(context, null);
    }

    public NativeSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new NativeSimpleControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceView(surfaceView);
        controller.setPlayer(player);
    }

    /** The screen stays on while the lesson's screen shows the player. */
    public void setActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setFileName(String fileName) {
        controller.setFileName(fileName);
    }

    public void showController() {
        controller.show();
    }

    public void hideController() {
        controller.hide();
    }

    public NativeSimpleControlView getController() {
        return controller;
    }

    /** The controls' layer; its layout params are FrameLayout's. */
    public View getControllerLayout() {
        return controller;
    }

    public NativeSimpleControlView.TimeBar getTimeBar() {
        return controller.getTimeBar();
    }

    public void changeButtonPause() {
        controller.changeButtonPause();
    }

    public void resumeRate() {
        controller.resumeRate();
    }

    /** Follows a turn of the screen made elsewhere (back key, sensor). */
    public void rotateTo(int orientation) {
        controller.rotateTo(orientation);
    }

    /** A drag on the picture seeks: the controls stay up while it lasts. */
    public void onScroll() {
        controller.show();
    }

    public void setOutsidePause(boolean outsidePause) {
        controller.setOutsidePause(outsidePause);
    }

    /** The screen's lock listener comes with it, when the screen is one. */
    public void setOnSingleOperationClickListener(NativeSimpleControlView.OnSingleOperationClickListener listener) {
        controller.setListeners(listener, null, listener instanceof NativeSimpleControlView.OnLockStatusChangeListener
                ? (NativeSimpleControlView.OnLockStatusChangeListener) listener : null, null);
    }

    public void setOnSeekBarChangeListener(NativeSimpleControlView.OnSeekBarChangeListener listener) {
        controller.setListeners(null, listener, null, null);
    }

    public void setOrientationChangeListener(NativeSimpleControlView.OnOrientationChangedListener listener) {
        controller.setListeners(null, null, null, listener);
    }
}
