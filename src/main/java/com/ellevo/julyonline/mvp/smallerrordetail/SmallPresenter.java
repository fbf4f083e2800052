/*
 * Loads the three parts of a question page separately and forwards each result to mView: the
 * question detail by id, recommended courses by category, and the comment list by question id.
 * Every callback checks mView for null first, so a response that arrives while mView is null is
 * dropped. Only a failed question request calls showError; failures of the course and comment
 * requests send nothing. The three methods do not depend on each other and can be called in any
 * order.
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
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;

import java.util.ArrayList;
import java.util.List;

public class SmallPresenter extends BaseMorePagePresenter<PagerSmallErrorContract.View> {

    /**
     * Kept only as the context passed to each RetrofitObserver. The constructor passes nothing to
     * the base class.
     */
    private FragmentActivity activity;

    public SmallPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取题目内容以及选项等等
     *
     * @param id
     */
    public void getQuesData(int id) {
        // On success the whole entity goes to onQuesDataSuccess, and nothing is unpacked here,
        // unlike the adapter's getDataFromNet.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallCollecDetailService.class)
                .getDetail(id)
                .compose(RetrofitUtils.<SmallCollecDetailEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallCollecDetailEntity>(activity) {
                    @Override
                    public void onSuccess(SmallCollecDetailEntity smallCollecDetailEntity) {
                        if (mView != null)
                            mView.onQuesDataSuccess(smallCollecDetailEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // This is the only place in the class that reports an error to the view.
                        if (mView != null)
                            mView.showError();
                    }
                });
    }

    /**
     * 推荐课程
     *
     * @param categoryId
     */
    public void getCourseData(int categoryId) {
        // An empty or null list is passed on unchanged, so deciding whether to hide the course
        // block is left to the view.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getRecommend(categoryId)
                .compose(RetrofitUtils.<ArrayList<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendCourseBean>>(activity) {
                    @Override
                    public void onSuccess(List<RecommendCourseBean> list) {
                        if (mView != null)
                            mView.onCourseSuccess(list);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });
    }

    /**
     * 评论
     *
     * @param questionId
     */
    public void getCommentData(int questionId) {
        // The bean may be null or hold a null or empty data list. It is forwarded unchanged, so
        // the view has to handle those cases the way the adapter's getComment does.
        RetrofitUtils
                .getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(questionId, 1)
                .compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(activity) {
                    @Override
                    public void onSuccess(CommentDataBean bean) {
                        if (mView != null)
                            mView.onCommentSuccess(bean);
                    }

                    // A failed comment request sends nothing to mView, so the comment area keeps
                    // whatever it showed before.
                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });


    }

}
