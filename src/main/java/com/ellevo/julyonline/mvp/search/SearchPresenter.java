/*
 * Sends three search requests through SearchService and hands each result to the view: hot terms
 * from requestData, question results by keyword and page, and course results by keyword. Every
 * call builds the Retrofit client the same way, applies the shared transformer from
 * RetrofitUtils.buildGsonSchedule, and subscribes with a RetrofitObserver tied to the activity.
 * Each success goes to the view callback for its result type, while every failure goes to
 * view.getDataError with the throwable's localized message.
 */
package com.ellevo.julyonline.mvp.search;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.SearchService;

public class SearchPresenter extends SearchContract.Presenter {
    public SearchPresenter(FragmentActivity activity, SearchContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {

        RetrofitUtils.getInstance()
        .buildRetrofit(true, 4)
        .initService(SearchService.class)
        .getSearchHot()
        .compose(RetrofitUtils.buildGsonSchedule())
        .subscribe(new RetrofitObserver<SearchHotBean>(activity) {
            @Override
            public void onSuccess(SearchHotBean bean) {
                view.OnSearchHotSuccess(bean);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.getDataError(throwable.getLocalizedMessage());
            }
        });
    }

    @Override
    public void searchKeyword(String keyword, int page, String type) {
        RetrofitUtils.getInstance()
        .buildRetrofit(true, 4)
        .initService(SearchService.class)
        .getSearchKeyword(keyword, page + "", type)
        .compose(RetrofitUtils.buildGsonSchedule())
        .subscribe(new RetrofitObserver<InterviewBean>(activity) {
            @Override
            public void onSuccess(InterviewBean bean) {
                view.OnSearchSuccess(bean);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.getDataError(throwable.getLocalizedMessage());
            }
        });
    }



    @Override
    public void searchCourse(String keyword, String type) {
        RetrofitUtils.getInstance()
            .buildRetrofit(true, 4)
            .initService(SearchService.class)
            .getSearchCourse(keyword, "1", type)
            .compose(RetrofitUtils.buildGsonSchedule())
            .subscribe(new RetrofitObserver<SearchCourseBean>(activity) {
                @Override
                public void onSuccess(SearchCourseBean bean) {
                    view.OnSearchCourse(bean);
                }

                @Override
                public void onFailed(HttpThrowable throwable) {
                    view.getDataError(throwable.getLocalizedMessage());
                }
            });
    }
}
