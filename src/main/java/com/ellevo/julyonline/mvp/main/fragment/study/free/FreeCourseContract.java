/*
 * Pairs the free-course screen with its presenter. The view receives an error message, a page of
 * courses for load-more, or a live list plus a course page for refresh, and the presenter issues
 * the two matching requests.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface FreeCourseContract {
    interface View extends BaseView {
        void getDataErrow(String message);

        void loadMoreData(List<FreeCourseEntity.CoursesBean> courses);

        void onRefreshData(List<LivingEntity> livingList, FreeCourseEntity entity);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }



        abstract void getFreeCourses(int page, int pageNum);

        abstract void getFreeLivingAndCourse(int page, int pageSize);
    }
}
