/*
 * Plays a stored lesson video full screen in a VitamioVideoView and saves the played position
 * locally. initView wires the player callbacks to this activity and passes the intent and the
 * saved state to presenter.initUI. onInitUISuccess stores the lesson and settings, creates the
 * record socket and asks for the study record. Success and failure of that request both lead to
 * presenter.startPlay, and onStartPlay then loads the path at the given position. After that,
 * timer ticks and seek-bar releases write the position through updatePosition. Lifecycle and
 * play/pause callbacks start and stop the record socket.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import io.vov.vitamio.Vitamio;

import org.greenrobot.eventbus.EventBus;

public class LocalVideoPlayActivity extends BaseActivity implements LocalPlayContract.View,
        VitamioVideoView.OnSingleOperationClickListener, VitamioVideoView.OnSeekBarChangeListener,
        VitamioVideoView.OnLockStatusChangeListener, VitamioVideoView.OnPlayRateChangeListener
, VitamioVideoView.OnOrientationChangeListener,VitamioVideoView.OnTimerComeListener {

    /**
     * Bundle keys used by onSaveInstanceState; that bundle comes back to presenter.initUI after
     * the activity is recreated.
     */
    public static final String EXTRA_ORMLITE_LESSON_ID = "lesson_id";
    public static final String EXTRA_IS_LOCK_SCREEN = "isLockScreen";
    public static final String EXTRA_CURRENT_RATE = "rate";
    public static final String EXTRA_ORIENTATION_STATE ="orientation";
    /**
     * Stays -1 until onInitUISuccess runs, and updatePosition writes nothing while it is -1.
     */
    private int lessonID = -1;//课时ID
    private int courseID = -1;//课程ID
    private boolean isLockScreen = false;//是否锁屏
    private float currentPlayRate = 1;//视频播放倍速
    private int orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//屏幕方向
    private OrmliteLesson ormliteLesson;
    private LocalPlayPresenter presenter;
    private AudioManager audioManager;
    /**
     * Built in onInitUISuccess from the player and the course and lesson IDs; start and stop
     * follow resume/pause and play/pause.
     */
    private VideoPushRecordSocket recordSocket;//记录观看记录socket
    private ServiceConnection conn;

    @BindView(R.id.videoview)
    VitamioVideoView videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate, because requestWindowFeature
        // must run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // finish() does not end this method, so super.onCreate still runs when Vitamio is not
        // initialized.
        if (!Vitamio.isInitialized(this)) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_local_video_play2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new LocalPlayPresenter(this, this);
        videoview.setOnSingleOperationClickListener(this);
        videoview.setOnSeekBarChangeListener(this);
        videoview.setOnLockStatusChangeListener(this);
        videoview.setOnPlayRateChangeListener(this);
        videoview.setOnOrientationChangeListener(this);
        videoview.setOnTimerComeListener(this);
        videoview.setLockScreen(false);
        videoview.setActivity(this);
        videoview.setLogoHon();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The rest of the setup continues in onInitUISuccess or onInitUIError.
        presenter.initUI(getIntent(), savedInstanceState);


    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }




    @Override
    protected void onResume() {
        super.onResume();

        videoview.onResume();
        recordSocket.start();
    }

    @Override
    protected void onPause() {
        videoview.onPause();

        recordSocket.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The socket exists only once onInitUISuccess has run, so it can still be null here, for
        // example after an init error.
        if (recordSocket != null) {
            recordSocket.stop();
            recordSocket.close();
        }

        // Setting the field to null makes the null-checked paths in updatePosition and onTimerCome
        // skip any later calls.
        if (videoview != null) {
            videoview.releaseResource();
            videoview = null;
        }

        super.onDestroy();

    }


    /**
     * 记录当前播放进度
     *
     * @param currentPosition
     */


    private synchronized void updatePosition(long currentPosition) {
        // Synchronized so that timer and seek writes do not interleave; it only writes while the
        // video is playing.
        if (videoview != null && videoview.isPlaying()) {
            // Positions in the last 10 units of the duration are not saved: with duration 5000,
            // 4985 is saved but 4995 is skipped.
            if (lessonID != -1 && currentPosition < videoview.getDuration() - 10) {
                // When no user is logged in, the position is stored under uid -1.
                int uid=-1;
                if(MyTokenKeeper.isLogin()){
                    uid=MyTokenKeeper.getUserInfoBean().getData().getUid();
                }

                OrmliteLessonDao.getInstances().updatePlayedPosition(uid, lessonID, currentPosition);
            }
        }
    }


    @Override
    public void onInitUISuccess(OrmliteLesson ormliteLesson, float currentPlayRate, boolean isLockScreen,int orientationState) {
        this.lessonID = ormliteLesson.getLessonID();
        this.courseID = ormliteLesson.getCourseID();
        this.ormliteLesson = ormliteLesson;
        this.currentPlayRate = currentPlayRate;
        this.isLockScreen = isLockScreen;
        this.orientationState=orientationState;
        // Created here rather than in initView because it needs the course and lesson IDs, which
        // are only known now.
        recordSocket = new VideoPushRecordSocket(videoview,courseID,lessonID);
        videoview.setPlayRate(this.currentPlayRate);
        videoview.setLockScreen(this.isLockScreen);
        // Both outcomes of this request call presenter.startPlay.
        presenter.getStudyRecord(lessonID);
    }

    @Override
    public void onInitUIError(String errMsg) {
        ToastUtils.showShort(errMsg);
        finish();
    }

    @Override
    public void onGetStudyRecordSuccess(VideoPlayRecordEntity playRecordEntity) {
        presenter.startPlay(this, ormliteLesson, playRecordEntity);
    }

    @Override
    public void onGetStudyRecordError(String errMsg) {
        // On error, playback still starts, with a null record.
        presenter.startPlay(this, ormliteLesson, null);
    }

    @Override
    public void onStartPlay(String playPath, long playedPosition) {
        videoview.setFileName(ormliteLesson.getTitle());
        // playedPosition lets playback resume from the point the presenter chose.
        videoview.setVideoPath(playPath, playedPosition);
    }


    @Override
    public void onSingleOperationClick(View v) {
        switch (v.getId()) {
            // The full-screen button and the top back button both just close the activity.
            case R.id.mediacontroller_full_screen:
                finish();
                break;
            case R.id.mediacontroller_sound:
                // ADJUST_SAME together with FLAG_SHOW_UI shows the system volume panel without
                // changing the volume level.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case R.id.mediacontroller_top_back:
                finish();
                break;

        }
    }

    @Override
    public void onPauseOrResumeClick(boolean isPlaying) {
        // isPlaying is the state before the click, so a playing video is paused and recording
        // stops.
        if (isPlaying) {
            videoview.pause();
            recordSocket.stop();
        } else {
            videoview.start();
            recordSocket.start();
        }
    }




    @Override
    public void onSeekBarStopTracking(SeekBar seekBar) {
        // The released seek-bar progress is saved as the new position, and recording starts again
        // after the seek.
        updatePosition(seekBar.getProgress());
        recordSocket.start();
    }

    @Override
    public void onLockStatusChange(boolean isLock) {
        // Only stored here so that onSaveInstanceState can keep it.
        this.isLockScreen = isLock;
    }

    @Override
    public void onPlayRateChange(float playRate) {
        this.currentPlayRate = playRate;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存播放课时ID
        outState.putInt(EXTRA_ORMLITE_LESSON_ID, lessonID);
        //保存锁屏信息
        outState.putBoolean(EXTRA_IS_LOCK_SCREEN, isLockScreen);
        //保存屏幕方向
        outState.putInt(EXTRA_ORIENTATION_STATE, orientationState);
        //保存当前播放倍速
        outState.putFloat(EXTRA_CURRENT_RATE, currentPlayRate);
    }

    @Override
    public String getEventID() {
        // Both IDs come out as the simple class name, LocalVideoPlayActivity.
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onOrientationChange(int orientation) {
        // Only the two landscape values are stored and applied; any other value leaves
        // orientationState and the screen as they are.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            this.orientationState = orientation;
            setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onTimerCome(int time) {
        // Each timer tick saves the current position; the null check covers ticks that arrive
        // after onDestroy.
        if (videoview != null)
            updatePosition(videoview.getCurrentPosition());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back posts an EventBus event with code 6 and no payload, then finishes;
            // super.onKeyDown still runs afterwards.
            EventBus.getDefault().post(new Event<>(6, null));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
