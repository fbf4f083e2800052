/*
 * Declares the two sides of the learning screen. The view receives either a full refresh with live
 * sessions and courses or one more page of course records, each with its own error callback. The
 * presenter issues those loads.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface LearnContract {
    interface View extends BaseView {
        void onLoadError(String errorMsg);

        void onLoadMore(List<LearningEntity.RecordBean> list);

        /**
         * Reports failure of the combined live-plus-courses load, while onLoadError covers a
         * failed page load.
         */
        void getDataErrow(String msg);

        void onRefreshData(List<LivingEntity> livingList, LearningEntity learningEntity);
    }

    abstract class Presenter extends BaseNewPresenter<LearnContract.View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void getLearningCourses(int page, int num);

        //获取免费播课视频
        abstract void getFreeLivingAndCourse(int page, int num);
    }
}
