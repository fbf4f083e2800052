/*
 * Sends a comment's like toggle to the server on an io thread and reports the outcome to a
 * CommenttContract.View on the main thread. isLiked does not change the request; it only picks
 * which success callback runs. A null body or a nonzero errno ends in onThumpUpError.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommenttPresenter implements CommenttContract.Presenter{
    CommenttContract.View view;
    FragmentActivity activity;

    public CommenttPresenter(CommenttContract.View view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void thumpUp(int id,boolean isLiked) {
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(NoneDataService.class)
                .thumpComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> data) {
                        if (data != null){
                            // errno 0 means success; isLiked false means the row was not liked, so
                            // the like was added.
                            if (data.getErrno() == 0 ){
                                if (!isLiked){
                                    CommenttPresenter.this.view.onThumpUpSuccess();
                                }else {
                                    CommenttPresenter.this.view.onThumpDownSuccess();
                                }
                            }else {
                                // Routing through onFailed gives the view one error path,
                                // whichever case raised the error.
                                onFailed(new HttpThrowable(data.getErrno()));
                            }
                        }else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // The view receives the throwable's localized message, though the
                        // adapter's row shows a fixed toast instead.
                        CommenttPresenter.this.view.onThumpUpError(throwable.getLocalizedMessage());
                    }
                });
    }
}
