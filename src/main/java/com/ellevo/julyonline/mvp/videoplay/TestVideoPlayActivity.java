/*
 * Runs a course lesson player screen. It loads a course's lesson list, checks the network and the
 * purchase rights for the selected lesson, and then prepares one ExoPlayer with that lesson's
 * stream URL. Presenter requests and this activity's view callbacks alternate: onInitUISuccess
 * asks for course data, onRequestDataSuccess binds it, onBindUISuccess builds the tabs and may
 * start the play check, the check callbacks call startPlay, onStartPlaySuccess asks for
 * permission, and onCheckPermissionSuccess prepares and plays the media. Shared state links the
 * lesson list, the network handlers and the dialogs: currentSelectPosition, videoCourseEntity, the
 * netType flags and the load control's buffer bounds, where bounds of zero mean playback is held
 * back. A VideoPushRecordSocket2 is paused, resumed and counted around seeks, rate changes, lesson
 * switches and network changes. Once a lesson starts, a handler calls presenter.updateOrmlite
 * every five seconds.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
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
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AiShareData;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.PunchDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.common.view.dialog.SingleFirstDialog;
import com.ellevo.julyonline.common.view.dialog.SingleGroupDialog;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.localplay.VideoPushRecordSocket2;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;
import com.ellevo.julyonline.mvp.videoplay.data.BackDialog;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerQuestionFragment;
import com.ellevo.julyonline.mvp.videoplay.data.answer.InitiateQuesDialog;
import com.ellevo.julyonline.mvp.videoplay.data.catalog.MeansDialog;
import com.ellevo.julyonline.mvp.videoplay.data.catalog.VideoCatalogAdapter;
import com.ellevo.julyonline.mvp.videoplay.data.catalog.VideoCatalogFragment;
import com.ellevo.julyonline.mvp.videoplay.data.data.PdfActivity;
import com.ellevo.julyonline.mvp.videoplay.data.data.PicActivity;
import com.ellevo.julyonline.mvp.videoplay.data.video.DirAdapter;
import com.ellevo.julyonline.mvp.videoplayer2.DownloadDialog;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.ellevo.julyonline.photoPicker.UploadUtils;
import com.ellevo.julyonline.receiver.NetworkInfoReceiver;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the player view contract plus listener interfaces for the control view, the catalogue
 * and directory adapters, the share dialogs, Weibo sharing, the single-purchase dialogs, the load
 * control's buffer callback, the record socket's position callback, the question dialog and OSS
 * upload completion, so all of these events for the screen arrive on this one object.
 */
public class TestVideoPlayActivity extends BaseActivity implements VideoPlayContract.View, DirAdapter.OnItemClickListener, NativeSimpleControlView.OnSingleOperationClickListener, NativeSimpleControlView.OnSeekBarChangeListener, NativeSimpleControlView.OnLockStatusChangeListener, NativeSimpleControlView.OnOrientationChangedListener, VideoCatalogAdapter.OnItemClickListener, DigistShareView.OnItemClickCallback, ShareDialogAdapter.OnItemClickCallback, WbShareCallback, SingleDialog.SingleDialogListener, DefaultLoadControl.GetBufferTimeCallback, VideoPushRecordSocket2.GetSocketPlayPositionCallback, InitiateQuesDialog.InitiateQuesCallBack, OSSCompletedCallback<PutObjectRequest, PutObjectResult>{

