/*
 * Defines the local-playback MVP pair: the activity implements View, and a Presenter subclass
 * drives it. As the activity uses the contract, onInitUISuccess leads to getStudyRecord, either
 * study-record callback leads to startPlay, and onStartPlay receives the video URL with a start
 * position in seconds.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;
import com.ellevo.julyonline.database.bean.OrmliteLesson;

public interface LocalPlayContract {
    interface View extends BaseView {
        void onInitUIError(String error);

        void onInitUISuccess(OrmliteLesson ormliteLesson, float currentRate, boolean isLockScreen, int orientationState);

        void onGetStudyRecordSuccess(VideoPlayRecordEntity videoPlayRecordEntity);

        void onGetStudyRecordError(String error);

        /**
         * The activity multiplies position by 1000 before seeking, so callers pass it in seconds.
         */
        void onStartPlay(String uri, long position);
    }

    /**
     * Both the host activity and the view are passed through to BaseNewPresenter; getStudyRecord
     * and startPlay are package-private, so only classes in this package can call them.
     */
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View mView) {
            super(activity, mView);
        }

        abstract public void initUI(Intent intent, Bundle savedInstanceState);

        /**
         * 获取学习记录
         *
         * @param lessonId 视频id
         */
        abstract void getStudyRecord(int lessonId);

        /**
         * 开始播放的触发事件
         *
         * @param appCompatActivity 生命周期对象
         * @param ormliteLesson     播放视频实体类
         */
        abstract void startPlay(AppCompatActivity appCompatActivity, OrmliteLesson ormliteLesson, VideoPlayRecordEntity videoPlayRecordEntity);
    }
}
