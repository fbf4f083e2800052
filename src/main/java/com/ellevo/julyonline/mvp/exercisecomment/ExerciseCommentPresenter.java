/*
 * Loads one page of a question's comments through Retrofit and passes the outcome to the view.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;

public class ExerciseCommentPresenter extends ExerciseCommentContract.Presenter {
    public ExerciseCommentPresenter(FragmentActivity activity, ExerciseCommentContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData(int ques_id,final int pageSize) {
        // Builds the service, requests the list for ques_id and the given page, applies the shared
        // Gson scheduling transform and subscribes. RetrofitObserver routes the result to
        // onSuccess or onFailed, which hand it to the view unchanged. The view decides whether the
        // page replaces or extends the list, so the same call serves both refresh and load-more.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(ques_id, pageSize)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(activity) {
                    @Override
                    public void onSuccess(CommentDataBean commentDataBean) {
                        view.onRequestDataSuccess(commentDataBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onRequestDataError(e.getLocalizedMessage());
                    }
                });
    }
}
