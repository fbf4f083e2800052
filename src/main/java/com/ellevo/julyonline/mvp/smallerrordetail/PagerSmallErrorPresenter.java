/*
 * Loads three things for one question page (its detail, recommended courses and its comments) and
 * hands each result to the view. Each loader builds a new RetrofitObserver tied to the activity
 * and keeps it in its own field. It then builds the service through RetrofitUtils, applies the
 * Gson scheduling transformer and subscribes. Only a failed detail request reaches the view,
 * through showError; failed course and comment requests change nothing on screen. dispose cancels
 * whichever of the three subscriptions exist and are still live.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailService;

import java.util.ArrayList;
import java.util.List;

public class PagerSmallErrorPresenter implements PagerSmallErrorContract.Presenter {

    private PagerSmallErrorContract.View view;
    private FragmentActivity activity;
    /**
     * Each of these three fields holds only the latest observer of its kind. Calling the same
     * loader again replaces it, so dispose reaches only the most recent request of each kind.
     */
    private RetrofitObserver<SmallCollecDetailEntity> observer;
    private RetrofitObserver<CommentDataBean> commentObserver;
    private RetrofitObserver<List<RecommendCourseBean>> recommendObserver;

    /**
     * Keeps the activity for the observers built later and the view that receives every result; no
     * request starts here.
     */
    public PagerSmallErrorPresenter(FragmentActivity activity, PagerSmallErrorContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void getQuesData(int QuesID) {
        observer = new RetrofitObserver<SmallCollecDetailEntity>(activity) {
            @Override
            public void onSuccess(SmallCollecDetailEntity smallCollecDetailEntity) {
                view.onQuesDataSuccess(smallCollecDetailEntity);
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.showError();
            }
        };

        // The service is built anew on every call instead of being kept in a field, so each loader
        // call is self-contained.
        SmallCollecDetailService smallCollecDetailService = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1).initService(SmallCollecDetailService.class);
        smallCollecDetailService.getDetail(QuesID).compose(RetrofitUtils.<SmallCollecDetailEntity>buildGsonSchedule())
                .subscribe(observer);
    }

    @Override
    public void getCourseData(int quesId) {
        // Course results go straight to the view; a failure leaves the view as it was, with no
        // error state shown.
        recommendObserver = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(List<RecommendCourseBean> recommendCourseEntity) {
                view.onCourseSuccess(recommendCourseEntity);
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {

            }
        };

        CommentDataService commentService = RetrofitUtils.getInstance()
                .buildRetrofit(true,1).initService(CommentDataService.class);
        commentService.getRecommend(quesId).compose(RetrofitUtils.<ArrayList<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(recommendObserver);
    }

    @Override
    public void getCommentData(int quesId) {
        commentObserver = new RetrofitObserver<CommentDataBean>(activity) {
            @Override
            public void onSuccess(CommentDataBean commentData) {
                view.onCommentSuccess(commentData);
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {

            }
        };

        CommentDataService commentService = RetrofitUtils.getInstance()
                .buildRetrofit(true,1).initService(CommentDataService.class);
        // Requests the comment list for the given question, with the second argument fixed at 1.
        commentService.getList(quesId, 1).compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(commentObserver);
    }

    /**
     * A null field means that loader was never called, so there is nothing to cancel. An observer
     * already disposed is skipped, so no subscription is disposed twice.
     */
    public void dispose(){
        if(recommendObserver != null && !recommendObserver.disposable.isDisposed()){
            recommendObserver.disposable.dispose();
        }
        if(commentObserver!= null && !commentObserver.disposable.isDisposed()){
            commentObserver.disposable.dispose();
        }
        if(observer != null && !observer.disposable.isDisposed()){
            observer.disposable.dispose();
        }
    }
}
