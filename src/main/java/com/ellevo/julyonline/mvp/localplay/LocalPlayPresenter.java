/*
 * Runs playback of a lesson that has already been downloaded. initUI gets the lesson id from the
 * start intent or from saved state. It loads that lesson for the current user, marks it as watched
 * and stores it, notifies the lesson observers, records it as the last played lesson and passes it
 * to the view. getStudyRecord fetches the server-side play record asynchronously. startPlay then
 * uses that record and the local row to pick a start position, starts the view's player and posts
 * a study record to the server.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLastPlayRecordDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

public class LocalPlayPresenter extends LocalPlayContract.Presenter {

    public LocalPlayPresenter(FragmentActivity activity, LocalPlayContract.View view) {
        super(activity, view);
    }

    @Override
    public void initUI(Intent intent, Bundle savedInstanceState) {

        Intent startIntent = intent;
        Bundle savedBundle = savedInstanceState;

        // -1 stays as the lesson id when neither saved state nor a start intent supplies one.
        int lessonUid = -1;

        float rate = 1.0f;
        boolean isLockScreen = false;
        int orientation = 0;

        // A null bundle means a fresh start, so only the lesson id comes from the intent, and
        // rate, lock and orientation keep their defaults (1.0, unlocked, 0). Otherwise all four
        // values come from the saved state, where a missing key reads as 0 or false.
        if (savedBundle == null) {
            if (startIntent != null) {
                lessonUid = startIntent.getIntExtra("lesson_id", -1);
            }
        } else {
            lessonUid = savedBundle.getInt("lesson_id");
            rate = savedBundle.getFloat("rate");
            isLockScreen = savedBundle.getBoolean("isLockScreen");
            orientation = savedBundle.getInt("orientation");
        }


        // The uid is -1 when nobody is logged in. The same uid keys both the lesson lookup and the
        // new last-play record.
        int uid = -1;
        if (MyTokenKeeper.isLogin()) {
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lessonUid);

        if (ormliteLesson != null) {

            // The watched flag is written back to the database before observers are notified and
            // before the view is initialised.
            ormliteLesson.setUserWatchBefore(true);

            OrmliteLessonDao.getInstances().update(ormliteLesson);

            // Both the general and the local-lesson watched notifications fire with the same
            // course and lesson ids. startPlay fires them again.
            LessonStatusChangeObservable.getInstances().notifyLessonWatched(ormliteLesson.getCourseID(), ormliteLesson.getLessonID());
            LessonStatusChangeObservable.getInstances().notifyLocalLessonWatched(ormliteLesson.getCourseID(), ormliteLesson.getLessonID());

            // 更新LastPlayRecord
            OrmliteLastPlayRecord ormliteLastPlayRecord = new OrmliteLastPlayRecord(ormliteLesson.getCourseID(), ormliteLesson.getLessonID(), uid);
            OrmliteLastPlayRecordDao.getInstances().update(ormliteLastPlayRecord);

            view.onInitUISuccess(ormliteLesson, rate, isLockScreen, orientation);
        } else {
            // With no matching lesson row, the view gets only an error message: nothing is marked,
            // notified or recorded.
            view.onInitUIError("初始化界面失败");
        }
    }

    @Override
    void getStudyRecord(final int videoID) {
        // The record for videoID reaches the view asynchronously, either as the entity on success
        // or as the failure's localized message. The local database is not touched.
        RetrofitUtils.getInstance().buildTimeRetrofit(true, 1, 1000, 1000).initService(VideoPlayService.class).getVideoPlayRecord(videoID)
                .compose(RetrofitUtils.<VideoPlayRecordEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<VideoPlayRecordEntity>(activity) {
                    @Override
                    public void onSuccess(VideoPlayRecordEntity videoPlayRecordEntity) {
                        view.onGetStudyRecordSuccess(videoPlayRecordEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onGetStudyRecordError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    void startPlay(AppCompatActivity activity, OrmliteLesson ormliteLesson, VideoPlayRecordEntity videoPlayRecordEntity) {
        // A null lesson ends the call before anything is played, notified or posted.
        if (ormliteLesson == null) {
            return;
        }

        String videoUrl = ormliteLesson.getLocalDownloadedPath();

        // The start position defaults to the local record. A server record wins only when its
        // time_stamp is strictly newer. For example, a server stamp of 200 against a local stamp
        // of 150 uses the server time, while equal or older stamps keep the local position.
        long playPosition = ormliteLesson.getLastPlayedPosition();

        if (videoPlayRecordEntity != null) {
            playPosition = videoPlayRecordEntity.getTime_stamp() > ormliteLesson.getPlayRecordUpdateStamp() ? videoPlayRecordEntity.getTime() : ormliteLesson.getLastPlayedPosition();
        }

        view.onStartPlay(videoUrl, playPosition);

        LessonStatusChangeObservable.getInstances().notifyLocalLessonWatched(ormliteLesson.getCourseID(), ormliteLesson.getLessonID());
        LessonStatusChangeObservable.getInstances().notifyLessonWatched(ormliteLesson.getCourseID(), ormliteLesson.getLessonID());

        // The study record is posted after playback has already started. Both callbacks are empty,
        // so the result, including any failure, never reaches the view.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class).addStudyRecord(
                BodyUtils.buildAddStudyRecordBody(ormliteLesson.getCourseID(), ormliteLesson.getLessonID())
        )
                .compose(RetrofitUtils.<String>buildGsonSchedule())
                .subscribe(new RetrofitObserver<String>(activity) {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }
}
