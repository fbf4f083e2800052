/*
 * Fetches data for one question page and passes each result to the attached view: the full
 * question detail, a short detail variant, the question's comment list, and the recommended
 * courses for a category. Each request builds a Retrofit service through RetrofitUtils, applies
 * the shared Gson schedule transformer, and subscribes a RetrofitObserver created with the host
 * activity. The observers are kept in fields so that dispose() can cancel outstanding calls when
 * the screen is torn down. Failures of the question and short-detail requests go to showError,
 * while failures of the comment and course requests reach no view method.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.QuesLookCellService;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailService;

import java.util.List;

public class PagerPresenter extends PageContract.Presenter {

    /**
     * Handed to every RetrofitObserver this presenter creates.
     */
    private FragmentActivity activity;

    public PagerPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each observer is stored so that dispose() can reach it, and calling the same getter again
     * replaces the field, so only the latest request of each kind can be cancelled.
     */
    private RetrofitObserver<QuesLookCellEntity> quesLookCellObserver;
    private RetrofitObserver<List<RecommendCourseBean>> recommendObserver;
    private RetrofitObserver<SmallCollecDetailEntity> observer;
    private RetrofitObserver<CommentDataBean> commentObserver;

    @Override
    public void getQuesData(int ques_id) {
        quesLookCellObserver = new RetrofitObserver<QuesLookCellEntity>(activity) {
            @Override
            public void onSuccess(QuesLookCellEntity quesLookCellEntity) {
                // Results are delivered only while a view is attached, and the null check drops
                // them otherwise.
                if(mView != null ){
                    mView.onQuesDataSuccess(quesLookCellEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                if(mView != null ){
                    mView.showError(error.getMessage());
                }
            }
        };
        // The chain builds the Retrofit instance, creates the service proxy, makes the call,
        // applies the shared Gson schedule, and subscribes the observer, in that order.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(QuesLookCellService.class)
                .getCell(ques_id, 1)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(quesLookCellObserver);
    }

    public void getSmallQuesData(int ques_id) {
        observer = new RetrofitObserver<SmallCollecDetailEntity>(activity) {
            @Override
            public void onSuccess(SmallCollecDetailEntity smallCollecDetailEntity) {
                if(mView != null ){
                    mView.onSmallQuesDataSuccess(smallCollecDetailEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                if(mView != null ){
                    mView.showError(error.getLocalizedMessage());
                }
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallCollecDetailService.class)
                .getDetail(ques_id)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(observer);
    }

    @Override
    public void getCommentData(int ques_id) {
        commentObserver = new RetrofitObserver<CommentDataBean>(activity) {
            @Override
            public void onSuccess(CommentDataBean commentDataBean) {
                if (mView != null){
                    mView.onCommentSuccess(commentDataBean);
                }
            }

            // An empty handler means a failed comment request leaves the view untouched, with no
            // error shown.
            @Override
            public void onFailed(HttpThrowable error) {

            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class).getList(ques_id,1)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(commentObserver);
    }

    /**
     * Recommended courses are looked up by category id through CommentDataService rather than a
     * separate service.
     */
    public void getCourseData(int cate_id) {
        recommendObserver = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(List<RecommendCourseBean> recommendCourseBeans) {
                if (mView != null){
                    mView.onCourseSuccess(recommendCourseBeans);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {

            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class).getRecommend(cate_id)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(recommendObserver);
    }

    /**
     * Disposes every observer that has been created and is still live, and skips fields that are
     * null because that request was never made.
     */
    public void dispose() {
        if (observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
        if (quesLookCellObserver != null && !quesLookCellObserver.disposable.isDisposed()) {
            quesLookCellObserver.disposable.dispose();
        }
        if (commentObserver!=null && !commentObserver.disposable.isDisposed()){
            commentObserver.disposable.dispose();
        }
        if (recommendObserver != null && !recommendObserver.disposable.isDisposed()) {
            recommendObserver.disposable.dispose();
        }
    }
}
