/*
 * Holds the network calls behind the comment list: paged fetches, a single-page re-fetch for one
 * replied-to entry, a like toggle, and a video comment fetch. Each call builds a service through
 * RetrofitUtils, subscribes with a RetrofitObserver tied to the activity, and reports to the
 * CommentContract.View given at construction. Callbacks pass the caller's position back unchanged
 * so the view can update a single row.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentService;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentPresenter  extends CommentContract.Presenter{

    public CommentPresenter(FragmentActivity activity, CommentContract.View view) {
        super(activity, view);
    }

    /**
     * Same request as CommentFragmentPresenter.getData, reporting to onRequestDataSuccess or
     * onRequestDataError.
     */
    public void getData(int videoId, int pageNo) {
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

    @Override
    void thumpUp(int commentId, int preStatus, int position) {
        RetrofitUtils
                .getInstance()
                .buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .thumpComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> entity) {
                        if (entity != null) {
                            // A non-zero errno or a null body is turned into a call to onFailed,
                            // so the view learns of every failure here only through
                            // onThumpUpError.
                            if (entity.getErrno() == 0) {
                                if (preStatus == 0) {
                                    view.onThumpUpSuccess(position);
                                } else {
                                    view.onThumpDownSuccess(position);
                                }
                            } else {
                                onFailed(new HttpThrowable(entity.getErrno()));
                            }
                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable entity) {
                        view.onThumpUpError(entity.getLocalizedMessage());
                    }
                });
    }

    @Override
    void getCommentByPage(int videoId, int page, int pagesize) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentService.class)
                .getComment(videoId,page,pagesize)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentEntity>(activity) {
                    @Override
                    public void onSuccess(CommentEntity entity) {
                        view.getCommentSuccess(entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable error) {
                        view.getCommentError(error.getLocalizedMessage());
                    }
                });

    }

    @Override
    void refreshReply(int position, int video_id, int page, int pageSize) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentService.class)
                .getComment(video_id,page,pageSize)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentEntity>(activity) {
                    @Override
                    public void onSuccess(CommentEntity entity) {
                        view.onRefreshReplySuccess(entity,position);
                    }

                    @Override
                    public void onFailed(HttpThrowable error) {
                        view.onRefreshReplyError(error.getLocalizedMessage());
                    }
                });
    }

}
