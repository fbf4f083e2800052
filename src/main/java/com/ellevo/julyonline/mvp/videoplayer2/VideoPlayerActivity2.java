/*
 * Plays a course's lessons, with the presenter doing the work through a fixed chain of callbacks.
 * initView asks it to read the intent or saved state, and onInitUISuccess stores those values and
 * asks for course data. onRequestDataSuccess passes that data back for lesson selection, and
 * onBindUISuccess sets up the chosen lesson. The fields written along the way are saved in
 * onSaveInstanceState and read back by the presenter on recreation, and a VideoPushRecordSocket
 * tied to the video view is rebuilt when the lesson is chosen.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.widget.VitamioVideoView;
import com.ellevo.julyonline.mvp.localplay.VideoPushRecordSocket;

public class VideoPlayerActivity2 extends BaseActivity implements VideoPlayerContract.View {
    private static final String EXTRA_VIDEO_COURSE_BEAN = "video_course_bean";
    public static final String EXTRA_COURSE_ID = "ID_COURSE";
    public static final String EXTRA_COURSE_TITLE = "TITLE_COURSE";
    public static final String EXTRA_LESSON_ID = "LESSON_ID";
    /**
     * These keys serve both as intent extras and as saved-state keys, and the presenter reads them
     * under the same names.
     */
    public static final String EXTRA_AUTO_PLAY = "AUTO_PLAY",
            EXTRA_IS_LOCKSCREEN = "lockscreen",
    EXTRA_PLAY_RATE = "rate";

    public static final String POSITION = "POSITION";
    public static final String EXTRA_VIDEO_RECORD = "VIDEO_RECORD";
    private static final String EXTRA_CURRENT_POSITION = "position";

    private VideoPlayerPresenter presenter;
    @BindView(R.id.videoview) VitamioVideoView videoview;
    @BindView(R.id.bg_video) ImageView bgVideo;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.control_bar_tool) LinearLayout controlBarTool;
    @BindView(R.id.center_start) ImageView centerStart;
    @BindView(R.id.box_video) FrameLayout boxVideo;
    @BindView(R.id.tab) SlidingTabLayout tab;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;

    boolean isLockScreen;
    int lessonID;
    int courseID;
    boolean isAutoPlay;
    float currentPlayRate;
    /**
     * Null when neither the intent nor the saved state carries a record; it decides which branch
     * of the presenter's bindUI runs.
     */
    StudyRecordEntity.RecordBean studyRecordBean;
    VideoCourseEntity videoCourseEntity;
    VideoPushRecordSocket recordSocket;

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter must exist before initUI, because its callbacks into this view call it
        // again.
        presenter = new VideoPlayerPresenter(this, this);
        presenter.initUI(getIntent(), savedInstanceState);
    }

    @Override
    public void onInitUISuccess(StudyRecordEntity.RecordBean recordBean, int courseID, int lessonID, boolean isAutoPlay, boolean isLockScreen, float currentPlayRate) {
        this.studyRecordBean = recordBean;
        this.courseID = courseID;
        this.lessonID = lessonID;
        this.isAutoPlay = isAutoPlay;
        this.currentPlayRate = currentPlayRate;
        this.isLockScreen = isLockScreen;

        // The socket gets the starting lessonID. onBindUISuccess builds it again for the lesson it
        // picks.
        recordSocket = new VideoPushRecordSocket(videoview, courseID, lessonID);

        presenter.requestData(courseID);
    }

    @Override
    public void onRequestDataSuccess(VideoCourseEntity videoCourseEntity) {
        loadingLayout.showContent();
        this.videoCourseEntity = videoCourseEntity;
        // An entity without a course gives an empty title instead of failing.
        toolbarTitle.setText(this.videoCourseEntity != null && this.videoCourseEntity.getCourse() != null ? this.videoCourseEntity.getCourse().getCourse_title() : "");

        // lessonID is still the one from the intent or saved state at this point, and may be -1
        // when the activity was started through show.
        presenter.bindUI(this.videoCourseEntity, studyRecordBean, lessonID);
    }

    @Override
    public void onRequestDataError(String error) {
        loadingLayout.showError();
    }

    @Override
    public void onBindUISuccess(int position, long lastPlayTime) {
        // With no lessons, the socket from onInitUISuccess is kept and nothing is loaded or
        // seeked.
        if (videoCourseEntity.getLessons().size() == 0) {
            ToastUtils.showShort("该课程视频文件尚未上传,请耐心等待");
            loadingLayout.showContent();
            return;
        }
        // Replacing lessonID with the id at position means onSaveInstanceState stores the lesson
        // actually chosen, not -1.
        lessonID = videoCourseEntity.getLessons().get(position).getId();
        // The old socket is closed before a new one is built on the same video view.
        recordSocket.close();
        recordSocket = new VideoPushRecordSocket(videoview, courseID, lessonID);
        videoview.setFileName(videoCourseEntity.getLessons().get(position).getName());
        videoview.seekTo(lastPlayTime);
    }

    /**
     * Passing -1 as the lesson id makes the presenter fall back to the last played lesson stored
     * for this course.
     */
    public static void show(Context context, int courseID, String courseTitle) {
        Intent intent = new Intent(context, VideoPlayerActivity2.class);
        intent.putExtra(EXTRA_COURSE_ID, courseID);
        intent.putExtra(EXTRA_COURSE_TITLE, courseTitle);
        intent.putExtra(EXTRA_LESSON_ID, -1);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_COURSE_ID, courseID);
        outState.putInt(EXTRA_LESSON_ID, lessonID);
        outState.putBoolean(EXTRA_IS_LOCKSCREEN, isLockScreen);
        outState.putFloat(EXTRA_PLAY_RATE, currentPlayRate);
        outState.putBoolean(EXTRA_AUTO_PLAY, isAutoPlay);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_video_player2;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
