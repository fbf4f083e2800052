/*
 * Requests free-course data and pushes each result to the view. getFreeCourses fetches one course
 * page and delivers it through loadMoreData. getFreeLivingAndCourse first fetches the live list
 * and keeps it in livingList, then fetches a course page and delivers both through onRefreshData.
 * A failure of either request reaches the view as a message through getDataErrow.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.StudyService;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FreeCoursePresenter extends FreeCourseContract.Presenter {
    /**
     * Set inside the chained request and read in its success callback, so it carries the live list
     * from the first response to the second.
     */
    List<LivingEntity> livingList = new ArrayList<>();

    public FreeCoursePresenter(FragmentActivity activity, FreeCourseContract.View view) {
        super(activity, view);
    }


    @Override
    void getFreeCourses(int page, int pageNum) {
        // compose turns the wrapped response into the bare FreeCourseEntity that the observer
        // expects.
        RetrofitUtils.getInstance().buildRetrofit(1).initService(StudyService.class)
                .getFreeCourses(page, pageNum).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<FreeCourseEntity>(activity) {
                    @Override
                    public void onSuccess(FreeCourseEntity entity) {
                        view.loadMoreData(entity.getCourses());
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataErrow(throwable.getLocalizedMessage());
                    }
                });
    }

    // Loads the live list first, then the free courses, and delivers both together
    @Override
    void getFreeLivingAndCourse( final int page, final int num) {

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(StudyService.class)
                .getFreeLiving().flatMap(new Function<BaseGsonBean<List<LivingEntity>>, ObservableSource<BaseGsonBean<FreeCourseEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<FreeCourseEntity>> apply(BaseGsonBean<List<LivingEntity>> listBaseGsonBean) throws Exception {
                        // The course request starts only after the live response arrives; if the
                        // live request fails, the course request is never made and onFailed runs.
                        livingList = listBaseGsonBean.getData();
                        return RetrofitUtils.getInstance().buildRetrofit(1).initService(StudyService.class)
                                .getFreeCourses(page, num);
                    }
                }).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<FreeCourseEntity>(activity) {

                    @Override
                    public void onSuccess(FreeCourseEntity entity) {

                        view.onRefreshData(livingList,entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Passes the plain message, while getFreeCourses passes the localized one.
                        view.getDataErrow(throwable.getMessage());
                    }
                });
    }
}
