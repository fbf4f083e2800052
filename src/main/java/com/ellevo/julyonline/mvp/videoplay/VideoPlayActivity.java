/*
 * Shows one course's lessons in a video player with tabs for lessons, comments and materials, and
 * handles playback, screen orientation, sharing and the purchase prompt. Data moves through
 * VideoPlayPresenter in a fixed order: initView calls initUI, onInitUISuccess requests course
 * data, onRequestDataSuccess asks for bindUI, and onBindUISuccess builds the share dialog,
 * fragments and tabs. Starting a lesson runs checkBeforePlay, then one of the network callbacks,
 * startPlay, onStartPlaySuccess and checkoutPermission, and ends in onCheckPermissionSuccess or
 * onCheckPermissionFailed. These steps share currentSelectPosition, lessonID and
 * videoCourseEntity. A VideoPushRecordSocket is rebuilt when a lesson is chosen and is started or
 * stopped with lifecycle and pause state. Playback progress is stored per user and lesson through
 * OrmliteLessonDao.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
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
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AnimationUtils;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.MyDialogFragment;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.localplay.VideoPushRecordSocket;
import com.ellevo.julyonline.mvp.videoplay.data.BackDialog;
import com.ellevo.julyonline.mvp.videoplay.data.comment.CommenttFragment;
import com.ellevo.julyonline.mvp.videoplay.data.data.DataaFragment;
import com.ellevo.julyonline.mvp.videoplay.data.video.DirAdapter;
import com.ellevo.julyonline.mvp.videoplay.data.video.LessonAdapter;
import com.ellevo.julyonline.mvp.videoplay.data.video.VideoPlayerFragment;
import com.ellevo.julyonline.mvp.videoplayer2.DownloadDialog;
import com.ellevo.julyonline.mvp.wbActivity.LoginActivity2;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.ellevo.julyonline.receiver.NetworkInfoReceiver;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The player listeners are all registered on videoview in initView with this activity as the
 * receiver, and the share dialog callbacks are registered in onBindUISuccess.
 */
public class VideoPlayActivity extends BaseActivity implements VideoPlayContract.View, DirAdapter.OnItemClickListener, VitamioVideoView.OnSingleOperationClickListener, VitamioVideoView.OnSeekBarChangeListener, VitamioVideoView.OnLockStatusChangeListener, VitamioVideoView.OnPlayRateChangeListener, VitamioVideoView.OnOrientationChangeListener, VitamioVideoView.OnTimerComeListener, VitamioVideoView.OnSingleTapUpClickListener, VitamioVideoView.OnProgressChangeListener, VitamioVideoView.OnVideoViewStatusChangeListener, VitamioVideoView.OnBarHideSignalComeListener, LessonAdapter.OnItemClickListener, DigistShareView.OnItemClickCallback, ShareDialogAdapter.OnItemClickCallback, IWeiboHandler.Response {

    public static final String EXTRA_COURSE_ID = "ID_COURSE";//课程id,用于获取课程数据
    public static final String EXTRA_LESSON_ID = "LESSON_ID";//课时id,用于记录播放位置
    public static final String EXTRA_IS_LOCKSCREEN = "lockscreen";//用于获取上一次的锁屏状态
    public static final String EXTRA_PLAY_RATE = "rate";//使用上一次的播放倍数
    public static final String EXTRA_VIDEO_RECORD = "VIDEO_RECORD";//视频播放到哪了

    public static final String EXTRA_AUTO_PLAY = "AUTO_PLAY";//是否要直接播放


    public static final String EXTRA_COURSE_TITLE = "TITLE_COURSE";//课程名称
    /**
     * Written only by onSaveInstanceState, so the course data is parcelled along with the other
     * saved values.
     */
    private static final String EXTRA_VIDEO_COURSE_BEAN = "video_course_bean";
    public static final String EXTRA_REAL_COURSE_ID = "course_real_id";//课程id

    /**
     * Also read with the same literal in onBindUISuccess to choose which tab opens first.
     */
    public static final String POSITION = "POSITION";

    /**
     * Saves the selected lesson index, which differs from the lesson id saved under
     * EXTRA_LESSON_ID.
     */
    private static final String EXTRA_CURRENT_POSITION = "position";