    public static final String TAG = "TestVideoPlayActivity";
    @BindView(R.id.videoview)
    NativeSimplePlayerView videoview;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.et_comment)
    public TextView et_comment;
    @BindView(R.id.iv_download)
    ImageButton iv_download;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_share)
    ImageButton btn_share;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    public static final String EXTRA_LESSON_ID = "LESSON_ID";
    public static final String EXTRA_COURSE_ID = "ID_COURSE";
    public static final String EXTRA_REAL_COURSE_ID = "course_real_id";
    public static final String EXTRA_IS_LOCKSCREEN = "lockscreen";
    public static final String EXTRA_COURSE_TITLE = "TITLE_COURSE";
    public static final String EXTRA_PLAY_RATE = "rate";
    public static final String EXTRA_AUTO_PLAY = "AUTO_PLAY";
    public static final String EXTRA_VIDEO_RECORD = "VIDEO_RECORD";
    public static final String POSITION = "POSITION";
    private static final String EXTRA_VIDEO_COURSE_BEAN = "video_course_bean";
    private static final String EXTRA_CURRENT_POSITION = "position";
    /**
     * Pixel size of the decoded video, kept current by the video size listener registered in
     * initListener; both stay -1 until the first size report.
     */
    private int currentWidth = -1;
    private int currentHeight = -1;
    /**
     * Kept so that setAllFragments, which runs much later from onBindUISuccess, can tell a
     * recreated activity whose fragments were restored by the FragmentManager from a fresh start.
     */
    private Bundle savedInstanceState;
    private boolean isLockScreen = true;
    /**
     * Rate the user chose on the control view; onPlayRate passes changes on to the record socket,
     * while lesson switches reset it to 1.0.
     */
    private float currentPlayRate = 1.0f;
    private int courseID = -1, lessonID = -1;
    /**
     * Set by the play-check callbacks; buildMediaSource reads it to open the URI through the
     * general data source factory, which also handles local files, instead of the HTTP-only one.
     */
    private boolean isLocal;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    private AudioManager audioManager = null;
    /**
     * Records which of the two resize methods ran last; controllBar, onKeyDown, onResume and the
     * pause-back button branch on it.
     */
    private boolean isPortrait = true;
    /**
     * True when the course reports is_dist == 1; it decides whether sharing goes through the
     * digest share view with a fetched URL or through the plain share dialog.
     */
    private boolean isDigest = false;
    private JulyShareDialog julyShareDialog;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    private Share share;
    private DigistShareView digistShareView;
    private VideoCourseEntity videoCourseEntity;
    private VideoCatalogFragment catalogFragment;
    private AnswerQuestionFragment questionFragment;
    /**
     * Index into videoCourseEntity.getLessons() of the lesson on screen; nearly every callback
     * reads the current lesson through it, so it must stay inside that list.
     */
    private int currentSelectPosition;
    @BindView(R.id.loadingView)
    TextView loading;
    private DefaultHttpDataSourceFactory httpDataSourceFactory;
    @BindView(R.id.bg_video)
    ImageView bgVideo;
    @BindView(R.id.study_now)
    TextView study_now;
    @BindView(R.id.study_buy)
    TextView study_buy;
    @BindView(R.id.rl_single_buy)
    RelativeLayout rlSingleBuy;
    @BindView(R.id.buy_all)
    TextView buyAll;
    @BindView(R.id.single_buy)
    TextView singleBuy;
    /**
     * Set by getOrderStatus before it re-requests course data, so the next onBindUISuccess only
     * refreshes the catalogue instead of rebuilding the tabs and restarting playback.
     */
    private boolean isBuyRefresh = false;
    /**
     * Gates the AI-test share prompt at the end of a lesson: set on permission success and after a
     * seek, cleared once getAiShareData shows the punch dialog, so the prompt appears once per
     * played lesson.
     */
    private boolean isAgainShow;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Type code of the last single-purchase dialog shown by getOrderStatus; onClickRight switches
     * on it, where 40 starts the group flow and 49 opens the course details.
     */
    private int singleDialogType;
    private SingleGroupDialog groupDialog;
    private PunchDialog punchDialog;
    private AiShareData aiShareData;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_pause_bg)
    RelativeLayout rlPauseBg;
    @BindView(R.id.pause_back)
    ImageView pauseBack;
    @BindView(R.id.pause_start_play)
    ImageView pauseStartPlay;
    /**
     * Set when the course reports is_aist. AI-test courses switch the socket to type 2, hold back
     * practices that are not yet open, and show a share prompt instead of moving to the next
     * lesson.
     */
    private boolean isAiTest;
    @BindView(R.id.rl_practice_unstart)
    RelativeLayout rlPracticeUnstart;
    @BindView(R.id.practice_name)
    TextView practiceName;
    @BindView(R.id.practice_start_time)
    TextView practiceStartTime;
    @BindView(R.id.practice_pause_back)
    ImageView practicePauseBack;
    /**
     * Set by event 35; onResume then re-requests the course data, and onBindUISuccess refreshes
     * the catalogue once and clears the flag.
     */
    private boolean isAiTestEnd;
    /**
     * True from a practice click until the next onResume, so a permission success arriving in
     * between prepares the stream without starting it.
     */
    private boolean isPractice;
    private InitiateQuesDialog initiateQuesDialog;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory localDataSourceFactory;
    private VideoPlayPresenter presenter;
    @BindView(R.id.box_video)
    FrameLayout boxVideo;
    @BindView(R.id.control_bar_tool)
    LinearLayout controlBarTool;
    /**
     * Armed on each STATE_READY and consumed by the first STATE_ENDED, so one finished lesson
     * moves to the next one at most once even if ENDED is reported again.
     */
    private boolean isCanPlayEnd;
    /**
     * Values written in this class are 3 after a WiFi continue, 4 for mobile data and 5 for no
     * network, with 3 or 4 on the WiFi bind path; lastNetType keeps the previous value, and
     * handleEvent also overwrites it with the raw event code.
     */
    private int currentNetType;
    private int lastNetType;
    private ConnectivityManager connectivityManager;
    /**
     * Set on READY; until then a loss of network only shows the offline dialog, because there is
     * no position or progress yet to snapshot.
     */
    private boolean isFirstPlaySuccess;
    /**
     * Duration in milliseconds read at STATE_READY; the swipe seek bounds its target by it and
     * unitLength is derived from it.
     */
    private long totalTime;
    /**
     * Duration per pixel of the seek width, which is the screen width minus 120; the READY handler
     * shows the worked numbers.
     */
    private long unitLength;
    private DefaultLoadControl defaultLoadControl;
    /**
     * Last tab picked in the sliding tab layout; onResume selects it again so the user comes back
     * to the same tab.
     */
    private int selectTabPosition;
    /**
     * Epoch second at which the network was lost; 0 means no offline span is pending.
     * replaceStudyProgress and onDestroy turn it into a number of seconds.
     */
    private int noNetStartTime;
    /**
     * True from going offline until the network returns; it means the offline span still has to be
     * sent to the socket or saved on destroy.
     */
    private boolean isNeedReplaceStudyProgress;
    private boolean isHasNoNet;
    /**
     * Snapshot taken when the network drops (course ids, lesson id, position in seconds and rate),
     * so replaceStudyProgress reports the span against the lesson that was playing, even if the
     * user has switched lessons since.
     */
    private int noNetCourseId;
    private int noNetVCourseId;
    private int noNetVideoId;
    private int noNetPosition;
    private float noNetRate;
    /**
     * Set by every network-change handler; together with isOnPause it makes onResume check mobile
     * data again instead of simply resuming.
     */
    private boolean isResumeNetToPlay;
    private int netType = 1; //1: wifi   2: 流量  3: 断网
    /**
     * Set in onPause; it keeps onNetWorkChange2Continue from restoring the buffer bounds while the
     * screen is in the background.
     */
    private boolean isOnPause;
    /**
     * Playback position in whole seconds, saved in onPause; the onResume2 handlers seek back to it
     * when it is above 0, and stopping the seek bar clears it.
     */
    private int lastCurrentPosition;
    /**
     * Both dialogs are built the first time they are needed and then reused; each show is guarded
     * by isShowing so that repeated callbacks do not stack them.
     */
    private AlertDialog noNetDialog;
    private AlertDialog mobilePauseDialog;
    private VideoPushRecordSocket2 recordSocket2;
    /**
     * Course id taken from the course's course_id_1. The socket, question submissions, share
     * lookups and course detail links use it, while courseID comes from onInitUISuccess and drives
     * requestData.
     */
    int readCourseID;
    /**
     * Cleared when the permission check fails; onResume then runs the lesson selection again
     * instead of resuming a player that has nothing authorised to play.
     */
    boolean isAuth = true;
    /**
     * True while the user has paused by hand, so onResume leaves the player paused.
     */
    private boolean isClickPause = false;
    /**
     * Local paths picked for a new question, kept with its title and description until every OSS
     * upload has reported success; uploadedNum counts those successes.
     */
    private List<String> uploadFileList;
    private String quesTitle;
    private String quesDescription;
    private int uploadedNum;
    private IntentFilter netWorkReceiverIntentFilter;
    private NetworkInfoReceiver networkInfoReceiver;
    /**
     * Message codes for MyHandler: UPDATE_TIME repeats every 5000 ms to store the played position,
     * and CHECK_PLAY_POSITION carries a socket position in seconds to seek to.
     */
    private static final int UPDATE_TIME = 1007;
    private static final int CHECK_PLAY_POSITION = 1015;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; it
     * holds the activity only weakly.
     */
    private MyHandler myHandler = new MyHandler(this);
    private StudyRecordEntity.RecordBean studyRecordBean;
    /**
     * Payment mode passed to the sign-up screen as isGroupPay; the single-episode buy button sets
     * it to 4.
     */
    private int payWay;
    @BindView(R.id.tv_play_fast)
    TextView tvPlayFast;
    @BindView(R.id.digest_flag)
    TextView digest_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for setAllFragments, which runs only once the course data has been bound.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen awake for as long as the activity is visible, not only while a video
        // plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The custom load control reports buffer ends through playerBufferEnd, and its min/max
        // bounds are the switch the network handlers use to hold or release loading, so it is
        // wired before the player is built on it.
        defaultLoadControl = new DefaultLoadControl();
        defaultLoadControl.setCallback(this);

        // One player serves every lesson on this screen; lessons are switched by preparing a new
        // media source on it, and onDestroy releases it.
        player = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this), new DefaultTrackSelector(), defaultLoadControl);
        // The general factory serves downloaded lessons and the HTTP factory serves streams;
        // buildMediaSource chooses between them for each source.
        localDataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
        httpDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer-codelab");
        videoview.setOnSingleOperationClickListener(this);
        videoview.setOrientationChangeListener(this);
        videoview.setOnSeekBarChangeListener(this);

        // The connectivity receiver is registered only between onStart and onStop.
        netWorkReceiverIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkInfoReceiver = new NetworkInfoReceiver();
        // initUI starts the chain with the launching intent and any saved state; the result comes
        // back through onInitUISuccess or onInitUIError.
        presenter = new VideoPlayPresenter(this, this);
        presenter.initUI(getIntent(), savedInstanceState);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Retry runs initialisation again from the intent alone, ignoring any saved state.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                loadingLayout.showLoading();
                presenter.initUI(getIntent(), null);
            }
        });

        // Only the selected index is recorded here; onResume restores it.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Stores the video's pixel size, which resizeVideo2Landscape reads.
        player.getVideoComponent().addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                currentHeight = height;
                currentWidth = width;
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });

        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                Log.e("playlog","playbackState: "+playbackState);
                // On READY this arms the move to the next lesson, counts the socket schedule,
                // reads the duration and fits the layout to the requested orientation; other
                // requested orientations keep the current layout.
                if (playbackState == Player.STATE_READY) {
                    isCanPlayEnd = true;
                    loading.setVisibility(View.VISIBLE);
                    if (recordSocket2 != null) {
                        recordSocket2.countSchedule();
                    }
                    if (player != null) {
                        totalTime = player.getDuration();
                        final int requestedOrientation = getRequestedOrientation();
                        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            resizeVideo2Landscape();
                        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                            resizeVideo2Portrait();
                        }
                    }

                } else if (playbackState == Player.STATE_ENDED) {
                    // On ENDED the tool bar is hidden in portrait, then playback moves on once per
                    // READY. With four lessons, position 3 gives nextPosition 4, which is out of
                    // range, so playback stops; from position 1, lesson 2 is started.
                    final int requestedOrientation = getRequestedOrientation();
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                        controlBarTool.setVisibility(View.INVISIBLE);
                    }
                    if (!isCanPlayEnd) {
                        return;
                    }
                    isCanPlayEnd = false;
                    int nextPosition = currentSelectPosition + 1;
                    if (nextPosition >= videoCourseEntity.getLessons().size()) {
                        return;
                    }
                    if (recordSocket2 != null) {
                        recordSocket2.countSchedule();
                        recordSocket2.onPause();
                    }
                    // AI-test courses do not move to the next lesson; they fetch share data for
                    // the punch dialog, and isAgainShow limits this to once per lesson.
                    if (isAiTest) {
                        if (isAgainShow) {
                            presenter.getAiShareData(readCourseID, lessonID);
                        }
                    } else {
                        // The catalogue highlight is moved before onItemClick, which sets
                        // currentSelectPosition and starts the permission chain for the next
                        // lesson.
                        catalogFragment.setCurrentPlayPosition(videoCourseEntity.getLessons().get(nextPosition).getId());
                        onItemClick(videoCourseEntity.getLessons().get(nextPosition), nextPosition);
                    }
                }
                // This second READY check hides the loading text shown above and computes
                // unitLength. With a screen width of 1080 the divisor is 960: a 600000 ms lesson
                // gives 600000 / 960 = 625, while a 500 ms clip, shorter than 960, keeps 500,
                // because the remainder of a smaller number is that number.
                if (playbackState == Player.STATE_READY) {
                    loading.setVisibility(View.GONE);
                    isFirstPlaySuccess = true;
                    if (totalTime > 0) {
                        long totalTime2;
                        if (totalTime < MobileInfo.getScreenWidth() - 120) {
                            totalTime2 = totalTime % (MobileInfo.getScreenWidth() - 120);
                        } else {
                            totalTime2 = totalTime / (MobileInfo.getScreenWidth() - 120);
                        }
                        unitLength = totalTime2;
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                ToastUtils.showShort(error.getLocalizedMessage());
            }
        });
        // Handles swipe-to-seek and tap-to-toggle of the controller on the video surface;
        // returning true consumes every event, so the view's own touch handling does not run.
        videoview.setOnTouchListener(new View.OnTouchListener() {
            private int x, y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //点击的开始位置
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();

                        int movedX = nowX - x;
                        int movedY = nowY - y;

                        // A horizontal drag of more than one pixel seeks only while the pause
                        // overlay is hidden; the record socket is paused during the drag unless
                        // the device is offline.
                        if (Math.abs(movedX) > Math.abs(movedY) && Math.abs(movedX) > 1 && rlPauseBg.getVisibility() == View.GONE) {
                            if (netType != 3) {
                                if (recordSocket2 != null) {
                                    recordSocket2.onPause();
                                }
                            }
                            videoview.onScroll();
                            // Each pixel of horizontal motion since the previous event moves the
                            // target by one second. At 60000 ms a 5-pixel drag right gives 65000
                            // ms and a 5-pixel drag left gives 55000 ms.
                            long currentLength = player.getCurrentPosition() + movedX * 1000;

                            Log.e("playlog", "shoushi move >> lastX: " + nowX + ", unitLength: " + unitLength + ", moveX: " + movedX + ", currentLength: " + currentLength + ", totalTime: " + totalTime + ", playCurrent: " + player.getCurrentPosition());
                            // A target at or past the end is pulled back to 10 ms after the
                            // current position, so a drag cannot seek to the very end.
                            if (currentLength >= totalTime) {
                                currentLength = player.getCurrentPosition() + 10;
                            }
                            if (currentLength <= totalTime) {
                                videoview.getTimeBar().setPosition(currentLength);
                            }

                            tvPlayFast.setVisibility(View.VISIBLE);
                            tvPlayFast.setText(TimeUtils.playFastTime(currentLength, player.getDuration()) + "/" + TimeUtils.playFastTime(player.getDuration(), player.getDuration()));
                            // A negative target, from a leftward drag near the start, still
                            // updates the label but does not seek; changeProgress tells the load
                            // control that a seek is coming.
                            if (currentLength >= 0 && currentLength <= totalTime) {
                                if (defaultLoadControl != null) {
                                    defaultLoadControl.changeProgress();
                                }
                                if (player != null) {
                                    player.seekTo(currentLength);
                                }
                            }
                        }

                        // The anchor moves with each event, so motion is measured between events
                        // and not from the point where the finger went down.
                        x = nowX;
                        y = nowY;
                        break;
                    case MotionEvent.ACTION_UP:
                        int nextX = (int) event.getRawX();
                        int nextY = (int) event.getRawY();
                        int moveX = nextX - x;
                        int moveY = nextY - y;

                        // Resumes the socket counting that was paused during the drag, except
                        // while offline.
                        if (netType != 3) {
                            if (recordSocket2 != null) {
                                recordSocket2.onResume();
                            }
                        }
                        tvPlayFast.setVisibility(View.GONE);

                        // A horizontal release of more than 10 pixels since the last move event
                        // counts as a seek rather than a tap, so the controller is left as it is.
                        if (Math.abs(moveX) > Math.abs(moveY) && Math.abs(moveX) > 10) {
                            //前进和后退不做隐藏处理
                            break;
                        }
                        if (videoview == null || videoview.getController() == null) {
                            break;
                        }
                        if (!videoview.getController().isVisible()) {
                            videoview.showController();
                        } else {
                            videoview.hideController();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @OnClick(R.id.back)
    void onBackClick() {
        // Event code 6 is posted here, on the back key, and in onDestroy when a socket exists.
        EventBus.getDefault().post(new Event<>(6, null));
        finish();
    }

    @OnClick(R.id.study_now)
    void onCenterStartClick() {
        //点击播放的时候才去检查权限
        if (videoCourseEntity != null) {
            // Starting point of the play chain for the current lesson; the WiFi bind path, the
            // confirm button of the mobile-data dialog and several purchase results also call it.
            presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A live lesson pauses playback and opens the live room through RedirectUrlHelper on every
        // click; for other lessons a click on the already selected one is ignored.
        if (videoCourseEntity.getLessons().get(position).getIs_live() == 1) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            LivingEntity livingEntity = new LivingEntity();
            livingEntity.setRoom_id(videoCourseEntity.getLessons().get(position).getLive_room_id());
            livingEntity.setLive_start_time(videoCourseEntity.getLessons().get(position).getLive_time() + "");
            List<LivingEntity> list = new ArrayList<>();
            list.add(livingEntity);
            RedirectUrlHelper.getLivingDetail(livingEntity, this, list, 0);
        } else {
            if (currentSelectPosition == position) {
                return;
            }
            currentSelectPosition = position;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        // Each switch starts at normal speed; the file name and lessonID are updated for live and
        // recorded lessons alike.
        currentPlayRate = 1.0f;

        if (videoCourseEntity != null) {
            videoview.setFileName(videoCourseEntity.getLessons().get(position).getName());
            lessonID = videoCourseEntity.getLessons().get(position).getId();
        }

        //如果是直播 则不去检查权限 直接拉起直播的页面
        if (videoCourseEntity.getLessons().get(position).getIs_live() != 1) {
            //根据课程id去检查权限【后台会重新获取播放地址】
            if (videoCourseEntity != null) {
                presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);
            }
        }
    }

    @Override
    public void onInitUISuccess(int position, StudyRecordEntity.RecordBean studyRecordBean, int courseID, int lessonID,
                                boolean isLockScreen, float currentPlayRate) {
        this.studyRecordBean = studyRecordBean;
        this.courseID = courseID;
        this.lessonID = lessonID;
        this.currentPlayRate = currentPlayRate;
        this.isLockScreen = isLockScreen;
        // A course id of 0 or less (the field starts at -1) means nothing can be loaded, so the
        // error view with its retry button is shown.
        if (courseID <= 0) {
            loadingLayout.showView(LoadingLayout.ViewType.ERROR);
            return;
        }
        presenter.requestData(courseID);
    }

    @Override
    public void onInitUIError(String reason) {
        ToastUtils.showShort(reason);
        loadingLayout.showView(LoadingLayout.ViewType.ERROR);
    }

    @Override
    public void onRequestDataSuccess(VideoCourseEntity videoCourseEntity) {
        this.videoCourseEntity = videoCourseEntity;
        readCourseID = videoCourseEntity.getCourse().getCourse_id_1();
        toolbarTitle.setText(this.videoCourseEntity != null &&
                this.videoCourseEntity.getCourse() != null ?
                this.videoCourseEntity.getCourse().getCourse_title() : "");

        // The socket is created once per activity with the first ids and reused when the data is
        // reloaded after a purchase or at the end of an AI test; its lesson and course ids are
        // updated on each permission success.
        if (recordSocket2 == null) {
            recordSocket2 = new VideoPushRecordSocket2(courseID, readCourseID, lessonID);
        }
        recordSocket2.setPlayer(player);
        // Type 2 is set only for AI-test courses; setPlayer and setCallback both run before start.
        if (videoCourseEntity.getCourse().isIs_aist()) {
            isAiTest = true;
            recordSocket2.setCType(2);
        }
        recordSocket2.setCallback(this);
        recordSocket2.start();
        presenter.bindUI(this.videoCourseEntity, studyRecordBean, lessonID);
    }

    @Override
    public void onRequestDataError(String reason) {
        ToastUtils.showShort(reason);
        loadingLayout.showView(LoadingLayout.ViewType.ERROR);
    }

    //不要在前面做这件事，setAdapter之前都实例化一次
    public void setAllFragments() {
        // After recreation the FragmentManager has already restored the tab fragments, so they are
        // found by type and reused instead of being added again; any still missing are built for
        // the current lesson, which needs videoCourseEntity and currentSelectPosition to be set
        // first.
        if (savedInstanceState != null) {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            if (list != null) {
                for (Fragment fragment : list) {
                    if (fragment instanceof AnswerQuestionFragment) {
                        questionFragment = (AnswerQuestionFragment) fragment;
                    } else if (fragment instanceof VideoCatalogFragment) {
                        catalogFragment = (VideoCatalogFragment) fragment;
                    }
                }
            }
        }

        if (questionFragment == null) {
            questionFragment = AnswerQuestionFragment.newInstance(readCourseID, courseID, videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        }
        if (catalogFragment == null) {
            catalogFragment = VideoCatalogFragment.newInstance(courseID, videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        }
    }

    @Override
    public void onBindUISuccess(int position, long studyTime) {
        // An empty lesson list cannot be played, so a back dialog that outside touches cannot
        // dismiss is shown and nothing else is bound.
        if (videoCourseEntity.getLessons().size() == 0) {
            loadingLayout.showContent();
            new BackDialog(this).build().setOutsideTouchEnabled(false)
                    .show();
            return;
        }
        // After a purchase only the catalogue reloads, and the running tabs and player stay as
        // they are.
        if (isBuyRefresh && catalogFragment != null) {
            catalogFragment.onRefreshData();
            isBuyRefresh = false;
            return;
        }
        currentSelectPosition = position;//播放的是第几个视频
        lessonID = videoCourseEntity.getLessons().get(position).getId();//播放的视频课的id
        isDigest = videoCourseEntity.getCourse().getIs_dist() == 1;
        // The button shows the lesson size followed by a word for mobile data; it is the prompt to
        // start on mobile, while on WiFi the loading text is shown instead.
        study_now.setText(videoCourseEntity.getLessons().get(position).getSize() + "流量");
        videoview.setFileName(videoCourseEntity.getLessons().get(position).getName());

        if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_WIFI) {
            loading.setVisibility(View.VISIBLE);
            study_now.setVisibility(View.GONE);
        } else if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_MOBILE) {
            loading.setVisibility(View.GONE);
            study_now.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.loadFromNet(this, "https://www.courses.example/Public/Image/" + videoCourseEntity.getLessons().get(position).getThumb_img(), bgVideo);
        // Share content is cleared and filled again on every bind. Digest courses get a
        // placeholder URL, which getDigstUrlSuccess replaces before the digest view is shown;
        // other courses share the course's share_url.
        shareContentEntity.clear();
        if (isDigest) {
            digest_flag.setVisibility(View.VISIBLE);
            shareContentEntity.setTitle(videoCourseEntity.getCourse().getCourse_title());
            shareContentEntity.setDescription(videoCourseEntity.getCourse().getSimpledescription());
            shareContentEntity.setShareImage(videoCourseEntity.getCourse().getImage_name());
            shareContentEntity.setShareUrl("iiiiiiiiiiii");
            digistShareView = new DigistShareView(this, R.style.ShareDialog, this, readCourseID, videoCourseEntity.getCourse().getDist_amount());
            digistShareView.setOnItemClickCallback(this);
            digistShareView.setShareContentEntity(shareContentEntity);
        } else {
            digest_flag.setVisibility(View.GONE);
            shareContentEntity.setTitle(videoCourseEntity.getCourse().getCourse_title());
            shareContentEntity.setDescription(videoCourseEntity.getCourse().getSimpledescription());
            shareContentEntity.setShareImage(videoCourseEntity.getCourse().getImage_name());
            shareContentEntity.setShareUrl(videoCourseEntity.getCourse().getShare_url());
            julyShareDialog = new JulyShareDialog(this, R.style.ShareDialog, this);
            julyShareDialog.setOnItemClickCallback(this);
            julyShareDialog.setShareContentEntity(shareContentEntity);
        }
        // For AI-test courses currentSelectPosition is set again to the index, found by id, of the
        // lesson that bind chose.
        if (isAiTest) {
            int currentPlayVId = videoCourseEntity.getLessons().get(position).getId();
            int practiceCount = 0;
            for (int i = 0; i < videoCourseEntity.getLessons().size(); i++) {
                if (videoCourseEntity.getLessons().get(i).getPractice() != null && videoCourseEntity.getLessons().get(i).getPractice().qid != 0) {
                    practiceCount++;
                }
                if (currentPlayVId == videoCourseEntity.getLessons().get(i).getId()) {
                    if (i == 0) {
                        currentSelectPosition = 0;
                        setAllFragments();
                        break;
                    } else {
                        // currentSelectPosition indexes the lessons (a practice sits in its
                        // lesson's catalogue row, not in a row of its own), so lesson i is i. If
                        // no lesson id matches, setAllFragments is not called here.
                        currentSelectPosition = i;
                        setAllFragments();
                        break;
                    }
                }
            }
        } else {
            setAllFragments();
        }
        // The question tab comes first and the catalogue second, matching the title array; the
        // offscreen limit keeps both fragments alive when the user switches tabs.
        List<Fragment> list = new ArrayList<>();

        list.add(questionFragment);
        list.add(catalogFragment);

        viewpager.setAdapter(new VideoPlayTabAdapter(getSupportFragmentManager(),
                list, getResources().
                getStringArray(R.array.tab_videoplay)));
        viewpager.setOffscreenPageLimit(list.size());
        tab.setViewPager(viewpager);

        // The launching intent's POSITION extra picks the opening tab, 0 when it is absent.
        int position1 = getIntent().getIntExtra(POSITION, 0);
        viewpager.setCurrentItem(position1, false);
        if (isAiTestEnd && isAiTest) {
            if (catalogFragment != null) {
                catalogFragment.onRefreshData();
            }
            isAiTestEnd = false;
        }
        loadingLayout.showView(LoadingLayout.ViewType.CONTENT);

        // Catalogue clicks reach onCatalogItemClick, onItemClickPractice and the means callbacks.
        catalogFragment.setOnClickListener(this);

        // Playback starts on its own only on WiFi, and AI-test practices that are not open yet
        // show their name and start time instead. currentNetType ends at 3 for AI-test practice
        // lessons and at 4 otherwise. On mobile data nothing starts until the user taps the
        // traffic button.
        if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_WIFI) {
            currentNetType = 3;
            lastNetType = currentNetType;
            if (isAiTest && videoCourseEntity.getLessons().get(currentSelectPosition).getPractice() != null) {
                if (!videoCourseEntity.getLessons().get(currentSelectPosition).getPractice().is_open) {
                    loading.setVisibility(View.GONE);
                    rlPracticeUnstart.setVisibility(View.VISIBLE);
                    practiceName.setText(videoCourseEntity.getLessons().get(currentSelectPosition).getCourse_tile());
                    practiceStartTime.setText(videoCourseEntity.getLessons().get(currentSelectPosition).getAist_start_time());
                } else {
                    onCenterStartClick();
                }
            } else {
                currentNetType = 4;
                lastNetType = currentNetType;

                onCenterStartClick();
            }
        }
    }

    @Override
    public void onCheckPlayOffline(boolean isLocal) {
        // Shows the no-network dialog, one at a time and only for lessons with video_auth 1. The
        // settings button opens the system settings and the later button puts the control view in
        // its paused look.
        this.isLocal = isLocal;
        if (noNetDialog == null) {
            noNetDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                    .setTitle("您的设备没有连接到网络，请检查网络设置")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoview.changeButtonPause();
                            dialog.dismiss();
                        }
                    }).create();
        }

        if (!noNetDialog.isShowing() && videoCourseEntity.getLessons().get(currentSelectPosition).getVideo_auth() == 1) {
            player.setPlayWhenReady(false);
            noNetDialog.show();
        }
    }

    @Override
    public void onCheckPlayWithMobileNet(boolean isLocal) {
        // Mobile-data and normal starts both go straight to startPlay; the question about data use
        // is handled through the buffer bounds and playerBufferEnd, not here.
        this.isLocal = isLocal;
        presenter.startPlay(videoCourseEntity, currentSelectPosition);
    }

    @Override
    public void onCheckPlay2Start(boolean isLocal) {
        this.isLocal = isLocal;
        presenter.startPlay(videoCourseEntity, currentSelectPosition);
    }

    private void replaceStudyProgress() {
        // Sends the offline span in seconds to the socket with the snapshot ids, then clears the
        // start time. The first test holds whenever the start is positive. Lost at second 1000 and
        // back at 1060, it reports 60 seconds.
        int noNetEndTime = (int) (System.currentTimeMillis() / 1000);
        if (noNetEndTime - noNetStartTime < noNetEndTime && noNetStartTime != 0) {
            recordSocket2.replacementProgress(noNetEndTime - noNetStartTime, noNetCourseId, noNetVCourseId, noNetVideoId, noNetPosition, noNetRate);
            noNetStartTime = 0;
        }
    }

    @Override
    public void onNetWorkChange2OffLine() {
        // netType becomes 3 only when the system also reports no network.
        if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_NONE) {
            netType = 3;
            isHasNoNet = true;
        }
        if (!isFirstPlaySuccess) {
            onCheckPlayOffline(false);
            return;
        }
        // Takes the snapshot for replaceStudyProgress, then pauses and counts the socket and drops
        // both buffer bounds to 0, which stops loading and arms the dialogs in playerBufferEnd.
        if (currentNetType != 5) {
            lastNetType = currentNetType;
            currentNetType = 5;
        }
        noNetStartTime = (int) (System.currentTimeMillis() / 1000);
        isNeedReplaceStudyProgress = true;
        noNetVideoId = videoCourseEntity.getLessons().get(currentSelectPosition).getId();
        noNetCourseId = readCourseID;
        noNetVCourseId = videoCourseEntity.getCourse().getCourse_id();
        noNetRate = currentPlayRate;
        // Position kept in whole seconds: 125400 ms gives 125.
        noNetPosition = (int) player.getCurrentPosition() / 1000;
        isResumeNetToPlay = true;
        recordSocket2.onPause();
        recordSocket2.countSchedule();
        defaultLoadControl.setBuffering(false);
        defaultLoadControl.setMaxBufferUs(0);
        defaultLoadControl.setMinBufferUs(0);
    }

    @Override
    public void onNetWorkChange2Pause() {
        // On a switch to mobile data the socket reconnects, any offline span is sent, and loading
        // is throttled to zero so the next buffer end asks before using traffic.
        if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_MOBILE) {
            netType = 2;//代表不是wifi显示的弹窗信息不一样
        }
        recordSocket2.onReconnect();
        if (currentNetType != 4) {
            lastNetType = currentNetType;
            currentNetType = 4;
        }

        if (isNeedReplaceStudyProgress) {
            replaceStudyProgress();
        }
        isNeedReplaceStudyProgress = false;
        isResumeNetToPlay = true;
        recordSocket2.onPause();
        recordSocket2.countSchedule();
        //这时候手机网络不好的情况下卡慢加载  需要重置defaultLoadControl的重新缓冲播放时间
        defaultLoadControl.setBuffering(false);
        defaultLoadControl.setMaxBufferUs(0);
        defaultLoadControl.setMinBufferUs(0);
    }

    /**
     * 这里需要触发的操作是 只有用流量 不是waifi 会播放
     */
    @Override
    public void playerBufferEnd() {
        // Moved onto the UI thread because it touches the player and the dialogs. It acts only
        // when the bounds are zero, the lesson needs authorisation, the network is not WiFi and
        // the source is not local; then it pauses and shows the no-network dialog for netType 3 or
        // the data-use dialog for netType 2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (defaultLoadControl.getMinBufferUs() == 0) {
                    if (videoCourseEntity.getLessons().get(currentSelectPosition).getVideo_auth() != 0) {
                        if (SystemUtils.getNetWorkType(connectivityManager) != SystemUtils.NETWORK_WIFI && !isLocal) {
                            player.setPlayWhenReady(false);
                            if (netType == 3) {
                                if (noNetDialog == null) {
                                    noNetDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                                            .setTitle("您的设备没有连接到网络，请检查网络设置")
                                            .setCancelable(false)
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    videoview.changeButtonPause();
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                }
                                if (!noNetDialog.isShowing()) {
                                    recordSocket2.onPause();
                                    noNetDialog.show();
                                }
                            } else if (netType == 2) {
                                if (mobilePauseDialog == null) {
                                    mobilePauseDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                                            .setTitle("继续观看需要耗费流量，是否继续观看？")
                                            .setCancelable(false)
                                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Continue restores the normal bounds, 15000000
                                                    // minimum and 50000000 maximum, and runs the play
                                                    // chain again for the current lesson.
                                                    defaultLoadControl.setMaxBufferUs(50000000);
                                                    defaultLoadControl.setMinBufferUs(15000000);
                                                    onCenterStartClick();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    videoview.changeButtonPause();
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                }
                                if (!mobilePauseDialog.isShowing()) {
                                    recordSocket2.onPause();
                                    // Only one network dialog is visible at a time; the data
                                    // prompt replaces the offline one.
                                    if (noNetDialog != null && noNetDialog.isShowing()) {
                                        noNetDialog.dismiss();
                                    }
                                    mobilePauseDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNetWorkChange2Continue() {
        // Back on WiFi: netType becomes 1, the buffer bounds are restored unless the screen is in
        // the background, and any offline span is sent.
        isResumeNetToPlay = true;
        recordSocket2.onReconnect();
        if (currentNetType != 3) {
            lastNetType = currentNetType;
            currentNetType = 3;
        }
        netType = 1;
        if (!isOnPause) {
            defaultLoadControl.setMaxBufferUs(50000000);
            defaultLoadControl.setMinBufferUs(15000000);
        }

        if (isNeedReplaceStudyProgress) {
            replaceStudyProgress();
        }
        isNeedReplaceStudyProgress = false;
    }

    @Override
    public void onResume2Continue() {
        // lastCurrentPosition is in seconds, so it is converted to milliseconds; unlike
        // onResume2Mobile this keeps the saved value.
        if (lastCurrentPosition > 0) {
            player.seekTo(lastCurrentPosition * 1000);
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public void onResume2Mobile() {
        if (lastCurrentPosition > 0) {
            player.seekTo(lastCurrentPosition * 1000);
        }
        player.setPlayWhenReady(true);
        lastCurrentPosition = 0;
    }

    @Override
    public void onResume2Offline() {
        // Same lazily built no-network dialog as the other offline paths, shown only for lessons
        // with video_auth 1.
        if (noNetDialog == null) {
            noNetDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                    .setTitle("您的设备没有连接到网络，请检查网络设置")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("稍后设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoview.changeButtonPause();
                            dialog.dismiss();
                        }
                    }).create();
        }

        if (!noNetDialog.isShowing() && videoCourseEntity.getLessons().get(currentSelectPosition).getVideo_auth() == 1) {
            player.setPlayWhenReady(false);
            noNetDialog.show();
        }
    }

    @Override
    public void onSingleOperationClick(View view) {
        switch (view.getId()) {
            case R.id.mediacontroller_sound:
                // ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the
                // volume.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case R.id.mediacontroller_full_screen:
                break;
            case R.id.mediacontroller_top_back:
                // The top back button finishes the screen in portrait and only rotates back to
                // portrait from landscape.
                final int requestedOrientation = getRequestedOrientation();
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    finish();
                } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    @Override
    public void onPauseOrResumeClick(boolean isPause) {
        if (!isPause) {
            isClickPause = false;
            videoview.setOutsidePause(false);
            rlPauseBg.setVisibility(View.GONE);

            // Resuming while throttled on mobile data for an authorised lesson asks before using
            // traffic; otherwise the presenter resumes and the socket counts again.
            if (defaultLoadControl.getMinBufferUs() == 0
                    && SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_MOBILE
                    && videoCourseEntity.getLessons().get(currentSelectPosition).getVideo_auth() == 1) {

                if (mobilePauseDialog == null) {
                    mobilePauseDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                            .setTitle("继续观看需要耗费流量，是否继续观看？")
                            .setCancelable(false)
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    defaultLoadControl.setMaxBufferUs(50000000);
                                    defaultLoadControl.setMinBufferUs(15000000);
                                    onCenterStartClick();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    player.setPlayWhenReady(false);
                                    videoview.changeButtonPause();
                                    dialog.dismiss();
                                }
                            }).create();
                }

                if (!mobilePauseDialog.isShowing()) {
                    if (noNetDialog != null && noNetDialog.isShowing()) {
                        noNetDialog.dismiss();
                    }
                    mobilePauseDialog.show();
                }
            } else {
                presenter.onResumeClick(connectivityManager, videoCourseEntity, currentSelectPosition);
                recordSocket2.onResume();
            }
        } else {
            // isClickPause keeps onResume from restarting playback; while the overlay is visible
            // the touch listener does not seek.
            isClickPause = true;
            player.setPlayWhenReady(false);
            recordSocket2.onPause();
            videoview.setOutsidePause(true);
            rlPauseBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void controllBar(boolean ishow) {
        //控制播放条显示或者不显示
        if (isPortrait) {
            // In landscape the request is ignored, so the tool bar stays hidden there.
            if (ishow) {
                controlBarTool.setVisibility(View.VISIBLE);
            } else {
                controlBarTool.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayRate(float playRate) {
        if (currentPlayRate != playRate) {//如果速率不一样才去更新
            // Pausing and resuming the socket closes the span counted at the old rate, and the
            // load control is told through onReleased.
            recordSocket2.setRate(playRate);
            recordSocket2.onPause();
            recordSocket2.onResume();
            if (defaultLoadControl != null) {
                defaultLoadControl.onReleased();
            }

        }
        currentPlayRate = playRate;
    }

    @Override
    public void onLockStatusChange(boolean isLock) {
        isLockScreen = isLock;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            controlBarTool.setVisibility(View.VISIBLE);//竖屏显示
            resizeVideo2Portrait();
        } else {
            controlBarTool.setVisibility(View.GONE);//横屏不显示
            resizeVideo2Landscape();
        }

        // Same unitLength formula as in the READY handler, computed again because the screen width
        // changes with orientation.
        if (totalTime > 0) {
            long totalTime2;
            if (totalTime < MobileInfo.getScreenWidth() - 120) {
                totalTime2 = totalTime % (MobileInfo.getScreenWidth() - 120);
            } else {
                totalTime2 = totalTime / (MobileInfo.getScreenWidth() - 120);
            }
            unitLength = totalTime2;
        }
        showOrHideStatusBar(newConfig.orientation);
    }

    /**
     * 竖屏的适配
     */
    private void resizeVideo2Portrait() {
        isPortrait = true;
        final int width = MobileInfo.getScreenWidth();
        // The portrait box is full width with a 3:2 ratio, so a 1080-pixel-wide screen gives 1080
        // x 720.
        final int videoHeight = MobileInfo.getScreenWidth() * 2 / 3;
        final int videoWidth = MobileInfo.getScreenWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boxVideo.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = videoHeight;
        boxVideo.setLayoutParams(layoutParams);

        final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoview.getLayoutParams();
        layoutParams2.height = videoHeight;
        layoutParams2.width = videoWidth;
        videoview.setLayoutParams(layoutParams2);

        if (videoview.getControllerLayout() != null) {
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams)
                    videoview.getControllerLayout().getLayoutParams();
            layoutParams3.height = videoHeight;
            layoutParams3.width = videoWidth;
            videoview.setLayoutParams(layoutParams3);
        }
    }

    /**
     * 横屏的适配
     */
    private void resizeVideo2Landscape() {
        isPortrait = false;
        final int screenHeight = MobileInfo.getScreenHeight();
        final int screenWidth = MobileInfo.getScreenWidth();
        final int videoHeight = MobileInfo.getScreenHeight();

        if (currentWidth * videoHeight / currentHeight > screenWidth) {
            final int height1 = currentHeight * screenWidth / currentWidth;
        }

        // The box, the player view and its controller all take the full screen size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boxVideo.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        boxVideo.setLayoutParams(layoutParams);

        final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoview.getLayoutParams();
        layoutParams2.height = screenHeight;
        layoutParams2.width = screenWidth;
        videoview.setLayoutParams(layoutParams2);

        if (videoview.getControllerLayout() != null) {
            final FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams)
                    videoview.getControllerLayout().getLayoutParams();
            layoutParams3.height = screenHeight;
            layoutParams3.width = screenWidth;
            videoview.setLayoutParams(layoutParams3);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in landscape only returns the activity and the player view to portrait and
            // consumes the key.
            if (!isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoview.rotateTo(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            EventBus.getDefault().post(new Event<>(6, null));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showOrHideStatusBar(int orientation) {
        // Portrait clears full screen and forces the status bar to show; landscape does the
        // reverse. Each side clears the other flag first so both are never set together.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private synchronized void updatePosition(long currentPosition) {
        // Skipped while an ad plays or before a lesson id is known (-1).
        if (videoview == null || player.isPlayingAd() || lessonID == -1) {
            return;
        }
        // Positions within the last 10 ms are not stored. Logged-out users are written under id
        // -1. The row keeps whole seconds, as updateOrmlite writes it.
        if (currentPosition < player.getDuration() - 10) {
            final int userID = MyTokenKeeper.isLogin() ? MyTokenKeeper.getUserInfoBean().getData().getUid() : -1;
            OrmliteLessonDao.getInstances().updatePlayedPosition(userID, lessonID, currentPosition / 1000);
        }
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // Every event handled here is treated as a network change: its code is stored as
        // lastNetType and passed to the presenter with the current lesson.
        lastNetType = event.getCode();
        if (presenter != null) {
            presenter.onNetworkChange(event.getCode(), videoCourseEntity, currentSelectPosition);
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // Code 41 opens sharing, 40 opens the download dialog or a login prompt, and 35 marks the
        // end of an AI test for onResume.
        switch (event.getCode()) {
            case 41:
                handleDigst();
                break;
            case 40:
                if (MyTokenKeeper.isLogin()) {
                    new DownloadDialog(this).build(courseID, videoCourseEntity).setOutsideTouchEnabled(false).show();
                } else {
                    Snackbar.make(ll_bottom, "请先登录", Snackbar.LENGTH_LONG)
                            .setAction(R.string.snack_action_login,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(TestVideoPlayActivity.this, LoginQuickActivity.class));
                                        }
                                    }).show();
                }
                break;
            case 35:
                isAiTestEnd = true;
                break;
        }
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        // 0 means portrait and 1 landscape; other values are ignored. The sensor variants let the
        // device flip within the chosen orientation, and FLAG_LAYOUT_NO_LIMITS lets the landscape
        // video draw under the system bars.
        if (newOrientation == 0) {
            changeToPortrait();
        } else if (newOrientation == 1) {
            changeToLandscape();
        }
    }

    private void changeToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Window window = getWindow();
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void changeToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Window window = getWindow();
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onSeekBarStopTracking(final int currentPosition) {
        // A seek arms the AI share prompt again, drops the saved pause position so that onResume
        // will not jump back, stores the new position and restarts the socket span.
        isAgainShow = true;
        lastCurrentPosition = 0;
        if (defaultLoadControl != null) {
            defaultLoadControl.changeProgress();
        }
        updatePosition(currentPosition);
        recordSocket2.onPause();
        recordSocket2.onResume();
    }

    @Override
    public void getSocketPosition(int position) {
        // The position is posted to myHandler so that the seek runs on the main thread.
        Message message = Message.obtain();
        message.what = CHECK_PLAY_POSITION;
        message.obj = position;
        myHandler.sendMessage(message);
    }

    public void playSocketPosition(final int position) {
        // Socket positions are in seconds.
        player.seekTo(position * 1000);
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TestVideoPlayActivity> mActivity;

        public MyHandler(TestVideoPlayActivity activity) {
            mActivity = new WeakReference<TestVideoPlayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == UPDATE_TIME) {
                mActivity.get().updateOrmlite();
                // Posts itself again, forming a loop of one update every 5000 ms until onDestroy
                // removes all messages; onCheckPermissionSuccess removes any pending update before
                // starting one, so only one loop runs.
                sendEmptyMessageDelayed(UPDATE_TIME, 5000);
            } else if (msg.what == CHECK_PLAY_POSITION) {
                mActivity.get().playSocketPosition((int) msg.obj);
            }
        }
    }

    @Override
    public String getEventID() {
        return "PlayerDetail";
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_video_play2;
    }

    @Override
    public String getPVKey() {
        return "PV";
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void initiateQues(String title, String description, List<String> selectUrl, List<String> selectUrlOnline) {
        showLoadingDialog();
        uploadedNum = 0;
        uploadFileList = selectUrl;
        quesTitle = title;
        quesDescription = description;
        // Without both lists the question is submitted at once with the online URLs; otherwise the
        // local files go to OSS and onSuccess submits after the last upload. The counter, title
        // and description are reset first, because the same dialog can submit again.
        if (selectUrl == null || selectUrlOnline == null) {
            presenter.submitNewQues(readCourseID,
                    videoCourseEntity.getLessons().get(currentSelectPosition).getId(),
                    title, description, selectUrlOnline);
        } else {
            UploadUtils.getVideoQuesOssKey(TestVideoPlayActivity.this, selectUrl, selectUrlOnline);
        }
    }

    @Override
    public synchronized void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Synchronized because each upload reports on its own callback; the question is submitted
        // when the count reaches the number of local files, for example on the third success of
        // three.
        uploadedNum++;
        if (uploadFileList != null && uploadedNum == uploadFileList.size()) {
            presenter.submitNewQues(readCourseID,
                    videoCourseEntity.getLessons().get(currentSelectPosition).getId(),
                    quesTitle, quesDescription, uploadFileList);
        }
    }

    @Override
    public void
    onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // One failed upload ends the loading state and shows an error toast.
        dismissLoadingDialog();
        ToastUtils.showShort("文件错误");
    }

    private void updateOrmlite() {
        // Called by MyHandler every 5000 ms; the presenter gets the ids, the player and the
        // current lesson.
        if (presenter != null) {
            presenter.updateOrmlite(courseID, lessonID, player, videoCourseEntity.getLessons().get(currentSelectPosition));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so network changes are received only while
        // the screen is visible.
        if (networkInfoReceiver != null) {
            registerReceiver(networkInfoReceiver, netWorkReceiverIntentFilter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The socket also stops counting while the screen is hidden.
        if (networkInfoReceiver != null) {
            unregisterReceiver(networkInfoReceiver);
        }
        if (recordSocket2 != null) {
            recordSocket2.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back after a network change on mobile data with an authorised lesson asks before
        // using traffic. Otherwise an authorised lesson that was not paused by hand plays on, and
        // an unauthorised one runs the lesson selection again.
        if (isOnPause && isResumeNetToPlay) {
            isOnPause = false;
            isResumeNetToPlay = false;
            if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_MOBILE && videoCourseEntity.getLessons().get(currentSelectPosition).getVideo_auth() == 1) {
                if (mobilePauseDialog == null) {
                    mobilePauseDialog = new AlertDialog.Builder(TestVideoPlayActivity.this)
                            .setTitle("继续观看需要耗费流量，是否继续观看？")
                            .setCancelable(false)
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    defaultLoadControl.setMaxBufferUs(50000000);
                                    defaultLoadControl.setMinBufferUs(15000000);
                                    onCenterStartClick();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    videoview.changeButtonPause();
                                    dialog.dismiss();
                                }
                            }).create();
                }
                if (!mobilePauseDialog.isShowing()) {
                    if (noNetDialog != null && noNetDialog.isShowing()) {
                        noNetDialog.dismiss();
                    }
                    mobilePauseDialog.show();
                }
            }
        } else if (isAuth && !isClickPause) {
            player.setPlayWhenReady(true);
        } else if (!isClickPause) {
            handOnItemClick(currentSelectPosition);
        }

        // Reset on every resume: practice mode ends when the user returns, and the layout is
        // fitted again.
        isOnPause = false;
        isPractice = false;
        if (isPortrait) {
            resizeVideo2Portrait();
        } else {
            resizeVideo2Landscape();
        }
        if (isAiTestEnd) {
            presenter.requestData(courseID);
        }
        if (viewpager != null) {
            viewpager.setCurrentItem(selectTabPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved in seconds for the onResume2 handlers.
        isOnPause = true;
        player.setPlayWhenReady(false);
        if (videoview != null) {
            lastCurrentPosition = (int) (player.getCurrentPosition() / 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // A pending offline span is saved under noReplaceStudyProgress before teardown;
        // onCheckPermissionSuccess resets that value to 0 at the next successful start.
        if (isNeedReplaceStudyProgress) {
            int noNetEndTime = (int) (System.currentTimeMillis() / 1000);
            if (noNetEndTime - noNetStartTime < noNetEndTime && noNetStartTime != 0) {
                SPUtils.put("comeJuly", "noReplaceStudyProgress", noNetEndTime - noNetStartTime);
            }
        }
        // The player is released and nulled, then handler messages are removed so that no queued
        // update reaches the released player.
        if (videoview != null) {
            player.release();
            player = null;
            videoview.removeAllViews();
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (recordSocket2 != null) {
            recordSocket2.stop();
            recordSocket2.close();
            EventBus.getDefault().post(new Event<>(6, null));
        }
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the ids, the lock state, the lesson index, the whole course entity as a
        // Parcelable, the rate and the real course id for the restore path.
        outState.putInt(EXTRA_COURSE_ID, courseID);
        outState.putInt(EXTRA_LESSON_ID, lessonID);
        outState.putBoolean(EXTRA_IS_LOCKSCREEN, isLockScreen);
        outState.putInt(EXTRA_CURRENT_POSITION, currentSelectPosition);
        outState.putParcelable(EXTRA_VIDEO_COURSE_BEAN, videoCourseEntity);
        outState.putFloat(EXTRA_PLAY_RATE, currentPlayRate);
        outState.putInt(EXTRA_REAL_COURSE_ID, readCourseID);
    }

    @OnClick({R.id.et_comment, R.id.iv_download, R.id.btn_share})
    public void commentClick(View view) {
        if (view.getId() == R.id.et_comment) {
            if (MyTokenKeeper.isLogin()) {
                // Only a hint that starts with the new-question prefix opens the question dialog;
                // the dialog is built once and reused.
                String hintString = et_comment.getHint().toString();
                if (hintString.startsWith("发起新问题")) {
                    if (initiateQuesDialog == null) {
                        initiateQuesDialog = new InitiateQuesDialog(this, R.style.ReallyInitiateQuesDialog);
                        initiateQuesDialog.setCallBack(this, this);
                    }
                    initiateQuesDialog.show();
                }
            } else {
                Snackbar.make(ll_bottom, "请先登录", Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(TestVideoPlayActivity.this, LoginQuickActivity.class));
                                    }
                                }).show();
            }
        } else if (view.getId() == R.id.iv_download) {
            if (MyTokenKeeper.isLogin()) {
                new DownloadDialog(this).build(courseID, videoCourseEntity).setOutsideTouchEnabled(false).show();
            } else {
                Snackbar.make(ll_bottom, "请先登录", Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(TestVideoPlayActivity.this, LoginQuickActivity.class));
                                    }
                                }).show();
            }
        } else if (view.getId() == R.id.btn_share) {
            handleDigst();
        }
    }

    @Override
    public void onStartPlaySuccess(String streamUrl, VideoCourseEntity.LessonsBean lessonsBean) {
        // Live lessons open the live room; recorded ones need a non-empty stream URL, which goes
        // to the permission check for the current lesson.
        if (lessonsBean.getIs_live() == 1) {//如果是直播
            LivingEntity livingEntity = new LivingEntity();
            livingEntity.setRoom_id(lessonsBean.getLive_room_id());
            livingEntity.setLive_start_time(lessonsBean.getLive_time() + "");
            List<LivingEntity> list = new ArrayList<>();
            list.add(livingEntity);
            RedirectUrlHelper.getLivingDetail(livingEntity, this, list, 0);
        } else if (streamUrl != null && !TextUtils.isEmpty(streamUrl)) {//检查权限
            presenter.checkoutPermission(streamUrl, videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        }
    }

    @Override
    public void onCheckPermissionFailed(int code, String msg) {
        //播放器停止播放 这里有可能没数据也有可能有数据
        player.setPlayWhenReady(false);
        // Shows the buy prompt in place of the thumbnail.
        rl_center.setVisibility(View.VISIBLE);
        study_now.setVisibility(View.GONE);
        study_buy.setVisibility(View.VISIBLE);
        bgVideo.setVisibility(View.GONE);
        isAuth = false;
    }

    @Override
    public void onCheckPermissionSuccess(String streamUrl) {
        isAgainShow = true;
        // Normal buffering is restored before the new source is prepared.
        defaultLoadControl.setMinBufferUs(15000000);
        defaultLoadControl.setMaxBufferUs(50000000);
        if (player.isPlayingAd()) {
            player.setPlayWhenReady(false);
        }

        loading.setVisibility(View.GONE);
        // The socket's ids and rate switch to the new lesson before it resumes.
        recordSocket2.setLessionId(videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        recordSocket2.setV_course_id(videoCourseEntity.getLessons().get(currentSelectPosition).getCourse_id());
        recordSocket2.setCourse_id(readCourseID);
        recordSocket2.setRate(currentPlayRate);
        recordSocket2.onResume();

        bgVideo.setVisibility(View.GONE);
        rl_center.setVisibility(View.GONE);
        rlSingleBuy.setVisibility(View.GONE);

        loading.setVisibility(View.GONE);
        isAuth = true;
        videoview.setPlayer(player);
        videoview.setActivity(this);
        final Uri uri = Uri.parse(streamUrl);
        // The stream URL also serves as the extension hint in buildMediaSource.
        player.prepare(buildMediaSource(uri, streamUrl));
        study_now.setVisibility(View.GONE);
        videoview.resumeRate();
        // Playback speed is set back to 1.0, and resumeRate resets the control view's rate.
        player.setPlaybackParameters(new PlaybackParameters(1.0f));

        if (!isPractice) {
            player.setPlayWhenReady(true);
        }

        questionFragment.setVideoId(videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        catalogFragment.setCurrentPlayPosition(videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        // only one periodic record update may be pending
        myHandler.removeMessages(UPDATE_TIME);
        myHandler.sendEmptyMessage(UPDATE_TIME);
        recordSocket2.recentLearn();
        // A successful start clears any offline span that onDestroy saved.
        if ((int) SPUtils.get("comeJuly", "noReplaceStudyProgress", 0) > 0) {
            SPUtils.put("comeJuly", "noReplaceStudyProgress", 0);
        }
    }

    @Override
    public void getCoursePriceSuccess(String price) {
        rl_center.setVisibility(View.GONE);
        rlSingleBuy.setVisibility(View.VISIBLE);
        // The single price loses a trailing '.00', so '99.00' becomes '99'.
        buyAll.setText("¥" + price + " 购买课程");
        String single_price = videoCourseEntity.getLessons().get(currentSelectPosition).getClass_price();
        //去掉小数点后两位
        if (single_price.contains(".00")) {
            single_price = single_price.replace(".00", "");
        }
        singleBuy.setText("¥" + single_price + " 购买单集");
    }

    @Override
    public void getCoursePriceFail() {
        rl_center.setVisibility(View.GONE);
        rlSingleBuy.setVisibility(View.VISIBLE);
        buyAll.setText("无法获取价格");
        // Same single-price text as on success; only the full-course button shows that the price
        // could not be loaded.
        String single_price = videoCourseEntity.getLessons().get(currentSelectPosition).getClass_price();
        //去掉小数点后两位
        if (single_price.contains(".00")) {
            single_price = single_price.replace(".00", "");
        }
        singleBuy.setText("¥" + single_price + " 购买单集");
    }

    @Override
    public void getOrderStatus(CourseSingleStatus status) {
        if (status != null) {
            // Any status reloads the data in refresh mode, as described for isBuyRefresh.
            isBuyRefresh = true;
            presenter.requestData(courseID);
            SingleDialog singleDialog = new SingleDialog(this, R.style.ScaleDialog);
            //如果去支付后 返回的状态码是201代表有订单已经支付
            if (status.getErrno().equals("201")) {
                onCenterStartClick();
                singleDialogType = 41;
                singleDialog.showDialog(41, status.getMsg(), "");
            } else if ("202".equals(status.getErrno())) {
                onCenterStartClick();
                singleDialogType = 40;
                singleDialog.setSingleDialogListener(this);
                singleDialog.showDialog(40, status.getMsg(), "");
                singleDialog.show();
            } else if ("203".equals(status.getErrno())) {
                // 203 shows first-purchase dialog 49 with the current price, and the lesson
                // thumbnail replaces the buy panels.
                singleDialogType = 49;
                SingleFirstDialog singleFirstDialog = new SingleFirstDialog(this, R.style.ScaleDialog);
                singleFirstDialog.setSingleDialogListener(this);
                singleFirstDialog.showDialog(49, status.getMsg(), String.valueOf(status.getData().getNow_price()));
                rlSingleBuy.setVisibility(View.GONE);
                rl_center.setVisibility(View.GONE);
                bgVideo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadFromNet(this, "https://www.courses.example/Public/Image/" + videoCourseEntity.getLessons().get(currentSelectPosition).getThumb_img(), bgVideo);
            } else if ("200".equals(status.getErrno())) {
                // 200 plays and shows the message as a toast.
                onCenterStartClick();
                ToastUtils.showShort(status.getMsg());
            }
        }
    }

    @Override
    public void onClickLeft() {
        // In an AI-test course this shares the data stored by getAiShareData to a WeChat friend;
        // otherwise it starts the current lesson.
        if (isAiTest) {
            shareContentEntity.setTitle(aiShareData.getTitle());
            shareContentEntity.setDescription(aiShareData.getDesc());
            shareContentEntity.setShareImage(aiShareData.getImage());
            shareContentEntity.setShareUrl(aiShareData.getUrl());
            share = ShareFactory.createShare(this, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
        } else {
            onCenterStartClick();
        }
    }

    @Override
    public void onClickRight() {
        // In an AI-test course this shares to WeChat moments; otherwise it acts on the dialog type
        // stored by getOrderStatus.
        if (isAiTest) {
            shareContentEntity.setTitle(aiShareData.getTitle());
            shareContentEntity.setDescription(aiShareData.getDesc());
            shareContentEntity.setShareImage(aiShareData.getImage());
            shareContentEntity.setShareUrl(aiShareData.getUrl());
            share = ShareFactory.createShare(this, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
        } else {
            switch (singleDialogType) {
                case 40:
                    presenter.singleGroupFlow(courseID);
                    break;
                case 49:
                    //去课程详情页
                    Intent intent = new Intent(this, CourseDetailV33Activity.class);
                    intent.putExtra("course_id", videoCourseEntity.getCourse().getCourse_id_1());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void getOrderEndTimeSuccess(SingleOrderEndTime time) {
        // The dialog is built once and reused, and gets the course title, share URL and image with
        // each end time.
        if (groupDialog == null) {
            groupDialog = new SingleGroupDialog(this, R.style.ScaleDialog);
        }
        groupDialog.setEndTime(time.getEnd_time(), videoCourseEntity.getCourse().getCourse_title(), videoCourseEntity.getCourse().getShare_url(), videoCourseEntity.getCourse().getImage_name(), this);
        groupDialog.showDialog();
    }

    @Override
    public void getGroupStatusSuccess(PddOrderStatus status, String errMsg) {
        // Only pay status 2 or 3 fetches the group order's end time for the end-time dialog.
        if (status != null) {
            if (status.getInfo() != null) {
                if (status.getInfo().getPay_status() == 2 || status.getInfo().getPay_status() == 3) {
                    //拼团中
                    presenter.getEndTime(status.getInfo().getPdd_order_id());
                }
            }
        }
    }

    @Override
    public void getAiShareData(AiShareData data) {
        // Stores the data for onClickLeft and onClickRight, then clears isAgainShow so the prompt
        // waits for the next lesson or seek.
        aiShareData = data;
        if (punchDialog == null) {
            punchDialog = new PunchDialog(this, R.style.ScaleDialog);
        }
        punchDialog.setListener(this);
        punchDialog.setShareData(data);
        punchDialog.show();
        isAgainShow = false;
    }

    @Override
    public void getDataError(String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    public void onItemClick(VideoCourseEntity.LessonsBean lessonsBean, int position) {
        //正常课程 有5中状态
        //正版正常课视频课 正版正常课ai课 公开课视频课 公开课ai课
        //进行细化才能把这5种状态区别开来
        //正版试看课和公开课的区别在于后台返回的is_class字段

        VideoCourseEntity.LessonsBean lessonsBean1 = videoCourseEntity.getLessons().get(position);
        // Non-live lessons that are already selected are ignored. The index is set before the
        // practice check, so a closed practice still becomes the current lesson.
        if (lessonsBean1.getIs_live() != 1) {
            if (currentSelectPosition == position) {
                return;
            } else {
                currentSelectPosition = position;
            }
        }
        // An AI-test practice that is not open pauses the player and shows its thumbnail, name and
        // start time instead of playing.
        if (isAiTest && lessonsBean1.getPractice() != null) {
            if (!lessonsBean1.getPractice().is_open) {
                player.setPlayWhenReady(false);
                bgVideo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadFromNet(this, "https://www.courses.example/Public/Image/" + lessonsBean1.getThumb_img(), bgVideo);
                rlPracticeUnstart.setVisibility(View.VISIBLE);
                practiceName.setText(lessonsBean1.getCourse_tile());
                practiceStartTime.setText(lessonsBean1.getAist_start_time());
                return;
            }
        }

        // Live lessons get here too; handOnItemClick starts the price check or the play check.
        rlPracticeUnstart.setVisibility(View.GONE);
        lessonsBean1.getIs_ai_practice();

        currentSelectPosition = position;
        rlPauseBg.setVisibility(View.GONE);
        videoview.setOutsidePause(false);
        handOnItemClick(position);
    }

    /**
     * 目录item的点击回调
     *
     * @param lessonsBean 视频实体
     */
    @Override
    public void onCatalogItemClick(VideoCatalogBean.LessonsBeanX.LessonsBean lessonsBean) {
        //正常课程 有5中状态
        //正版正常课视频课 正版正常课ai课 公开课视频课 公开课ai课
        //进行细化才能把这5种状态区别开来
        //正版试看课和公开课的区别在于后台返回的is_class字段
        int clickedLessonId = lessonsBean.getId();
        // Finds the lesson's index by id; an id that is not in the list falls back to index 0.
        int curSelectPosition = 0;
        for (int i = 0; i < videoCourseEntity.getLessons().size(); i++) {
            if (videoCourseEntity.getLessons().get(i).getId() == clickedLessonId) {
                curSelectPosition = i;
                break;
            }
        }
        VideoCourseEntity.LessonsBean lessonsBeanCur = videoCourseEntity.getLessons().get(curSelectPosition);
        if (lessonsBeanCur.getIs_live() != 1) {
            if (currentSelectPosition == curSelectPosition) {
                return;
            } else {
                currentSelectPosition = curSelectPosition;
            }
        }
        if (isAiTest && lessonsBeanCur.getPractice() != null) {
            if (!lessonsBeanCur.getPractice().is_open) {
                player.setPlayWhenReady(false);
                bgVideo.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadFromNet(this, "https://www.courses.example/Public/Image/" + lessonsBeanCur.getThumb_img(), bgVideo);
                rlPracticeUnstart.setVisibility(View.VISIBLE);
                practiceName.setText(lessonsBeanCur.getCourse_tile());
                practiceStartTime.setText(lessonsBeanCur.getAist_start_time());

                return;
            }
        }
        rlPracticeUnstart.setVisibility(View.GONE);
        currentSelectPosition = curSelectPosition;
        rlPauseBg.setVisibility(View.GONE);
        videoview.setOutsidePause(false);
        handOnItemClick(curSelectPosition);
    }

    /**
     * 点击练习回调
     *
     * @param lessonsBean
     */
    @Override
    public void onItemClickPractice(VideoCatalogBean.LessonsBeanX.LessonsBean lessonsBean) {
        // AI-test courses read is_tested from the practice itself, others from the first common
        // practice. Answered practices open the answer review and others the practice screen.
        // isPractice keeps a permission success from starting playback until the next onResume.
        if (lessonsBean.getPractice() != null) {
            isPractice = true;
            boolean is_tested = false;
            if (isAiTest) {
                is_tested = lessonsBean.getPractice().isIs_tested();
            } else {
                is_tested = lessonsBean.getPractice_common().get(0).isIs_tested();
            }

            if (is_tested) {
                //跳到练习已经答过的页面
                Intent intent = new Intent(this, SmallAnswerActivity.class);
                intent.putExtra("practice_id", lessonsBean.getPractice().getQid());
                intent.putExtra("lesson_id", lessonsBean.getId());
                intent.putExtra("isAiTest", true);
                intent.putExtra("isTested", is_tested);
                intent.putExtra("course_id", courseID);
                startActivity(intent);
            } else {
                //跳到练习没有答过的页面
                Intent intent = new Intent(this, SmallPractiseActivity.class);
                intent.putExtra("practice_id", lessonsBean.getPractice().getQid());
                intent.putExtra("lesson_id", lessonsBean.getId());
                intent.putExtra("course_id", courseID);
                startActivity(intent);
            }
        }
    }

    /**
     * 点击资料回调
     *
     * @param position
     * @param filesBean
     */
    @Override
    public void onItemClickMeans(int position, List<VideoCatalogBean.LessonsBeanX.LessonsBean.CourseDataBean.FilesBean> filesBean) {
        // Shows the lesson's files in a bottom sheet; previews come back through
        // onItemClickMeansPreview.
        MeansDialog meansDialog = new MeansDialog(this, R.style.BottomSheetDialog);
        meansDialog.setMeanData(filesBean, position, this);
        meansDialog.show();
    }

    /**
     * 点击预览回调
     *
     * @param meansFiles
     */
    @Override
    public void onItemClickMeansPreview(VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles meansFiles) {
        //根据文件类型跳转预览页面
        if (meansFiles.getPath().endsWith(".pdf")) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("path", meansFiles.getPath());
            intent.putExtra("name", meansFiles.getFile_name());
            startActivity(intent);
        } else if (meansFiles.getPath().endsWith(".jpg") || meansFiles.getPath().endsWith(".png") || meansFiles.getPath().endsWith(".jpeg")) {
            Intent intent = new Intent(this, PicActivity.class);
            intent.putExtra("path", meansFiles.getPath());
            intent.putExtra("name", meansFiles.getFile_name());
            startActivity(intent);
            overridePendingTransition(R.anim.bottom_sheet_dialog_in, R.anim.bottom_sheet_dialog_out);
        } else {
            ToastUtils.showShort("不支持预览,请到PC端播放页下载");
        }
    }

    /**
     * 播放目录列表的
     */
    private void handOnItemClick(int position) {
        // Shared lesson switch: pauses, shows the lesson's thumbnail, points the question tab at
        // the lesson and resets the rate.
        player.setPlayWhenReady(false);
        currentSelectPosition = position;
        //如果这个课程是正版课，则必须进行权限检查
        VideoCourseEntity.LessonsBean lessonsBean = videoCourseEntity.getLessons().get(currentSelectPosition);
        study_now.setText(videoCourseEntity.getLessons().get(position).getSize() + "流量");
        rl_center.setVisibility(View.GONE);
        rlSingleBuy.setVisibility(View.GONE);
        bgVideo.setVisibility(View.VISIBLE);
        ImageLoaderUtils.loadFromNet(this, "https://www.courses.example/Public/Image/" + lessonsBean.getThumb_img(), bgVideo);
        questionFragment.setVideoId(lessonsBean.getId());
        currentPlayRate = 1.f;

        if (videoCourseEntity != null) {
            videoview.setFileName(lessonsBean.getName());
            lessonID = lessonsBean.getId();
        }
        // A lesson of a paid course with no access and no preview stops here and loads the course
        // price; the price callbacks then show the buy panel.
        if (lessonsBean.getIs_class() == 1) {
            if (lessonsBean.getVideo_auth() == 0 && lessonsBean.getIs_preview() == 0) {
                presenter.getCoursePrice(videoCourseEntity.getCourse().getCourse_id_1());
                return;
            }
        }
        //这里切换播放要关闭之前的统计
        if (recordSocket2 != null) {
            recordSocket2.countSchedule();
        }

        // On mobile data the traffic prompt is shown and the switch waits for a tap; on other
        // networks the play check runs at once. Live lessons do neither here.
        if (lessonsBean.getIs_live() != 1 && videoCourseEntity != null) {
            if (SystemUtils.getNetWorkType(connectivityManager) == SystemUtils.NETWORK_MOBILE) {
                rl_center.setVisibility(View.VISIBLE);
                study_buy.setVisibility(View.GONE);
                study_now.setVisibility(View.VISIBLE);
            } else {
                presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);
            }
        }
    }

    private void handleDigst() {
        if (MyTokenKeeper.isLogin()) {
            // Digest courses fetch a personal share URL first, and getDigstUrlSuccess shows the
            // view. If the plain dialog was never built, show throws NullPointerException; the
            // catch builds it and calls handleDigst again, which then shows it.
            if (isDigest) {
                presenter.getDigstUrl(readCourseID);
            } else {
                try {
                    julyShareDialog.show();
                } catch (NullPointerException e) {
                    julyShareDialog = new JulyShareDialog(this, R.style.ScaleDialog, this);
                    julyShareDialog.setOnItemClickCallback(this);
                    julyShareDialog.setShareContentEntity(shareContentEntity);
                    handleDigst();
                }
            }
        } else {
            Snackbar.make(ll_bottom, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(TestVideoPlayActivity.this, LoginQuickActivity.class));
                                }
                            }).show();
        }
    }

    @Override
    public void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> bean) {
        // The fetched URL goes into both the shared content and the digest view before the view is
        // shown.
        shareContentEntity.setShareUrl(bean.getData().getUrl());
        digistShareView.setUrl(bean.getData().getUrl());
        digistShareView.show();
    }

    /**
     * 普通分享dialog的回复
     *
     * @param view
     * @param position
     */
    @Override
    public void onShareDialogItemClick(View view, int position) {
        // Keeps the chosen Share so that onActivityResult and onNewIntent can pass QQ and Weibo
        // results to it; the digest view takes precedence while it is showing.
        if (julyShareDialog != null) {
            share = julyShareDialog.getShare();
        }
        if (digistShareView != null && digistShareView.isShowing()) {
            share = digistShareView.getShare();
        }
    }

    /**
     * 处理分享的时候网络请求失败回调
     */
    @Override
    public void onNetWorkError() {
        ToastUtils.showShort("~网络不太顺畅哦~");
    }

    /**
     * 所有包和类的接收回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ and Qzone share results are passed to the QQ share listener, and Weibo results to its
        // SSO handler.
        if (share != null && share instanceof QQShare) {
            if (requestCode == Constants.REQUEST_QZONE_SHARE
                    || requestCode == Constants.REQUEST_QQ_SHARE) {
                QQShare qqShare = (QQShare) this.share;
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShare.getOnShareListener());
            }
        }
        if (share != null && share instanceof WeiboShare) {
            WeiboShare weiboShare = (WeiboShare) this.share;
            weiboShare.getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
        // 819 is the request code used for the sign-up screen; result 820 carries the order id to
        // check.
        if (requestCode == 819 && resultCode == 820) {
            String order_id = data.getStringExtra("order_id");
            presenter.getOrderStatus(order_id);
        }
        //选择的照片的回调
        if (resultCode == RESULT_OK && requestCode == InitiateQuesDialog.REQUEST_CAMERA_CODE && data != null) {
            //选择结果
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            // Picked images go to the question dialog if it is open, otherwise to the question
            // tab.
            if (initiateQuesDialog != null && initiateQuesDialog.isShowing()) {
                initiateQuesDialog.loadAdpater(stringArrayListExtra);
            } else if (questionFragment != null) {
                questionFragment.setSelectImageUrls(stringArrayListExtra);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers share results as a new intent, passed to its share API with this activity
        // as the callback.
        if (share != null && share instanceof WeiboShare) {
            WeiboShare weiboShare = (WeiboShare) this.share;
            weiboShare.getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    /**
     * 事件
     *
     * @param v
     */
    @OnClick({R.id.study_buy, R.id.study_now, R.id.buy_all, R.id.single_buy, R.id.pause_back, R.id.pause_start_play})
    public void onClick(View v) {
        if (v.getId() == R.id.study_buy) {//订购课程
            // RedirectUrlHelper decides where buying goes: the course detail screen when there is
            // no redirect URL, otherwise a web page.
            RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
            redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                @Override
                public void onRedirect(RedirectUrlBean bean) {
                    if (bean == null || TextUtils.isEmpty(bean.getRedirect_url())) {
                        Intent intent = new Intent(TestVideoPlayActivity.this, CourseDetailV33Activity.class);
                        intent.putExtra("course_id", readCourseID);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TestVideoPlayActivity.this, WebActivity.class);
                        intent.putExtra("url", bean.getRedirect_url());
                        startActivity(intent);
                    }
                }
            });
            redirectUrlHelper.redirectPage(this, readCourseID);
        } else if (v.getId() == R.id.single_buy) {//单集购买
            // After signUp succeeds, 4 is passed to the sign-up screen as isGroupPay.
            payWay = 4;
            presenter.signUp(courseID);
        } else if (v.getId() == R.id.buy_all) { //跳到课程详情页面
            Intent intent = new Intent(TestVideoPlayActivity.this, CourseDetailV33Activity.class);
            intent.putExtra("course_id", readCourseID);
            startActivity(intent);
        } else if (v.getId() == R.id.pause_back) {
            // The pause-back button finishes in portrait and rotates back and resizes in
            // landscape.
            if (isPortrait) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoview.rotateTo(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                resizeVideo2Portrait();
            }
        } else if (v.getId() == R.id.pause_start_play) {
            onPauseOrResumeClick(false);
        }
    }

    /**
     * 单集购买报名成功，跳转报名页并等待支付结果
     */
    @Override
    public void onSignUpSuccess() {
        // The result comes back to onActivityResult under 819.
        Intent intent = new Intent(this, CoursesSignUpActivity.class);
        intent.putExtra("isGroupPay", payWay);
        intent.putExtra("course_id", readCourseID);
        intent.putExtra("single_video_id", videoCourseEntity.getLessons().get(currentSelectPosition).getId());
        startActivityForResult(intent, 819);
    }

    /**
     * 获取报名接口失败
     *
     * @param msg
     */
    @Override
    public void onSignUpError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 发起提问成功
     *
     * @param data
     */
    @Override
    public void submitNewQuesSuccess(BaseGsonBean data) {
        dismissLoadingDialog();
        // Code 200 reloads the question tab for the current lesson and closes the dialog; any
        // other code shows the server message and leaves the dialog open for another try.
        if (data.getCode() == 200) {
            if (questionFragment != null) {
                questionFragment.setVideoId(videoCourseEntity.getLessons().get(currentSelectPosition).getId());
            }
            if (initiateQuesDialog != null && initiateQuesDialog.isShowing()) {
                initiateQuesDialog.dismiss();
            }
        } else {
            ToastUtils.showShort(data.getMsg());
        }
    }

    @Override
    public void submitNewQuesFail(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // The content type comes from a dot followed by the given string, so a URL ending in .m3u8
        // gives HLS, .mpd gives DASH, .ism or .isml (optionally with /manifest) gives Smooth
        // Streaming, and anything else gives OTHER, played through the extractor source. The
        // path's last segment is used only when the hint is empty.
        @C.ContentType int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
                : uri.getLastPathSegment());
        // Each type uses the local factory for downloaded lessons and the HTTP factory otherwise;
        // the null handler and listener mean no media-source events are reported.
        switch (type) {
            case C.TYPE_DASH:
                if (isLocal) {
                    return new DashMediaSource(uri, localDataSourceFactory,
                            new DefaultDashChunkSource.Factory(localDataSourceFactory),
                            null, null);
                } else {
                    return new DashMediaSource(uri, httpDataSourceFactory,
                            new DefaultDashChunkSource.Factory(httpDataSourceFactory),
                            null, null);
                }
            case C.TYPE_SS:
                if (isLocal) {
                    return new SsMediaSource(uri, localDataSourceFactory,
                            new DefaultSsChunkSource.Factory(localDataSourceFactory),
                            null, null);
                } else {
                    return new SsMediaSource(uri, httpDataSourceFactory,
                            new DefaultSsChunkSource.Factory(httpDataSourceFactory),
                            null, null);
                }
            case C.TYPE_HLS:
                if (isLocal) {
                    return new HlsMediaSource(uri,
                            localDataSourceFactory, null, null);
                } else {
                    return new HlsMediaSource(uri,
                            httpDataSourceFactory, null, null);
                }
            case C.TYPE_OTHER:
                if (isLocal) {
                    return new ExtractorMediaSource(uri, localDataSourceFactory,
                            new DefaultExtractorsFactory(), null, null);
                } else {
                    return new ExtractorMediaSource(uri, httpDataSourceFactory,
                            new DefaultExtractorsFactory(), null, null);
                }
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    @Override
    public void onGetStudyRecordError(String errMsg) {

    }

    @Override
    public void onGetStudyRecordSuccess(VideoPlayRecordEntity entity) {

    }

    @Override
    public void onWbShareSuccess() {
        // Event code 8 is posted after a successful Weibo share.
        EventBus.getDefault().post(new Event<>(8, null));
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }
}
