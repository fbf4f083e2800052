/*
 * Presenter that loads the user's collected ids and adds or cancels a collection by id, reporting
 * each outcome to the view. Each request kind keeps its latest observer in a field so dispose can
 * cancel it; starting a second request of the same kind overwrites the field, so only the newest
 * one of each kind can still be disposed. Add and cancel count as successful only when the
 * response msg equals "ok".
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionAllIdService;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;

public class CollectionLookDetailPresenter extends CollectionLookDetailContract.Presenter{

    /**
     * One observer per request kind; each stays null until its request is first started.
     */
    private RetrofitObserver<CollectionIdEntity> observer;
    private RetrofitObserver<AddCollect> addCollectionObserver;
    private RetrofitObserver<AddCollect> cancelCollectionObserver;

    public CollectionLookDetailPresenter(FragmentActivity activity, CollectionLookDetailContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {
        // Built before subscribing so the field is set by the time dispose might run.
        observer = new RetrofitObserver<CollectionIdEntity>(activity) {
            @Override
            public void onSuccess(CollectionIdEntity collectionLookDetailEntity) {
                view.onRequestDataSuccess(collectionLookDetailEntity);
            }

            @Override
            public void onFailed(HttpThrowable e) {
                // Passes the throwable's localized message, which may be null.
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CollectionAllIdService.class)
                .getList(1)
                .compose(RetrofitUtils.<CollectionIdEntity>buildGsonSchedule())
                .subscribe(observer);
    }

    @Override
    void dispose() {
        // The null checks cover request kinds that were never started, and already disposed
        // subscriptions are skipped.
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

    public void addCollection(int id) {
        addCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // Calling equals on the literal makes a null msg count as a failure instead of
                // throwing.
                if ("ok".equals(addCollect.getMsg()))
                    view.onAddCollectionSuccess();
                else view.onAddOrCancelCollectionFailed();
            }

            @Override
            public void onFailed(HttpThrowable e) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CollectionService.class)
                .gotoCollec(id, 1)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(addCollectionObserver);

    }

    public void cancelCollection(int id) {
        cancelCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // Here a msg other than "ok" and a network failure both call
                // onAddOrCancelCollectionFailed.
                if ("ok".equals(addCollect.getMsg()))
                    view.onCancelCollectionSuccess();
                else view.onAddOrCancelCollectionFailed();
            }

            @Override
            public void onFailed(HttpThrowable e) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CollectionService.class)
                .cancelCollec(id, 1)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(cancelCollectionObserver);
    }
}
