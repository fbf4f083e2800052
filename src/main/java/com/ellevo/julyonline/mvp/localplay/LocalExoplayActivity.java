/*
 * Plays a locally stored lesson video full screen with ExoPlayer and saves and reports how far the
 * user watched. initView builds the player and asks the presenter to restore the lesson.
 * onInitUISuccess then creates the progress-reporting socket and requests the study record, either
 * record callback leads to presenter.startPlay, and onStartPlay prepares the media source and
 * seeks to the start second. Lifecycle methods pause and resume the player and the socket
 * together, and onPause stores the current position in seconds. A custom touch listener turns
 * horizontal drags into seeks and taps into showing or hiding the controller.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.videoplay.NativeSimpleControlView;
import com.ellevo.julyonline.mvp.videoplay.NativeSimplePlayerView;

import org.greenrobot.eventbus.EventBus;

public class LocalExoplayActivity extends BaseActivity implements LocalPlayContract.View,
        NativeSimpleControlView.OnSingleOperationClickListener,
        NativeSimpleControlView.OnSeekBarChangeListener,
        NativeSimpleControlView.OnLockStatusChangeListener,
        NativeSimpleControlView.OnOrientationChangedListener {

    /**
     * These are the Bundle keys written by onSaveInstanceState; initView passes its
     * savedInstanceState on to presenter.initUI.
     */
    public static final String EXTRA_ORMLITE_LESSON_ID = "lesson_id";
    public static final String EXTRA_IS_LOCK_SCREEN = "isLockScreen";
    public static final String EXTRA_ORIENTATION_STATE = "orientation";
    public static final String EXTRA_CURRENT_RATE = "rate";

    @BindView(R.id.videoview)
    NativeSimplePlayerView videoview;

    /**
     * A value of -1 means no lesson is known yet, and updatePosition records nothing while
     * lessonID stays -1.
     */
    private int lessonID = -1;
    private int courseID = -1;

    private boolean isLockScreen = false;
    private float currentPlayRate = 1.0f;
    private int orientationState = Configuration.ORIENTATION_PORTRAIT;

    private LocalPlayPresenter presenter;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory mediaDataSourceFactory;

    /**
     * The last video size reported by the player stays zero until the first report arrives.
     */
    private int currentHeight;
    private int currentWidth;

    private long unitLength;    //单位长度 播放就绪时初始化 每像素对应的毫秒数
    private long totalTime;     //视频总时长

    /**
     * The socket is created only in onInitUISuccess. onResume, onPause and the controller
     * callbacks use it without a null check, so they rely on that callback having run first.
     */
    private VideoPushRecordSocket recordSocket;

    private OrmliteLesson ormliteLesson;
    private AudioManager audioManager;

    private ServiceConnection conn;
    private boolean isInitComplete = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the window has content, so this call and the
        // fullscreen flag come ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(LocalExoplayActivity.this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_fff)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_local_exoplay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The display stays awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new LocalPlayPresenter(this, this);

        // One player instance serves the whole activity and is released in onDestroy.
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector());
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");

        videoview.setOnSingleOperationClickListener(this);
        videoview.setOrientationChangeListener(this);
        videoview.setOnSeekBarChangeListener(this);
        videoview.rotateTo(0);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This starts the callback chain that leads through onInitUISuccess and the study-record
        // callbacks to onStartPlay.
        presenter.initUI(getIntent(), savedInstanceState);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The reported size is kept for resizeVideo2Landscape, which skips resizing while
        // either value is still zero.
        player.getVideoComponent().addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                currentHeight = height;
                currentWidth = width;
                // The view is resized only when a landscape orientation has been requested; in
                // portrait the reported size is just stored.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    resizeVideo2Landscape();
                }
            }

            @Override
            public void onRenderedFirstFrame() {
            }
        });

        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // The duration is read once the player is ready, and the landscape layout is
                // applied again at that point.
                if (playbackState == Player.STATE_READY && player != null) {
                    totalTime = player.getDuration();
                    int orientation = getRequestedOrientation();
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        resizeVideo2Landscape();
                    }
                }
                // unitLength maps one pixel of horizontal drag to milliseconds over the screen
                // width less 120 px. For example, a 1080 px screen gives 960, and a 600000 ms
                // video gives 600000 / 960 = 625 ms per pixel. A negative duration, which the
                // player reports while it is unknown, leaves the previous value in place.
                if (playbackState == Player.STATE_READY && totalTime >= 0) {
                    int width = MobileInfo.getScreenWidth() - 120;
                    if (totalTime < width) {
                        unitLength = totalTime % width;
                    } else {
                        unitLength = totalTime / width;
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                // A playback error is only shown as a toast; the player is neither retried nor
                // released here.
                ToastUtils.showShort(error.getLocalizedMessage());
            }
        });


        videoview.setOnTouchListener(new View.OnTouchListener() {
            // The last pointer position in raw screen coordinates is updated on DOWN and on every
            // MOVE, so each MOVE handles only the step since the previous event.
            private int lastX;
            private int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int distanceX, distanceY;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        int currentX = (int) event.getRawX();
                        int currentY = (int) event.getRawY();
                        distanceX = currentX - lastX;
                        distanceY = currentY - lastY;
                        // A mostly horizontal movement of more than 10 px counts as a drag and
                        // does not toggle the controller. The distance is measured from the last
                        // MOVE, or from DOWN if there was no MOVE.
                        if ((Math.abs(distanceX) > Math.abs(distanceY)) && (Math.abs(distanceX) > 10)) {
                            break;
                        }
                        if (videoview == null || videoview.getController() == null) {
                            break;
                        }
                        // Any other release is treated as a tap, which flips the controller's
                        // visibility.
                        if (!videoview.getController().isVisible()) {
                            videoview.showController();
                        } else {
                            videoview.hideController();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentX = (int) event.getRawX();
                        currentY = (int) event.getRawY();
                        distanceX = currentX - lastX;
                        distanceY = currentY - lastY;
                        // Only horizontal steps larger than 1 px seek; vertical movement is
                        // ignored.
                        if ((Math.abs(distanceX) > Math.abs(distanceY)) && (Math.abs(distanceX) > 1)) {
                            videoview.onScroll();
                            // The seek target scales the step by unitLength: at 625 ms per pixel,
                            // a 4 px step to the right moves 2500 ms ahead, and a step to the left
                            // moves back.
                            long seekTo = unitLength * distanceX + player.getCurrentPosition();

                            // A target at or past the end is replaced by a 10 ms nudge from the
                            // current position, so a drag to the right does not jump straight to
                            // the end.
                            if (seekTo >= totalTime) {
                                seekTo = player.getCurrentPosition() + 10;
                            }

                            if (seekTo <= totalTime) {
                                videoview.getTimeBar().setPosition(seekTo);
                            }

                            // The player seeks only to targets within 0..totalTime.
                            if (seekTo >= 0 && seekTo <= totalTime && player != null) {
                                player.seekTo(seekTo);
                            }
                        }
                        lastX = currentX;
                        lastY = currentY;
                        break;
                }
                // Returning true consumes every touch event, so the view's own onTouchEvent never
                // receives them.
                return true;
            }
        });

    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts both playback and progress reporting, whatever state the user left
        // them in.
        player.setPlayWhenReady(true);
        recordSocket.start();
    }

    @Override
    protected void onPause() {
        // The position is saved before playWhenReady is cleared, because updatePosition returns
        // early once playback is no longer requested; the milliseconds are converted to whole
        // seconds.
        updatePosition(player.getCurrentPosition() / 1000L);
        player.setPlayWhenReady(false);
        recordSocket.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The socket can still be null here if initialisation never succeeded.
        if (recordSocket != null) {
            recordSocket.stop();
            recordSocket.close();
        }
        // Clearing videoview after the release also makes any later updatePosition call return at
        // once.
        if (videoview != null) {
            player.release();
            videoview = null;
        }
        super.onDestroy();
        // After super.onDestroy, the activity is handed to the leak watcher whenever AppHelper
        // reports it as enabled.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    /**
     * 更新观看位置 position单位为秒
     *
     * @param position 观看到的位置
     */
    private synchronized void updatePosition(long position) {
        // Nothing is recorded once onDestroy has cleared videoview, or while playback is not
        // requested.
        if (videoview == null || !player.getPlayWhenReady()) {
            // 尚未播放时返回
            return;
        }
        if (lessonID == -1) {
            // 未拿到课程id
            return;
        }

        // Positions within the last 10 s are not stored: for a 600000 ms video the limit is 600 -
        // 10 = 590, so 590 s and later are skipped.
        if (position >= (player.getDuration() / 1000L - 10)) {
            // 接近结尾时不记录位置
        } else {
            // A logged-out user's position is stored under uid -1.
            int uid = -1;
            if (MyTokenKeeper.isLogin()) {
                uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
            }
            OrmliteLessonDao.getInstances().updatePlayedPosition(uid, lessonID, position);
        }
    }

    @Override
    public void controllBar(boolean isShow) {

    }

    @Override
    public void onInitUISuccess(OrmliteLesson ormliteLesson, float currentPlayRate, boolean isLockScreen, int orientationState) {
        this.lessonID = ormliteLesson.getLessonID();
        this.courseID = ormliteLesson.getCourseID();
        this.ormliteLesson = ormliteLesson;
        this.currentPlayRate = currentPlayRate;
        this.isLockScreen = isLockScreen;
        this.orientationState = orientationState;

        // The socket needs the shared player plus the course and lesson ids, so it can only be
        // built once the lesson is known.
        this.recordSocket = new VideoPushRecordSocket(player, courseID, lessonID);

        // The remote record is fetched before playing, and both its success and its error callback
        // go on to call presenter.startPlay.
        presenter.getStudyRecord(lessonID);
    }

    @Override
    public void onInitUIError(String error) {
        ToastUtils.showShort(error);
        // Without a lesson there is nothing to play, so the activity closes.
        finish();
    }

    @Override
    public void onGetStudyRecordSuccess(VideoPlayRecordEntity videoPlayRecordEntity) {
        presenter.startPlay(this, ormliteLesson, videoPlayRecordEntity);
    }

    @Override
    public void onGetStudyRecordError(String error) {
        // A failed fetch still starts playback, only without a record.
        presenter.startPlay(this, ormliteLesson, null);
    }

    @Override
    public void onStartPlay(String videoUrl, long videoPosition) {
        videoview.setFileName(ormliteLesson.getTitle());
        videoview.setPlayer(player);
        videoview.setActivity(this);


        // The full URL doubles as the extension hint, so the stream type is inferred from how the
        // URL ends.
        player.prepare(buildMediaSource(Uri.parse(videoUrl), videoUrl));
        // videoPosition arrives in seconds while ExoPlayer seeks in milliseconds, so 125 becomes
        // 125000.
        player.seekTo(videoPosition * 1000L);
        player.setPlayWhenReady(true);

        isInitComplete = true;
    }

    @Override
    public void onSingleOperationClick(View view) {
        switch (view.getId()) {
            // Both the full-screen toggle and the top back button close the player screen.
            case R.id.mediacontroller_full_screen:
                finish();
                break;
            case R.id.mediacontroller_top_back:
                finish();
                break;
            case R.id.mediacontroller_sound:
                // ADJUST_SAME with FLAG_SHOW_UI leaves the music volume as it is and only shows
                // the system volume panel.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI
                );
                break;
            default:

        }
    }

    @Override
    public void onSeekBarStopTracking(int position) {
        //统计观看位置
        updatePosition(position);
        // Reporting restarts after each seek, even if a pause had stopped it.
        recordSocket.start();
    }

    @Override
    public void onPauseOrResumeClick(boolean status) {
        //暂停时停止上报，恢复时开始上报
        if (status) {
            recordSocket.stop();
        } else {
            recordSocket.start();
        }
    }

    @Override
    public void onPlayRate(float rate) {
        // The rate is only remembered for onSaveInstanceState; the player's speed is not changed
        // here.
        currentPlayRate = rate;
    }

    @Override
    public void onLockStatusChange(boolean status) {
        isLockScreen = status;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lesson id, lock state, orientation and rate are written under the EXTRA_ keys
        // defined above.
        outState.putInt(EXTRA_ORMLITE_LESSON_ID, lessonID);
        outState.putBoolean(EXTRA_IS_LOCK_SCREEN, isLockScreen);
        outState.putInt(EXTRA_ORIENTATION_STATE, orientationState);
        outState.putFloat(EXTRA_CURRENT_RATE, currentPlayRate);
    }

    @Override
    public String getEventID() {
        // Both identifiers resolve to the simple class name, LocalExoplayActivity.
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key posts an event with code 6 and closes the activity, and the key is
            // still passed on to super afterwards.
            EventBus.getDefault().post(new Event<>(6, null));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        //切换屏幕旋转方向
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // Only the two landscape values are stored and applied; any other value, portrait
            // included, is ignored.
            this.orientationState = orientation;
            setRequestedOrientation(orientation);
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {

        // A non-empty override gets a dot prefix and is used instead of the last path segment. A
        // URL ending in .m3u8 therefore gives HLS, and one ending in .mp4 gives TYPE_OTHER, which
        // is played through an extractor source.
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        null, null);
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        null, null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, null, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(),
                        null, null);
            default: {
                // Any type this switch does not list throws instead of returning a source.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // The flag is ignored, and the one shared factory is returned either way.
        return mediaDataSourceFactory;
    }

    private void resizeVideo2Landscape() {
        // If no video size has been reported yet, nothing is resized.
        if (currentWidth <= 0 || currentHeight <= 0) {
            return;
        }
        int outHeight;
        int screenHeight = MobileInfo.getScreenHeight();
        int screenWidth = MobileInfo.getScreenWidth();
        int proposeHeight = MobileInfo.getScreenHeight();

        if (currentWidth * proposeHeight / currentHeight > screenWidth) {
            //超出屏幕宽度时按比例计算高度
            outHeight = currentHeight * screenWidth / currentWidth;
        }
        // The video view is stretched to the full screen height and width.
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoview.getLayoutParams();
        videoParams.height = screenHeight;
        videoParams.width = screenWidth;
        videoview.setLayoutParams(videoParams);

        // The controller layout is optional; when it exists, it gets the same full-screen size.
        if (videoview.getControllerLayout() == null) {
            return;
        }
        videoParams = (FrameLayout.LayoutParams) videoview.getControllerLayout().getLayoutParams();
        videoParams.height = screenHeight;
        videoParams.width = screenWidth;
        videoview.getControllerLayout().setLayoutParams(videoParams);
    }

}