    public static final String TAG = "VideoPlayActivity";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.videoview)
    VitamioVideoView videoview;
    @BindView(R.id.bg_video)
    ImageView bgVideo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.control_bar_tool)
    LinearLayout controlBarTool;
    @BindView(R.id.box_video)
    FrameLayout boxVideo;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.digest_flag)
    TextView digest_flag;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    @BindView(R.id.study_buy)
    TextView study_buy;
    @BindView(R.id.study_now)
    TextView study_now;

    /**
     * Kept so that setAllFragments can tell a restored activity from a fresh one and reuse the
     * fragments the FragmentManager already holds.
     */
    private Bundle savedInstanceState;

    /**
     * Stays -1 until onPrepared reads the media size, and both resize methods divide by these
     * values.
     */
    private int currentVideoWidth = -1;//视频资源的宽度
    private int currentVideoHeight = -1;//视频资源的高度
    /**
     * Overwritten by onInitUISuccess and by the player's lock callback, then pushed back into the
     * player in onPrepared.
     */
    private boolean isLockScreen = true;
    /**
     * Reset to 1.0 on each lesson change and applied to the media player in onPrepared.
     */
    private float currentPlayRate = 1.0f;
    private int courseID = -1;
    /**
     * -1 marks an unknown lesson, and updatePosition stores nothing while it holds.
     */
    private int lessonID = -1;
    /**
     * Used only once: onCheckPermissionSuccess seeks to it and then sets it to 0, so later lessons
     * start from the beginning.
     */
    private long seekPosition;//下次开始播放的位置

    private AudioManager audioManager = null;


    private VideoPlayPresenter presenter;
    /**
     * An index into videoCourseEntity.getLessons(), not a lesson id.
     */
    private int currentSelectPosition;//当前选中
    private StudyRecordEntity.RecordBean studyRecordBean;
    private VideoCourseEntity videoCourseEntity;

    private VideoPlayerFragment videoFragment;
    private CommenttFragment commentFragment;
    private DataaFragment dataFragment;
    private boolean isAutoPlay;
    /**
     * Taken from the course data in onRequestDataSuccess and used for the share view, the redirect
     * to purchase or detail pages, and the video fragment, while courseID drives the data request,
     * the other fragments, downloads and the record socket.
     */
    int readCourseID;
    private ConnectivityManager connectivityManager;
    private IntentFilter netWorkReceiverIntentFilter;
    private NetworkInfoReceiver networkInfoReceiver;
    /**
     * Replaced in onInitUISuccess and in rebindRecordSocket, and each old instance is stopped and
     * closed first only in the rebind path.
     */
    private VideoPushRecordSocket recordSocket;
    @BindView(R.id.btn_message)
    ImageButton btn_message;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.iv_download)
    ImageButton iv_download;
    @BindView(R.id.btn_share)
    ImageButton btn_share;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;



    /**
     * Decides which share UI exists: onBindUISuccess creates digistShareView when it is true and
     * julyShareDialog when it is false.
     */
    boolean isDigest = false;
    DigistShareView digistShareView;
    JulyShareDialog julyShareDialog;

    /**
     * One instance is reused for every bind, which is why onBindUISuccess clears it before filling
     * it again.
     */
    ShareContentEntity shareContentEntity = new ShareContentEntity();

    /**
     * Set when a share item is picked and read later by onActivityResult and onNewIntent, which
     * route the QQ and Weibo results to it.
     */
    Share share;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!Vitamio.isInitialized(this)) {
            finish();
        }
        super.onCreate(savedInstanceState);
        // Stored after super.onCreate for the later fragment restore in setAllFragments.
        this.savedInstanceState = savedInstanceState;
    }
    /**
     * Becomes false when the permission check fails, and onResume then reruns the lesson selection
     * instead of resuming the player.
     */
    boolean isAuth = true;

    @Override
    protected void initView(Bundle savedInstanceState) {

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boxVideo.getLayoutParams();
        // The video box takes 72% of the screen width as its height, so a width of 1080 gives 1080
        // * 72 / 100 = 777 in integer math.
        layoutParams.height = MobileInfo.getScreenWidth() * 72 / 100;
        boxVideo.setLayoutParams(layoutParams);
        //一系列监听事件
        videoview.setOnSingleOperationClickListener(this);
        videoview.setOnSeekBarChangeListener(this);
        videoview.setOnLockStatusChangeListener(this);
        videoview.setOnPlayRateChangeListener(this);
        videoview.setOnOrientationChangeListener(this);
        videoview.setOnTimerComeListener(this);
        videoview.setOnSingleTapUpClickListener(this);
        videoview.setOnProgressChangeListener(this);
        videoview.setOnVideoViewStatusChangeListener(this);
        videoview.setOnBarHideSignalComeListener(this);
        // All player callbacks are wired before initWidgetInside, so events the widget raises
        // while it sets up already reach this activity.
        videoview.setActivity(this);


        // The player builds its controls for the orientation the activity currently requests.
        videoview.initWidgetInside(getRequestedOrientation());



        // Only built here; the receiver is registered in onStart and unregistered in onStop, and
        // both need this filter and instance.
        netWorkReceiverIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkInfoReceiver = new NetworkInfoReceiver();

        // Passing this twice gives the presenter both a Context and the contract view.
        presenter = new VideoPlayPresenter(this, this);

        // initUI reads the launch intent and any saved state and answers through onInitUISuccess
        // or onInitUIError.
        presenter.initUI(getIntent(), savedInstanceState);
    }


    @OnClick(R.id.back)
    void onBackClick() {
        // Posts an Event with code 6 before closing, the same post that a back key press in
        // portrait makes.
        EventBus.getDefault().post(new Event(6, null));
        finish();
    }

    //悬浮的播放按钮点击事件
    @OnClick(R.id.study_now)
    void onCenterStartClick() {
        // Taps that come before the course data has loaded are ignored.
        if (videoCourseEntity == null) {
            return;
        }
        // The presenter checks connectivity for the selected lesson and replies through
        // onCheckPlayOffline, onCheckPlayWithMobileNet or onCheckPlay2Start.
        presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);

    }

    /**
     * Handles a lesson tap from DirAdapter. A live lesson pauses the video and opens the live
     * room, but currentSelectPosition stays the same. Tapping the lesson that is already selected
     * does nothing. Any other lesson is selected and the video is paused.
     */
    @Override
    public void onItemClick(View view, int position) {
        VideoCourseEntity.LessonsBean lessonBean=videoCourseEntity.getLessons().get(position);
        if (lessonBean.getIs_live()==1){
            videoview.pause();
            LivingEntity livingEntity=new LivingEntity();
            livingEntity.setRoom_id(lessonBean.getLive_room_id());
            livingEntity.setLive_start_time(lessonBean.getLive_time() + "");
            RedirectUrlHelper.getLivingDetail(livingEntity,this);

        }else {
            if (currentSelectPosition==position){
                return;
            }else {
                currentSelectPosition=position;
                videoview.pause();
            }
        }



        // Any lesson switch restores normal speed, which onPrepared then applies.
        currentPlayRate=1.0f;

        invalidateCompletionPanel(videoCourseEntity.getLessons().get(currentSelectPosition));

        // This block also runs for a live lesson, so the file name, lessonID and record socket
        // move to the live lesson even though the selection index does not.
        if (this.videoCourseEntity != null) {
            videoview.setFileName(videoCourseEntity.getLessons().get(position).getName());
            this.lessonID = videoCourseEntity.getLessons().get(position).getId();
            rebindRecordSocket();

        }
        CommenttFragment commentFragment = this.commentFragment;
        VideoPlayerFragment videoFragment = this.videoFragment;
        DataaFragment dataFragment = this.dataFragment;
        // Only non-live lessons go on to the pre-play check; live lessons were already sent to the
        // live room above.
        if (lessonBean.getIs_live()!=1)
        if (videoCourseEntity!=null) {
            presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);
        }
    }




    @Override
    public void onInitUISuccess(int readCourseID, StudyRecordEntity.RecordBean studyRecordBean, int courseID, int lessonID, boolean isLockScreen, float currentPlayRate) {

        this.readCourseID = readCourseID;
        this.studyRecordBean = studyRecordBean;
        this.courseID = courseID;
        this.lessonID = lessonID;
        // Auto play comes from the launch intent and defaults to false.
        this.isAutoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
        this.currentPlayRate = currentPlayRate;
        this.isLockScreen = isLockScreen;

        // recordSocket is created here, bound to the courseID and lessonID of this moment.
        // Later lesson changes rebind it through rebindRecordSocket.
        this.recordSocket = new VideoPushRecordSocket(videoview, courseID, lessonID);
        // The course request answers through onRequestDataSuccess or onRequestDataError.
        presenter.requestData(courseID);
    }

    @Override
    public void onInitUIError(String msg) {
        ToastUtils.showShort(msg);
        loadingLayout.showView(LoadingLayout.ViewType.ERROR);
    }

    @Override
    public void onRequestDataSuccess(VideoCourseEntity videoCourseEntity) {
        this.videoCourseEntity = videoCourseEntity;
        // Replaces the readCourseID given by onInitUISuccess with the value from the course data.
        readCourseID = videoCourseEntity.getCourse().getCourse_id_1();
        this.toolbarTitle.setText(this.videoCourseEntity == null || this.videoCourseEntity.getCourse() == null ? "" : this.videoCourseEntity.getCourse().getCourse_title());

        // bindUI receives the study record and lessonID and answers through onBindUISuccess with a
        // lesson index and a played position.
        presenter.bindUI(videoCourseEntity, studyRecordBean, lessonID);
    }

    @Override
    public void onRequestDataError(String msg) {
        ToastUtils.showShort(msg);
        loadingLayout.showView(LoadingLayout.ViewType.ERROR);
    }



    /**
     * Fills the three fragment fields. After a restore it first reuses the fragments of each type
     * already attached, and the last match of a type wins. It then creates only the ones still
     * missing.
     */
    public void setAllFragments(int position, VideoCourseEntity videoCourseEntity) {
        if (savedInstanceState != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof DataaFragment) {
                        dataFragment = (DataaFragment) fragment;
                    }
                    if (fragment instanceof VideoPlayerFragment) {
                        videoFragment = (VideoPlayerFragment) fragment;
                    }
                    if (fragment instanceof CommenttFragment) {
                        commentFragment = (CommenttFragment) fragment;
                    }
                }
            }
        }
        // Existing fragments are never replaced, so on a later bind videoFragment keeps the
        // position and course data it was created with.
        if (dataFragment == null) {
            dataFragment = DataaFragment.newInstances(courseID);
        }
        if (videoFragment == null) {
            videoFragment = VideoPlayerFragment.newInstance(position, readCourseID, courseID, videoCourseEntity);
        }
        if (commentFragment == null) {
            commentFragment = CommenttFragment.newInstance(courseID, lessonID);
        }
    }


    @Override
    public void onBindUISuccess(int currentSelectPosition, long playedPosition) {
        // Stored before the empty-course check so that the first successful permission check can
        // seek to it.
        this.seekPosition = playedPosition;
        // A course with no lessons shows a back dialog and stops here; no fragments, tabs or share
        // dialogs are built.
        if (videoCourseEntity.getLessons().size() == 0) {
            loadingLayout.showContent();
            new BackDialog(this)
                    .build()
                    .setOutsideTouchEnabled(false)
                    .show();
            return;
        }
        // The socket from onInitUISuccess already matches the old lessonID, so it is rebuilt only
        // when the chosen lesson differs. For example, a stored lessonID of 12 and a chosen lesson
        // of 15 cause a rebind.
        int previousLessonID = this.lessonID;
        this.lessonID = videoCourseEntity.getLessons().get(currentSelectPosition).getId();
        if (previousLessonID != this.lessonID) {
            rebindRecordSocket();
        }


        //点击分享按钮时判断是否数字产品并显示对应的分享
        isDigest = videoCourseEntity.getCourse().getIs_dist() == 1;

        // The play overlay shows the lesson's size followed by a fixed suffix.
        study_now.setText(videoCourseEntity.getLessons().get(currentSelectPosition).getSize()+"流量");

        // Clearing first keeps fields from an earlier bind from leaking into this one.
        shareContentEntity.clear();
        if (isDigest) {
            digest_flag.setVisibility(View.VISIBLE);

            //初始化数字产品分享内容
            shareContentEntity.setTitle(videoCourseEntity.getCourse().getCourse_title());
            shareContentEntity.setDescription(videoCourseEntity.getCourse().getSimpledescription());
            shareContentEntity.setShareImage(videoCourseEntity.getCourse().getImage_name());
            // getDigstUrlSuccess overwrites this share URL with the server-provided one before the
            // digest dialog is shown.
            shareContentEntity.setShareUrl("iiiiiiiiiiii");

            // The digest share view gets readCourseID and the course amount, and this activity as
            // the item callback.
            digistShareView = new DigistShareView(this, R.style.ShareDialog, this, readCourseID,videoCourseEntity.getCourse().getAmount());
            digistShareView.setOnItemClickCallback(this);
            digistShareView.setShareContentEntity(shareContentEntity);
        } else {
            digest_flag.setVisibility(View.GONE);

            //初始化普通产品分享内容
            shareContentEntity.setTitle(videoCourseEntity.getCourse().getCourse_title());
            shareContentEntity.setDescription(videoCourseEntity.getCourse().getSimpledescription());
            shareContentEntity.setShareImage(videoCourseEntity.getCourse().getImage_name());
            shareContentEntity.setShareUrl(videoCourseEntity.getCourse().getShare_url());

            julyShareDialog = new JulyShareDialog(this, R.style.ShareDialog, this);
            julyShareDialog.setOnItemClickCallback(this);
            julyShareDialog.setShareContentEntity(shareContentEntity);

        }

        // The fragments must exist before the list below is built; otherwise the adapter would
        // receive nulls.
        setAllFragments(currentSelectPosition, videoCourseEntity);

        //点击加载对应的页面
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order fixes the tab indexes: 0 is lessons, 1 is comments, 2 is materials.
        // commentClick relies on index 1 when it switches to comments.
        fragments.add(videoFragment);
        fragments.add(commentFragment);
        fragments.add(dataFragment);



        String[] tab_videoplay = getResources().getStringArray(R.array.tab_videoplay);
        VideoPlayTabAdapter adapter = new VideoPlayTabAdapter(getSupportFragmentManager(), fragments, tab_videoplay);
        viewpager.setAdapter(adapter);
        // With a limit equal to the page count, all three fragments stay alive while the user
        // changes tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        tab.setViewPager(viewpager);

        //设置下面tab跳到咨询详情
        int getposition=getIntent().getIntExtra("POSITION", 0);
        viewpager.setCurrentItem(getposition,false);


        ImageLoaderUtils.loadFromNet(this, "https://www.course-host.example/Public/Image/" + videoCourseEntity.getLessons().get(currentSelectPosition).getThumb_img(), bgVideo);
        // Stored only after the fragments and tabs exist; the code above uses the parameter
        // directly.
        this.currentSelectPosition = currentSelectPosition;
        invalidateCompletionPanel(videoCourseEntity.getLessons().get(this.currentSelectPosition));
        loadingLayout.showView(LoadingLayout.ViewType.CONTENT);

        videoview.setFileName(videoCourseEntity.getLessons().get(currentSelectPosition).getName());

        // Auto play takes the same path as a tap on the overlay's pre-play check, but without the
        // direct start that onClick adds.
        if (isAutoPlay) {
            onCenterStartClick();
        }
    }

    /**
     * Callers must set lessonID before calling this, because the new socket captures courseID and
     * lessonID when it is built. The old socket is stopped and closed, and the new one starts at
     * once.
     */
    private void rebindRecordSocket() {
        if (recordSocket != null) {
            recordSocket.stop();
            recordSocket.close();
        }
        recordSocket = new VideoPushRecordSocket(videoview, courseID, lessonID);
        recordSocket.start();
    }

    private void invalidateCompletionPanel(VideoCourseEntity.LessonsBean lessonsBean) {
        if (videoCourseEntity == null || videoCourseEntity.getLessons() == null) {
            return;
        }
        videoCourseEntity.getLessons().size();
    }

    @Override
    public void onCheckPlayOffline(boolean isLocal) {
        // Shows a short notice with an action that opens system settings. Playback does not start.
        Snackbar.make(viewpager, R.string.msg_snack_request_offline, Snackbar.LENGTH_SHORT).setAction(R.string.snack_action_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.openSetting(VideoPlayActivity.this);
            }
        }).show();
    }

    @Override
    public void onCheckPlayWithMobileNet(boolean isLocal) {
        // The mobile-data warning must be confirmed before playing; the player stays stopped until
        // then.
        MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(R.string.title_dialog_warning, R.string.msg_dialog_video_play_mobilenet, R.string.action_dialog_ok, R.string.action_dialog_cancel);
        myDialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                // On confirmation, playback starts. Cancelling leaves playback stopped.
                presenter.startPlay(videoCourseEntity, currentSelectPosition);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        myDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCheckPlay2Start(boolean isLocal) {
        // The network check passed, so the presenter starts the selected lesson.
        presenter.startPlay(videoCourseEntity, currentSelectPosition);
    }

    @Override
    public void onGetStudyRecordSuccess(VideoPlayRecordEntity videoPlayRecordEntity) {
        presenter.startPlay(videoCourseEntity, currentSelectPosition);
    }

    @Override
    public void onGetStudyRecordError(String msg) {
        // A failed record lookup still plays.
        presenter.startPlay(videoCourseEntity, currentSelectPosition);
    }

    @Override
    public void onNetWorkChange2Pause() {
        // A network change pauses playback only; nothing is released.
        videoview.pause();
    }

    @Override
    public void onNetWorkChange2OffLine() {
        onCheckPlayOffline(false);
    }

    @Override
    public void onNetWorkChange2Continue() {

    }

    @Override
    public void onResume2Continue() {
        // Resume on an allowed network continues the existing player.
        videoview.start();
    }

    @Override
    public void onResume2Mobile() {
        // Resuming on mobile data also needs confirmation, and a confirm continues the current
        // player rather than restarting the lesson.
        MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(R.string.title_dialog_warning, R.string.msg_dialog_video_play_mobilenet, R.string.action_dialog_ok, R.string.action_dialog_cancel);
        myDialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                videoview.start();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        myDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onResume2Offline() {
        Snackbar.make(viewpager, R.string.msg_snack_request_offline, Snackbar.LENGTH_SHORT).setAction(R.string.snack_action_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.openSetting(VideoPlayActivity.this);
            }
        }).show();
    }

    @Override
    public void onSingleOperationClick(View v) {
        // Branches on the id of the control view that was tapped inside the player.
        switch (v.getId()) {
            case R.id.mediacontroller_full_screen:
                // Full screen toggles between orientations. From landscape it returns to portrait,
                // and from portrait it switches to landscape, with setFullScreen passed 1 or 0 to
                // match.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoview.setFullScreen(1);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    videoview.setFullScreen(0);
                }
                break;
            case R.id.mediacontroller_top_back:
                // Top back closes the activity in portrait, but in landscape it only returns to
                // portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    finish();
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    videoview.setFullScreen(1);
                }
                break;
            case R.id.mediacontroller_sound:
                // A direction of 0, AudioManager.ADJUST_SAME, leaves the volume unchanged and only
                // shows the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
    }




    @Override
    public void onPauseOrResumeClick(boolean isPaused) {
        // A resume goes back through the presenter with the connectivity manager, and the record
        // socket restarts. A pause stops both the player and the socket.
        if (isPaused == false) {
            presenter.onResumeClick(connectivityManager, videoCourseEntity, currentSelectPosition);
            recordSocket.start();
        } else {
            videoview.pause();
            recordSocket.stop();
        }

    }

    @Override
    public void onSeekBarStopTracking(SeekBar seekBar) {

        // The final seek bar progress is saved as the played position, and the record socket is
        // restarted.
        int progress = seekBar.getProgress();

        VideoPlayerFragment videoFragment = this.videoFragment;
        updatePosition(progress);
        recordSocket.start();
    }

    @Override
    public void onLockStatusChange(boolean isLockScreen) {

        this.isLockScreen = isLockScreen;
    }

    @Override
    public void onPlayRateChange(float rate) {
        currentPlayRate = rate;
    }

    @Override
    public void onOrientationChange(int requestOrientation) {
        // Only landscape requests from the player are applied here; portrait changes come through
        // onSingleOperationClick and the back key.
        if (requestOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(requestOrientation);
        }
    }

    @Override
    public void onTimerCome(int position) {
        // Each timer tick saves the current position through updatePosition, which skips the write
        // when nothing is playing.
        updatePosition(position);
    }

    @Override
    public void onSingleTapUp(int height) {
        int currentOrientation = getRequestedOrientation();
        // A height of 0 hides the control bar, and a height of 4 or 8 shows it. The bar fades only
        // in portrait; in landscape it is kept invisible in both cases.
        if (height == 0) {
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                AnimationUtils.fadeOut(this, controlBarTool);
            } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                controlBarTool.setVisibility(View.INVISIBLE);
            }
        } else if (height == 4 || height == 8) {
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                AnimationUtils.fadeIn(this, controlBarTool);
            } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                controlBarTool.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoPlayerFragment videoFragment = this.videoFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            // Stores the media size first, because the resize methods below scale by these values.
            currentVideoWidth = mediaPlayer.getVideoWidth();
            currentVideoHeight = mediaPlayer.getVideoHeight();
            int currentOrientation = getRequestedOrientation();

            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                resizeVideo2Landscape();
            } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                resizeVideo2Portrait();
            }
            // Lock state, rate, rotation and the status bar are reapplied each time a source is
            // prepared, so they survive lesson switches and restores.
            videoview.setLockScreen(isLockScreen);
            videoview.setPlayRate(currentPlayRate);
            videoview.rotateTo(currentOrientation);
            showOrHideStatusBar(currentOrientation);
            mediaPlayer.setPlaybackSpeed(currentPlayRate);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // When a lesson finishes in portrait, the control bar is hidden.
        int currentOrientation = getRequestedOrientation();
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            controlBarTool.setVisibility(View.INVISIBLE);
        }
        int nextLesson = currentSelectPosition + 1;
        // The last lesson ends playback; otherwise the next index is highlighted in the lesson
        // list and selected as if tapped.
        if (nextLesson >= videoCourseEntity.getLessons().size()) {
            return;
        }else{
            videoFragment.getHorizontalLessonView().setCurrent(nextLesson);
            // This goes through the LessonAdapter handler, which ignores the index only if it
            // equals the current one, so auto-advance always switches lessons.
            onItemClick(videoCourseEntity.getLessons().get(nextLesson), nextLesson);
        }


    }

    @Override
    public void onError(MediaPlayer mediaPlayer, int i, int i1) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation value other than the portrait constant takes the landscape layout.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            resizeVideo2Portrait();
        } else {
            resizeVideo2Landscape();
        }
        videoview.rotateTo(newConfig.orientation);
        showOrHideStatusBar(newConfig.orientation);
    }

    /**
     * Fills the screen width and keeps the video's aspect ratio. For example, a screen width of
     * 1080 and a 1280x720 video give a height of 1080 * 720 / 1280 = 607 for both the box and the
     * player.
     */
    private void resizeVideo2Portrait() {
        int wrapperWidth = MobileInfo.getScreenWidth();
        int wrapperHeight = MobileInfo.getScreenWidth() * currentVideoHeight / currentVideoWidth;

        int videoViewHeight = MobileInfo.getScreenWidth() * currentVideoHeight / currentVideoWidth;
        int videoViewWidth = MobileInfo.getScreenWidth();

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) boxVideo.getLayoutParams();
        linearParams.width = wrapperWidth;
        linearParams.height = wrapperHeight;
        boxVideo.setLayoutParams(linearParams);

        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) videoview.getLayoutParams();
        frameLayout.height = wrapperHeight;
        frameLayout.width = wrapperWidth;
        videoview.setLayoutParams(frameLayout);

        if (videoview.getVideoview() != null) {
            RelativeLayout.LayoutParams rellayParams = (RelativeLayout.LayoutParams) videoview.getVideoview().getLayoutParams();
            rellayParams.height = videoViewHeight;
            rellayParams.width = videoViewWidth;
            videoview.getVideoview().setLayoutParams(rellayParams);
        }
        controlBarTool.setVisibility(View.VISIBLE);
        videoview.setFullScreen(1);
    }

    /**
     * First scales the video to the screen height. If the resulting width exceeds the screen
     * width, it scales to the screen width instead.
     */
    private void resizeVideo2Landscape() {
        int wrapperWidth = MobileInfo.getScreenHeight();
        int wrapperHeight = MobileInfo.getScreenWidth();

        // 先按屏幕高度适配,宽度超出屏幕时改按屏幕宽度适配
        int videoViewHeight = MobileInfo.getScreenHeight();
        // For example, with a screen of 1080x1920 and a 1280x720 video, the width is 1280 * 1920 /
        // 720 = 3413, which exceeds 1080. The height then becomes 720 * 1080 / 1280 = 607 and the
        // width 1080.
        int videoViewWidth = currentVideoWidth * videoViewHeight / currentVideoHeight;
        if (videoViewWidth > wrapperHeight) {
            videoViewHeight = currentVideoHeight * wrapperHeight / currentVideoWidth;
            videoViewWidth = wrapperHeight;
        }

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) boxVideo.getLayoutParams();
        // The box and player frame take the screen width as their width and the screen height as
        // their height, while the inner video view gets the fitted size computed above.
        linearParams.width = wrapperHeight;
        linearParams.height = wrapperWidth;
        boxVideo.setLayoutParams(linearParams);

        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) videoview.getLayoutParams();
        frameLayout.height = wrapperWidth;
        frameLayout.width = wrapperHeight;
        videoview.setLayoutParams(frameLayout);

        if (videoview.getVideoview() != null) {
            RelativeLayout.LayoutParams rellayParams = (RelativeLayout.LayoutParams) videoview.getVideoview().getLayoutParams();
            rellayParams.height = videoViewHeight;
            rellayParams.width = videoViewWidth;
            videoview.getVideoview().setLayoutParams(rellayParams);
        }
        controlBarTool.setVisibility(View.INVISIBLE);
        videoview.setFullScreen(0);
    }

    //设置返回键点击事件(全屏切换竖屏)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back outside portrait only rotates to portrait and consumes the key. In portrait it
        // posts Event 6 and then lets the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }else {
                EventBus.getDefault().post(new Event(6, null));

            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showOrHideStatusBar(int orientation) {
        // Portrait shows the status bar, and every other value hides it. Each branch clears the
        // opposite flag first so the two flags are never set together.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    private synchronized void updatePosition(long position) {
        // Nothing is saved while the player is paused or missing.
        if (videoview == null || !videoview.isPlaying()) {
            return;
        }
        // Skips an unknown lesson and positions within 10 of the duration. For example, with a
        // duration of 60000, a position of 59995 is not stored.
        if (lessonID == -1 || position >= (videoview.getDuration() - 10)) {
            return;
        }
        // Progress from logged-out users is stored under user id -1.
        int uId = -1;
        if (MyTokenKeeper.isLogin()) {
            uId = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }
        OrmliteLessonDao.getInstances().updatePlayedPosition(uId, lessonID, position);
    }


    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // Each event received restarts the record socket, and the event code is then passed to the
        // presenter as a possible network change.
        if (recordSocket != null) {
            recordSocket.start();
        }
        presenter.onNetworkChange(event.getCode(), videoCourseEntity, currentSelectPosition);
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: the receiver is registered here and must be unregistered there,
        // because Android throws when unregistering a receiver that is not registered.
        if (recordSocket != null) {
            recordSocket.start();
        }
        registerReceiver(networkInfoReceiver, netWorkReceiverIntentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (recordSocket != null) {
            recordSocket.stop();
        }
        unregisterReceiver(networkInfoReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a failed permission check, returning to the screen reruns the selection for the
        // same lesson so the permission is checked again.
        if (isAuth){
            videoview.onResume();
        }else {
            handOnItemClick(this.currentSelectPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoview.onPause();
    }

    @Override
    protected void onDestroy() {
        // Player resources and the socket are released before super.onDestroy.
        if (videoview != null) {
            videoview.releaseResource();
        }
        if (recordSocket != null) {
            recordSocket.stop();
            recordSocket.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved values go back to presenter.initUI on recreation through the
        // savedInstanceState that initView passes along.
        outState.putInt(EXTRA_COURSE_ID, courseID);
        outState.putInt(EXTRA_LESSON_ID, lessonID);
        outState.putBoolean(EXTRA_IS_LOCKSCREEN, isLockScreen);
        outState.putInt(EXTRA_CURRENT_POSITION, currentSelectPosition);
        outState.putParcelable(EXTRA_VIDEO_COURSE_BEAN, videoCourseEntity);
        outState.putFloat(EXTRA_PLAY_RATE, currentPlayRate);
        outState.putBoolean(EXTRA_AUTO_PLAY, isAutoPlay);
        outState.putInt(EXTRA_REAL_COURSE_ID, readCourseID);
    }

    @Override
    public void onBarHideSignalCome() {
        // A hide signal from the player fades the control bar out.
        AnimationUtils.fadeOut(this, controlBarTool);
    }

    @Override
    public String getEventID() {
        return "PlayerDetail";
    }

    @Override
    public String getPVKey() {
        return "PV";
    }
    /******************************************************************播放器结束部分*********************************************************/


    //评论相关

    @OnClick({R.id.et_comment, R.id.btn_message, R.id.iv_download, R.id.btn_share})
    public void commentClick(View v) {
        // Comment input and download need a login and otherwise offer a login action. The message
        // button switches to the comments tab at index 1, and share goes to handleDigst.
        if (v.getId() == R.id.et_comment) {
            if (MyTokenKeeper.isLogin()) {
                // The comment is submitted through the comment fragment, which setAllFragments
                // guarantees exists once data is bound.
                commentFragment.pushComment();
            }else {
                Snackbar.make(ll_bottom,"请先登录",Snackbar.LENGTH_LONG).
                        setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(VideoPlayActivity.this, LoginActivity2.class));
                            }
                        }).show();
            }
        } else if (v.getId() == R.id.btn_message) {

            viewpager.setCurrentItem(1);
        } else if (v.getId() == R.id.iv_download) {
            if (MyTokenKeeper.isLogin()) {

                // The download dialog gets courseID and the whole course so it can list its
                // lessons.
                new DownloadDialog(this)
                        .build(courseID, videoCourseEntity)
                        .setOutsideTouchEnabled(false)
                        .show();
            }else {
                Snackbar.make(ll_bottom,"请先登录",Snackbar.LENGTH_LONG).
                        setAction(R.string.snack_action_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VideoPlayActivity.this,LoginActivity2.class));
            }
        }).show();
            }

        } else if (v.getId() == R.id.btn_share) {
           handleDigst();
        }
    }




    private void play(String path) {
        // The permission check uses the id of the currently selected lesson and answers through
        // onCheckPermissionSuccess or onCheckPermissionFailed.
        presenter.checkoutPermission(path, videoCourseEntity.getLessons().get(currentSelectPosition).getId());
    }


    @Override
    public void onStartPlaySuccess(String path, VideoCourseEntity.LessonsBean lessonsBean) {
        // A live lesson opens the live room instead of checking playback permission.
        if (lessonsBean.getIs_live()==1){
            LivingEntity livingEntity=new LivingEntity();
            livingEntity.setRoom_id(lessonsBean.getLive_room_id());
            livingEntity.setLive_start_time(lessonsBean.getLive_time() + "");
            RedirectUrlHelper.getLivingDetail(livingEntity,this);

        }else {
            play(path);
        }

    }

    @Override
    public void onItemClick(VideoCourseEntity.LessonsBean lessonsBean, int position) {
        // Handles LessonAdapter taps and auto-advance. For a non-live lesson, tapping the current
        // index is ignored and any other index pauses the video. Live lessons always pass through.
        if(videoCourseEntity.getLessons().get(position).getIs_live()!=1){
            if (currentSelectPosition==position){
                return;
            }else {
                this.currentSelectPosition=position;
                videoview.pause();

            }
        }
        handOnItemClick(position);
    }
    //课程列表的点击事件
    private void handOnItemClick(int position) {
        // Sets the selection without condition, so a live lesson becomes the selected one here,
        // which the DirAdapter path does not do. onResume also calls this with the current index
        // to retry after a failed permission check.
        currentSelectPosition = position;

        VideoCourseEntity.LessonsBean lessonBean=videoCourseEntity.getLessons().get(position);

        study_now.setText(videoCourseEntity.getLessons().get(position).getSize()+"流量");
        commentFragment.setCommentId(lessonBean.getId());
        // Normal speed is restored for the new lesson.
        currentPlayRate=1.0f;

        invalidateCompletionPanel(videoCourseEntity.getLessons().get(currentSelectPosition));

        if (this.videoCourseEntity != null) {
            videoview.setFileName(videoCourseEntity.getLessons().get(position).getName());
            this.lessonID = videoCourseEntity.getLessons().get(position).getId();
            // lessonID is set just before the rebind so the new socket records the new lesson.
            rebindRecordSocket();

        }

        commentFragment.setCommentId(videoCourseEntity.getLessons().get(position).getId());
        // Live lessons skip the play check, because onStartPlaySuccess would send them to the live
        // room instead.
        if (lessonBean.getIs_live()!=1)
        if (videoCourseEntity!=null) {
            presenter.checkBeforePlay(videoCourseEntity, currentSelectPosition, connectivityManager);
        }
    }


    /**
     * *****************************************************************************************************************
     * 本处及以下内容,对数字产品分享业务逻辑进行处理
     **/

    /**
     * 分享按钮点击事件,根据是否为数字产品现实对应的分享内容
     */
    private void handleDigst() {
            //点接分享后 判断是否已登录
            if (MyTokenKeeper.isLogin()) {
                //是数字产品 获取分享后跳转链接
                if (isDigest) {
                    // A digest course first fetches its share URL, and its dialog opens only in
                    // getDigstUrlSuccess. A normal course shows the prepared dialog at once.
                    presenter.getDigstUrl(readCourseID);
                } else {
                    //显示分享
                    julyShareDialog.show();
                }
            } else {
                // Sharing needs a login; without one, a notice offers the login screen.
                Snackbar.make(ll_bottom, R.string.msg_unlogin, Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(VideoPlayActivity.this, LoginActivity2.class));
                            }
                        }).show();
            }
    }



    @Override
    public void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> bean) {
        // Both the shared content and the digest view get the fetched URL before the view is
        // shown.
        shareContentEntity.setShareUrl(bean.getData().getUrl());
        digistShareView.setUrl(bean.getData().getUrl());
        digistShareView.show();
    }


    @Override
    public void onNetWorkError() {
        ToastUtils.showShort("~网络不太顺畅哦~");
    }


    /**
     * ***************************************************************************************************************************
     * 以下内容为分享相关
     */



    @Override
    public void onShareDialogItemClick(View view, int position) {
        // Picks the share object whose platform callbacks must be routed later. The digest view
        // wins when it is showing, because both dialogs can exist in the same field set.
        if (julyShareDialog != null) {
            share = julyShareDialog.getShare();
        }
        if (digistShareView != null && digistShareView.isShowing()) {
            share = digistShareView.getShare();
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Success posts Event 8, cancellation and failure show a toast. Other codes are ignored.
        switch (baseResponse.errCode) {

            case WBConstants.ErrorCode.ERR_OK:
                EventBus.getDefault().post(new Event(8, null));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:

                ToastUtils.showShort(R.string.toast_wbshare_cancel);
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtils.showShort(R.string.toast_wbshare_error);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //QQ分享回调必须执行的
        if (share != null && share instanceof QQShare) {
            // The QQ result is forwarded only for the QQ and QZone request codes, together with
            // that share's listener.
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }

        //微博分享回调必须执行的
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //微博分享回调通知返回结果必须实现的
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().handleWeiboResponse(intent, this);
        }
    }



    /**
     * 以下内容处理当前章节无权播放问题
     */
    @Override
    public void onCheckPermissionFailed(int code, String message) {
        // A denied lesson stops playback, shows the buy button instead of the play button, clears
        // the video path, and sets isAuth so onResume retries.
        videoview.pause();
        rl_center.setVisibility(View.VISIBLE);
        study_now.setVisibility(View.GONE);
        study_buy.setVisibility(View.VISIBLE);
        bgVideo.setVisibility(View.GONE);
        isAuth = false;
        videoview.setVideoPath(null,0);
    }

    @Override
    public void onCheckPermissionSuccess(String path) {
        rl_center.setVisibility(View.GONE);
        // A running source is paused before the new path replaces it.
        if (videoview.isPlaying()){
            videoview.pause();
        }
        bgVideo.setVisibility(View.GONE);
        rl_center.setVisibility(View.GONE);
        isAuth = true;

        // The stored resume position is applied to both the path and an explicit seek, then reset
        // to 0 so it is used only once.
        videoview.setVideoPath(path,seekPosition);
        videoview.seekTo(seekPosition);
        videoview.start();
        seekPosition = 0;
    }

    @OnClick({R.id.study_buy, R.id.study_now})
    public void onClick(View v) {
        // study_now only starts the player here; its pre-play check ran in onCenterStartClick,
        // which the binding calls first.
        if (v.getId() == R.id.study_now) {
            videoview.start();
        } else if (v.getId() == R.id.study_buy) {

            RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
            redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                @Override
                public void onRedirect(RedirectUrlBean bean) {
                    // A non-empty redirect URL opens in the web page, and an empty or missing
                    // result falls back to the course detail page for readCourseID.
                    if (bean!=null && !TextUtils.isEmpty(bean.getRedirect_url())){
                        Intent intent = new Intent(VideoPlayActivity.this, WebActivity.class);
                        intent.putExtra("url", bean.getRedirect_url());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(VideoPlayActivity.this, CourseDetailV33Activity.class);
                        intent.putExtra("course_id", readCourseID);
                        startActivity(intent);
                    }
                }
            });
            // The redirect is looked up by readCourseID, and the result reaches the listener set
            // above.
            redirectUrlHelper.redirectPage(VideoPlayActivity.this, readCourseID);

        }
    }

    @Override
    public void onItemClickPractice(VideoCourseEntity.LessonsBean lessonBean, int position) {

    }

    // 以下为单集购买、拼团、打卡分享与提问的回调,本页不发起这些请求
    @Override
    public void getCoursePriceSuccess(String price) {

    }

    @Override
    public void getCoursePriceFail() {

    }

    @Override
    public void getOrderStatus(CourseSingleStatus status) {

    }

    @Override
    public void getOrderEndTimeSuccess(SingleOrderEndTime time) {

    }

    @Override
    public void getGroupStatusSuccess(PddOrderStatus pddOrderStatus, String billno) {

    }

    @Override
    public void getAiShareData(AiShareData response) {

    }

    @Override
    public void onSignUpSuccess() {

    }

    @Override
    public void onSignUpError(String msg) {

    }

    @Override
    public void submitNewQuesSuccess(BaseGsonBean bean) {

    }

    @Override
    public void submitNewQuesFail(String msg) {

    }

    @Override
    public void getDataError(String errorMsg) {
        // Generic data errors are only shown as a short toast; no state changes.
        ToastUtils.showShort(errorMsg);
    }
}
