/*
 * Posts a course comment or a reply and turns the response into view callbacks. A reply counts as
 * a success only when the body is present and errno is 0. A nonzero errno or a null body is sent
 * through onFailed. The view therefore gets one error callback, carrying the HttpThrowable's
 * localized message, for both server and transport failures.
 */
package com.ellevo.julyonline.mvp.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;

public class CommentPresenter extends CommentContract.Presenter {

    public CommentPresenter(FragmentActivity activity, CommentContract.View view) {
        super(activity, view);
    }

    @Override
    void addComment(int course_id, int point, String content) {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(NoneDataService.class)
                .addComment(course_id,point,content)
                .compose(RetrofitUtils.<BaseGsonBean<String>>buildAsyncSchedule())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> stringBaseGsonBean) {
                        if(stringBaseGsonBean != null){
                            if(stringBaseGsonBean.getErrno() == 0){
                                CommentPresenter.this.view.onAddCommentSuccess();
                            }else{
                                // A server-side rejection, for example errno 3, becomes an
                                // HttpThrowable built from that code. Its message then reaches
                                // onAddCommentError.
                                onFailed(new HttpThrowable(stringBaseGsonBean.getErrno()));
                            }
                        }else{
                            // A missing body is reported with a fixed network-error message and
                            // not treated as success.
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // Reached from the transport error path and from both rejection branches
                        // above.
                        CommentPresenter.this.view.onAddCommentError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    void addReply(int reply_id, String content) {
        // Same flow as addComment, aimed at the reply endpoint, with reply-specific callbacks.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(NoneDataService.class)
                .addReply(reply_id,content)
                .compose(RetrofitUtils.<BaseGsonBean<String>>buildAsyncSchedule())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> stringBaseGsonBean) {
                        if(stringBaseGsonBean != null){
                            if(stringBaseGsonBean.getErrno() == 0){
                                CommentPresenter.this.view.onAddReplySuccess();
                            }else{
                                onFailed(new HttpThrowable(stringBaseGsonBean.getErrno()));
                            }
                        }else{
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        CommentPresenter.this.view.onAddReplyError(httpThrowable.getLocalizedMessage());
                    }
                });
    }
}
