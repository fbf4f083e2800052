/*
 * Runs the detail screen's requests. requestData loads the question ids and passes either the
 * entity or the error message to the view. addCollection and cancelCollection add or remove one
 * question from the collection and report success only when the reply's msg is "ok". Each
 * request's observer is kept in a field so that dispose can cancel whatever is still running.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.SmallWrongIdService;

public class SmallErrowDetailPresenter extends SmallErrowDetailContract.Presenter {

    /**
     * Each field holds only the observer from the latest call of its method and stays null until
     * that method has run, which is why dispose checks for null.
     */
    private RetrofitObserver<SmallErrorIdEntity> observer;
    private RetrofitObserver<AddCollect> addCollectionObserver;
    private RetrofitObserver<AddCollect> cancelCollectionObserver;

    public SmallErrowDetailPresenter(FragmentActivity fragmentActivity, SmallErrowDetailContract.View view) {
        super(fragmentActivity, view);
    }

    @Override
    protected void requestData() {
        // The observer is stored before subscribing, so dispose can reach it while the request is
        // in flight.
        observer = new RetrofitObserver<SmallErrorIdEntity>(activity) {
            @Override
            public void onSuccess(SmallErrorIdEntity smallErrorIdEntity) {
                view.onRequestDataSuccess(smallErrorIdEntity);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                // Only the localized message text reaches the view, not the throwable itself.
                view.onRequestDataError(throwable.getLocalizedMessage());
            }
        };

        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallWrongIdService.class)
                .getIds(2)
                .compose(RetrofitUtils.<SmallErrorIdEntity>buildGsonSchedule())
                .subscribe(observer);

    }

    /**
     * Disposes each kept observer that exists and is not yet disposed. A second call does nothing
     * more, because the isDisposed checks skip observers that are already finished.
     */
    void dispose() {
        if (observer != null && !observer.disposable.isDisposed())
            observer.disposable.dispose();
        if (addCollectionObserver != null && !addCollectionObserver.disposable.isDisposed())
            addCollectionObserver.disposable.dispose();
        if (cancelCollectionObserver!=null&&!cancelCollectionObserver.disposable.isDisposed())
            cancelCollectionObserver.disposable.dispose();
    }

    public void addCollection(int id) {
        addCollectionObserver=new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // A null msg also counts as failure, because equals is called on the literal.
                if ("ok".equals(addCollect.getMsg())) {
                    view.onAddCollectionSuccess();
                }else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                // A transport or HTTP failure and a non-"ok" reply both end in
                // onAddOrCancelCollectionFailed, so the view cannot tell them apart.
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class).gotoCollec(id, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(addCollectionObserver);
    }

    /**
     * Works like addCollection, but calls cancelCollec and reports onCancelCollectionSuccess.
     */
    public void cancelCollection(int id) {
        cancelCollectionObserver=new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // Any msg other than "ok" reports a failure.
                if ("ok".equals(addCollect.getMsg())) {
                    view.onCancelCollectionSuccess();
                }else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class).cancelCollec(id, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(cancelCollectionObserver);
    }
}
