/*
 * Presenter for a paged detail screen that loads three things for a question id through the shared
 * Retrofit builder: the question detail, recommended courses and a list of comments. Each getter
 * builds a fresh observer bound to the activity, stores it in its field and subscribes it to the
 * service call after the Gson/scheduler transformer. Successful results go to the view. Only a
 * failed detail load shows an error; failed course or comment loads are ignored. dispose() cancels
 * the latest subscription of each kind.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailService;

import java.util.List;

public class PagerSmallCollectionPresenter extends PagerSmallCollectionContract.Presenter {
    /**
     * Observer for the most recent detail request; it is replaced on every getQuesData call, so
     * dispose() only reaches the latest one.
     */
    private RetrofitObserver<SmallCollecDetailEntity> observer;
    private RetrofitObserver<CommentDataBean> commentObserver;
    private RetrofitObserver<List<RecommendCourseBean>> recommendObserver;
    private FragmentActivity activity;

    public PagerSmallCollectionPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQuesData(final int quesId) {
        // The view check skips delivery when no view is set, so a late response does not touch a
        // missing view.
        observer = new RetrofitObserver<SmallCollecDetailEntity>(activity) {
            @Override
            public void onSuccess(SmallCollecDetailEntity smallCollecDetailEntity) {
                if (mView != null) {
                    mView.onQuesDataSuccess(smallCollecDetailEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                if (mView != null) {
                    mView.showError();
                }
            }
        };
        // Arguments to buildRetrofit and initService are the same for all three requests, so all
        // three go through the same configured client.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallCollecDetailService.class).getDetail(quesId).compose(RetrofitUtils.buildGsonSchedule()).subscribe(observer);
    }

    @Override
    public void getCourseData(int quesId) {
        recommendObserver = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(List<RecommendCourseBean> recommendCourseBeans) {
                if (mView != null) {
                    mView.onCourseSuccess(recommendCourseBeans);
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class).getRecommend(quesId).compose(RetrofitUtils.buildGsonSchedule()).subscribe(recommendObserver);
    }

    @Override
    public void getCommentData(int quesId) {
        commentObserver = new RetrofitObserver<CommentDataBean>(activity) {
            @Override
            public void onSuccess(CommentDataBean commentDataBean) {
                if (mView != null) {
                    mView.onCommentSuccess(commentDataBean);
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
            }
        };
        // Comments are requested with a fixed second argument of 1 alongside the question id.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(quesId, 1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(commentObserver);
    }

    /**
     * Each observer is checked for null because its getter may never have run, and it is disposed
     * only if its subscription is still live.
     */
    public void dispose() {
        if (recommendObserver != null && !recommendObserver.disposable.isDisposed())
            recommendObserver.disposable.dispose();
        if (commentObserver != null && !commentObserver.disposable.isDisposed())
            commentObserver.disposable.dispose();
        if (observer != null && !observer.disposable.isDisposed())
            observer.disposable.dispose();
    }
}
