/*
 * Fetches a course's study catalog and its knowledge points over Retrofit and passes each result
 * to the attached view. Both methods build the same service, apply the shared Gson scheduling
 * transformer, and subscribe with a RetrofitObserver whose success and failure callbacks forward
 * to mView. mView is null-checked in every callback, so a reply that arrives while no view is set
 * is dropped silently. Failures from either request go to the one view method onRequestError,
 * which receives only the error message.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.SmallCourseService;

import java.util.List;

public class CourseGuidePresenter extends CourseGuideContract.Presenter {
    @Override
    void getCourseCatalog(int course_id) {
        // Each call starts an independent request, so calling twice delivers two callbacks to the
        // view, in whatever order the replies return.
        RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(SmallCourseService.class).getStudyCatalog(course_id)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<StudyCatalog>>(App.getContext()) {
                    @Override
                    public void onSuccess(List<StudyCatalog> studyCatalogs) {
                        if (mView != null) {
                            mView.onCourseCatalogSuccess(studyCatalogs);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (mView != null) {
                            mView.onRequestError(throwable.getMsg());
                        }
                    }
                });
    }

    @Override
    void getKnowledgePoints(int course_id) {
        // Same chain as getCourseCatalog, differing only in the endpoint and in which success
        // method of the view gets the list.
        RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(SmallCourseService.class).getStudyKnowledgePoints(course_id)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<StudyKnowledgePoints>>(App.getContext()) {
                    @Override
                    public void onSuccess(List<StudyKnowledgePoints> studyKnowledgePoints) {
                        if (mView != null) {
                            mView.onKnowledgePointsSuccess(studyKnowledgePoints);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (mView != null) {
                            mView.onRequestError(throwable.getMsg());
                        }
                    }
                });
    }
}
