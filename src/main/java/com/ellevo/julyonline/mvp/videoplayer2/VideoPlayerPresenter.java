/*
 * Presenter behind VideoPlayerActivity2. initUI pulls the course id, lesson id and playback flags
 * from the intent or saved state. requestData fetches the course detail, stores or refreshes the
 * course row in the local database for the current user, then hands the entity to the view. bindUI
 * decides which lesson index to open and from what time, and local rows are keyed by user id, with
 * -1 when nobody is logged in.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLastPlayRecordDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoPlayerPresenter extends VideoPlayerContract.Presenter {

    public VideoPlayerPresenter(FragmentActivity activity, VideoPlayerContract.View view) {
        super(activity, view);
    }

    @Override
    public void requestData(int courseID) {
        // The request runs on an IO thread and results arrive on the main thread, so the database
        // writes in onSuccess also run on the main thread.
        RetrofitUtils.getInstance().buildRetrofit(false, 1)
                .initService(VideoPlayService.class)
                .getCourseDetail(courseID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<VideoCourseEntity>(activity, true) {
                    @Override
                    public void onSuccess(VideoCourseEntity videoCourseEntity) {
                        // A missing entity or course is routed through onFailed so the view shows
                        // its error state.
                        if (videoCourseEntity == null || videoCourseEntity.getCourse() == null) {
                            onFailed(new HttpThrowable("Null"));
                            return;
                        }

                        // -1 stands for a guest, and bindUI uses the same value, so cached courses
                        // and play records are kept per user.
                        int uid = -1;
                        if(MyTokenKeeper.isLogin()){
                            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
                        }
                        OrmliteCourse ormliteCourse = OrmliteCourseDao.getInstances().querySingle(uid, videoCourseEntity.getCourse().getCourse_id());
                        // Inserts a new row the first time this user sees the course; otherwise it
                        // refreshes the title, category, description, image and play count on the
                        // existing row.
                        if (ormliteCourse == null) {
                            OrmliteCourse course = new OrmliteCourse(uid, videoCourseEntity.getCourse().getCourse_id(), videoCourseEntity.getCourse().getCourse_title()
                            , videoCourseEntity.getCourse().getCourse_category(), videoCourseEntity.getCourse().getSimpledescription(), videoCourseEntity.getCourse().getImage_name()
                            , videoCourseEntity.getCourse().getPlay_times());
                            OrmliteCourseDao.getInstances().insert(course);
                        } else {
                            ormliteCourse.setTitle(videoCourseEntity.getCourse().getCourse_title());
                            ormliteCourse.setCategory(videoCourseEntity.getCourse().getCourse_category());
                            ormliteCourse.setDescription(videoCourseEntity.getCourse().getSimpledescription());
                            ormliteCourse.setImagePath(videoCourseEntity.getCourse().getImage_name());
                            ormliteCourse.setPlayTimes(videoCourseEntity.getCourse().getPlay_times());
                            OrmliteCourseDao.getInstances().update(ormliteCourse);
                        }
                        view.onRequestDataSuccess(videoCourseEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onRequestDataError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void initUI(Intent intent, Bundle savedInstanceState) {
        // The intent is used only when there is no saved state.
        if (intent != null && savedInstanceState == null) {
            // Missing extras default to 0, while show passes -1 for the lesson to ask for the last
            // played one.
            int courseID = intent.getIntExtra(VideoPlayerActivity2.EXTRA_COURSE_ID, 0);
            int lessonID = intent.getIntExtra(VideoPlayerActivity2.EXTRA_LESSON_ID, 0);
            boolean isAutoPlay = intent.getBooleanExtra(VideoPlayerActivity2.EXTRA_AUTO_PLAY, false);
            StudyRecordEntity.RecordBean studyRecordBean = intent.hasExtra(VideoPlayerActivity2.EXTRA_VIDEO_RECORD) ? (StudyRecordEntity.RecordBean) intent.getParcelableExtra(VideoPlayerActivity2.EXTRA_VIDEO_RECORD) : null;
            // A fresh start always begins unlocked at normal speed 1.0.
            view.onInitUISuccess(studyRecordBean, courseID, lessonID, isAutoPlay, false, 1.0F);
        } else if (savedInstanceState != null) {
            int courseID = savedInstanceState.getInt(VideoPlayerActivity2.EXTRA_COURSE_ID);
            int lessonID = savedInstanceState.getInt(VideoPlayerActivity2.EXTRA_LESSON_ID);
            boolean isAutoPlay = savedInstanceState.getBoolean(VideoPlayerActivity2.EXTRA_AUTO_PLAY);
            boolean isLockScreen = savedInstanceState.getBoolean(VideoPlayerActivity2.EXTRA_IS_LOCKSCREEN);
            float currentPlayRate = savedInstanceState.getFloat(VideoPlayerActivity2.EXTRA_PLAY_RATE);
            // The activity's onSaveInstanceState does not write this key, so this reads null there
            // and bindUI takes its local branch.
            StudyRecordEntity.RecordBean studyRecordBean = savedInstanceState.getParcelable(VideoPlayerActivity2.EXTRA_VIDEO_RECORD);
            view.onInitUISuccess(studyRecordBean, courseID, lessonID, isAutoPlay, isLockScreen, currentPlayRate);
        } else {
            // Reached only with no intent and no saved state.
            throw new RuntimeException("VideoPlayerActivity2" + "初始化参数失败！");
        }
    }

    @Override
    public void bindUI(VideoCourseEntity videoCourseEntity, StudyRecordEntity.RecordBean recordBean, final int lessonID) {
        // The user id is resolved once here and used for every local lookup below.
        final int userID = MyTokenKeeper.isLogin() ? MyTokenKeeper.getUserInfoBean().getData().getUid() : -1;

        int bindedPlayingPosition = 0;
        long bindedPlayingTime = 0;
        if (recordBean == null) {
            int tempLessonID = lessonID;
            // Only lesson id -1 looks up the last played lesson; without such a record the id
            // stays -1.
            if (tempLessonID == -1 && videoCourseEntity != null && videoCourseEntity.getCourse() != null) {
                OrmliteLastPlayRecord ormliteLastPlayRecord = OrmliteLastPlayRecordDao.getInstances().querySingle(userID, videoCourseEntity.getCourse().getCourse_id());
                tempLessonID = ormliteLastPlayRecord != null ? ormliteLastPlayRecord.getLessonID() : tempLessonID;
            }

            int currentLessonIndex = 0;
            // Picks the first lesson with that id, else index 0; for lesson ids 5, 8 and 9 and an
            // id of 8, the index is 1.
            for (int i = 0, size = videoCourseEntity.getLessons().size(); i < size; i++) {
                if (videoCourseEntity.getLessons().get(i).getId() == tempLessonID) {
                    currentLessonIndex = i;
                    break;
                }
            }

            // The start time comes from the local lesson row for that id, or is 0 when there is
            // none.
            OrmliteLesson lesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(userID, tempLessonID);
            if(lesson != null){
                view.onBindUISuccess(currentLessonIndex, lesson.getLastPlayedPosition());
            } else {
                view.onBindUISuccess(currentLessonIndex, 0);
            }

        } else {
            int playingLessonID = recordBean.getLast_lesson().getVideo_id();
            // The server time is compared with the local row's update stamp. With a server time of
            // 200 and a stamp of 150, the server's video time wins; with a stamp of 250, the local
            // position is used.
            int serverTime = recordBean.getLast_time();
            OrmliteLesson lesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(userID, playingLessonID);

            // Without a local record the server's position is used
            bindedPlayingTime = (lesson == null || serverTime > lesson.getPlayRecordUpdateStamp()) ? recordBean.getLast_lesson().getVideo_time() : lesson.getLastPlayedPosition();

            // If the server's lesson is not in the list, position 0 is used with time 0.
            long playingLessonTime = bindedPlayingTime;
            bindedPlayingTime = 0;
            for (int i = 0, size = videoCourseEntity.getLessons().size(); i < size; i++) {
                if (videoCourseEntity.getLessons().get(i).getId() == playingLessonID) {
                    bindedPlayingPosition = i;
                    bindedPlayingTime = playingLessonTime;
                    break;
                }
            }

            // Both branches end in one onBindUISuccess call, which the activity uses to pick the
            // lesson and seek.
            view.onBindUISuccess(bindedPlayingPosition, bindedPlayingTime);
        }
    }
}
