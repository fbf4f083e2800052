/*
 * Declares the presenter and view contract for the video player screen. The Presenter is abstract
 * and built on BaseNewPresenter with an activity and a View, and its subclasses must supply data
 * loading, UI binding and UI setup. The View adds success and error callbacks for course data plus
 * callbacks carrying block, seek and study-record settings.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface VideoPlayerContract {
    abstract class Presenter extends BaseNewPresenter<View>{
         public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        public abstract void requestData(int cid);
        public abstract void bindUI(VideoCourseEntity videoCourseEntity, StudyRecordEntity.RecordBean recordBean,int blockId);
        /**
         * Takes the launching Intent and saved state, so it can be called both on a first launch
         * and when the screen is restored.
         */
        public abstract void initUI(Intent intent, Bundle savedInstanceState);

    }
    interface View extends BaseView{
        void onRequestDataSuccess(VideoCourseEntity videoCourseEntity);

        void onRequestDataError(String string);

        void onBindUISuccess(int blockId,long seek);

        void onInitUISuccess(StudyRecordEntity.RecordBean recordBean,int classID, int courseID, boolean isRegister, boolean materialEnable, float saveRate);
    }
}
