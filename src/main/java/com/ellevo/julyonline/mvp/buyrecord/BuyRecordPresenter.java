/*
 * Loads purchase records, recommended courses for an order and learning courses over Retrofit.
 * Each load is one request, and its result is handed to the matching view callback. The three
 * methods share only the activity and view held by the base presenter, so they may be called in
 * any order. Every call starts a new, independent request and nothing is cached. Failures reach
 * the view through its failure callbacks rather than being thrown.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.BuyRecordService;
import com.ellevo.julyonline.api.retrofit.service.MyOrderService;
import com.ellevo.julyonline.api.retrofit.service.StudyService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BuyRecordPresenter extends BuyRecordContract.Presenter {
    public BuyRecordPresenter(FragmentActivity activity, BuyRecordContract.View view) {
        super(activity, view);
    }

    @Override
    void getBuyRecord() {
        // Threading for this request comes from buildGsonSchedule applied through compose. The
        // success and failure methods then forward straight to the view.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BuyRecordService.class)
                .getBuyRecord()
                .compose(RetrofitUtils.<BuyRecordEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<BuyRecordEntity>(activity) {
                    @Override
                    public void onSuccess(BuyRecordEntity buyRecordEntity) {
                        view.onRequestSuccess(buyRecordEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // A null throwable becomes an empty message rather than a
                        // NullPointerException.
                        view.onRequestError(e==null?"":e.getLocalizedMessage());
                    }
                });
    }

    public void getRecommendCourse(int order_id){
        // Subscribing on the IO scheduler and observing on the Android main thread keeps the
        // network call off the UI thread, while the view callbacks still run on it.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(MyOrderService.class)
                .getEmptyRecommed2(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<List<OrderEmptyBean>>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<List<OrderEmptyBean>> data) {
                        view.onGetEmptyCourseSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // The error detail is dropped, so the view learns only that the request
                        // failed.
                        view.onGetEmptyCourseFailed();
                    }
                });
    }

    public void getLearning(){
        RetrofitUtils.getInstance().buildRetrofit(1).initService(StudyService.class)
                .getLearningCourses(1,50)
                .compose(RetrofitUtils.<LearningEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<LearningEntity>(activity) {
                    @Override
                    public void onSuccess(LearningEntity learningDatabean) {
                        view.getLearningDataSuccess(learningDatabean);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // getMessage may return null, and the view receives it unchanged.
                        view.getLearningDataFail(e.getMessage());
                    }
                });
    }
}
