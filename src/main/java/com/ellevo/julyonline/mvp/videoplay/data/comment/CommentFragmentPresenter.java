/*
 * Implements that contract: getData requests one page of video comments through ElectiveService
 * and hands either the result or the failure's localized message to the view.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;

public class CommentFragmentPresenter extends CommentFragmentContract.Presenter {

    public CommentFragmentPresenter(FragmentActivity activity, CommentFragmentContract.View view) {
        super(activity, view);
    }

    @Override
    public void getData(int videoId,int pageNo) {
        // A new service is built on every call, and no page size is sent here, unlike
        // CommentPresenter.getCommentByPage. The RetrofitObserver receives the activity, and its
        // callbacks run on whatever scheduling buildGsonSchedule sets up.
        RetrofitUtils
                .getInstance()
                .buildRetrofit(true, 1)
                .initService(ElectiveService.class)
                .getVideoComment(videoId,pageNo)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<VideoCommentBean>(activity) {
                    @Override
                    public void onSuccess(VideoCommentBean entity) {
                        view.onRequestDataSuccess(entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable error) {
                        view.onRequestDataError(error.getLocalizedMessage());
                    }
                });
    }

}
