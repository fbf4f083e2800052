/*
 * Each tap on the like button sends one request with the comment id and hands the answer to the
 * row. The answer's state picks which view callback runs, and the row then changes its local
 * count.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.app.Activity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.DianZanBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.DianZanService;

/**
 * Toggles the like of a comment on the server; state 1 in the answer means liked.
 */
public class CommetPresenter implements CommentContract.Presenter {
    private CommentContract.View view;
    private Activity activity;

    public CommetPresenter(CommentContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void recommend(int commentId, final int position) {
        // The same request is sent for liking and unliking. The server's answer says which one
        // happened.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(DianZanService.class)
                .gotoZan(commentId, 1)
                .compose(RetrofitUtils.<DianZanBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<DianZanBean>(activity) {
                    @Override
                    public void onSuccess(DianZanBean dianZanBean) {
                        // State 1 raises the count by one. Any other state lowers it by one.
                        if (dianZanBean.getState() == 1) {
                            view.onRecommendGood(position);
                        } else {
                            view.onRecommendCancel(position);
                        }
                    }

                    // On failure the view gets no call, so the row keeps its like state and count.
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }
                });
    }
}
