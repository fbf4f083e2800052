/*
 * Fetches small-course data with Retrofit and RxJava and hands each result to the attached View.
 * Each method builds a service, subscribes with a RetrofitObserver tied to the activity given at
 * construction, and in its callbacks checks mView for null before calling the matching View
 * method, so a result arriving with no view is dropped. Sign-up chains two requests, adding the
 * course to the cart and then changing the cart, and reports only the final cart. Course status
 * turns one server error into an ordinary not-bought result.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.app.Activity;
import android.text.TextUtils;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseIsBuy;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.api.retrofit.bean.CourseSurveyContent;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCourseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SmallCoursePresenter extends SmallCourseDetailContract.Presenter {

    /**
     * Passed to every RetrofitObserver created here and kept for the presenter's whole life.
     */
    private Activity activity;
    public SmallCoursePresenter(Activity activity){
        this.activity = activity;
    }

    @Override
    void getSmallCourseDetail(int cid) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getSmallCourseDetail(cid)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<CourseStageDetailInfo>(activity) {

                    @Override
                    public void onSuccess(CourseStageDetailInfo courseStageDetailInfo) {
                        // A null detail object is ignored silently: neither the success nor the
                        // failure callback fires.
                        if (courseStageDetailInfo != null && mView != null){
                            mView.onSmallCourseDetailSuccess(courseStageDetailInfo);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null){
                            mView.onSmallCourseDetailFail(httpThrowable.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    void submitQuestionSurvey(int cid, String question1, String question2, String question3, String question4, String question5) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .submitCourseSurvey(cid, question1, question2, question3, question4, question5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {

                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (mView != null){
                            mView.onSubmitSurveySuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null){
                            mView.onSubmitSurveyFail(httpThrowable.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    void getCourseStatus(int cid) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getCourseStatus(cid)
                .compose(RetrofitUtils.<CourseIsBuy>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<CourseIsBuy>(activity) {

                    @Override
                    public void onSuccess(CourseIsBuy courseIsBuy) {
                        if (mView != null){
                            mView.onCourseStatusSuccess(courseIsBuy);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null){
                            // this error code means the course has not been bought
                            if (httpThrowable.getErrno() == 4030){
                                // A fresh CourseIsBuy with is_buy false lets the screen handle a
                                // not-bought course on its normal success path; any other errno
                                // goes to onCourseStatusFail together with that code.
                                CourseIsBuy courseIsBuy = new CourseIsBuy();
                                courseIsBuy.setIs_buy(false);
                                mView.onCourseStatusSuccess(courseIsBuy);
                            }else{
                                mView.onCourseStatusFail(httpThrowable.getErrno(),
                                        httpThrowable.getLocalizedMessage());
                            }
                        }
                    }
                });
    }

    @Override
    void getCourseSurveyContent(){
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getSurveyContent()
                .compose(RetrofitUtils.<List<CourseSurveyContent>>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<CourseSurveyContent>>(activity) {

                    @Override
                    public void onSuccess(List<CourseSurveyContent> courseSurveyContents) {
                        if (mView != null){
                            mView.onCourseSurveyContentSuccess(courseSurveyContents);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null){
                            mView.onCourseSurveyContentFail(httpThrowable.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    void trialCourse(int cid) {
    }

    @Override
    void signUp(final int cid) {
        // Final so the flatMap function below can capture it; it holds only this one course id for
        // the cart-change body.
        final List<Integer> idList = new ArrayList<>();
        idList.add(cid);

        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart("" + cid)
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> baseGsonBean) throws Exception {
                        if (baseGsonBean != null){
                            if (baseGsonBean.getErrno() == 0){
                                return RetrofitUtils.getInstance()
                                        .buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            }else if (!TextUtils.isEmpty(baseGsonBean.getMsg())){
                                return Observable.error(new HttpThrowable(baseGsonBean.getMsg()));
                            }else{
                                return Observable.error(new HttpThrowable(baseGsonBean.getErrno()));
                            }
                        }else{
                            // A null response is turned into an error that flows down the stream
                            // instead of being thrown inside flatMap.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                })
                .compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity) {

                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        if (mView != null){
                            mView.signUpSuccess(myCartEntity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null){
                            mView.signUpFail(httpThrowable.getLocalizedMessage());
                        }
                    }
                });
    }
}
