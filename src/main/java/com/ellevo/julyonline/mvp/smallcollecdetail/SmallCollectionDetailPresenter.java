/*
 * Drives the collection detail screen by issuing three kinds of requests: the collected-id list,
 * adding a question to the collection, and cancelling it. Each request keeps its observer in a
 * field so that dispose can cancel whichever requests have been started. Results go straight to
 * the contract view's callbacks.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionAllIdService;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;

public class SmallCollectionDetailPresenter extends SmallCollectionDetailContract.Presenter {

    /**
     * Each field holds the observer of the latest request of its kind. A new call replaces the old
     * observer, so dispose cancels only the most recent one.
     */
    private RetrofitObserver<CollectionIdEntity> observer;
    private RetrofitObserver<AddCollect> addCollectionObserver;
    private RetrofitObserver<AddCollect> cancelCollectionObserver;


    public SmallCollectionDetailPresenter(FragmentActivity activity, SmallCollectionDetailContract.View view) {
        super(activity, view);

    }

    @Override
    void requestData() {
        // Success passes the id entity unchanged; failure passes only the localized message.
        observer = new RetrofitObserver<CollectionIdEntity>(activity) {
            @Override
            public void onSuccess(CollectionIdEntity card) {
                view.onRequestDataSuccess(card);
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onRequestDataError(httpThrowable.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionAllIdService.class)
                .getList(2
                ).compose(RetrofitUtils.<CollectionIdEntity>buildGsonSchedule())
                .subscribe(observer);


    }

    @Override
    void dispose() {
        // Each observer is null until its request has been made once, hence the null checks.
        // Already-disposed subscriptions are skipped.
        if (observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
        if (addCollectionObserver != null && !addCollectionObserver.disposable.isDisposed()) {
            addCollectionObserver.disposable.dispose();
        }

        if (cancelCollectionObserver != null && !cancelCollectionObserver.disposable.isDisposed()) {
            cancelCollectionObserver.disposable.dispose();
        }
    }

    public void addCollection(int ques_id) {
        addCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // The server's msg decides the outcome: "ok" means success, and any other text,
                // such as an empty msg, is reported as failure.
                if ("ok".equals(addCollect.getMsg())) {
                    view.onAddCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        // The question id is sent together with the constant 2, the same constant that
        // cancelCollection and requestData pass.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CollectionService.class).gotoCollec(ques_id, 2
                ).compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(addCollectionObserver);
    }


    public void cancelCollection(int ques_id) {
        cancelCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // As in addCollection, a msg other than "ok" reports a failure.
                if ("ok".equals(addCollect.getMsg())) {
                    view.onCancelCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onAddOrCancelCollectionFailed();
            }
        };

        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CollectionService.class).cancelCollec(ques_id, 2
                ).compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(cancelCollectionObserver);
    }
}
