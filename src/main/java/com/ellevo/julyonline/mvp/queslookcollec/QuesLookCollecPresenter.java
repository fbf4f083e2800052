/*
 * Requests one page of the collection list over Retrofit and forwards either the response or the
 * error message to the View unchanged. Each requestData call stores a new observer, and dispose
 * cancels that observer if it is still active.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QuesCollecService;

import java.util.HashMap;
import java.util.Map;

public class QuesLookCollecPresenter extends QuesLookCollecContract.Presenter {

    private RetrofitObserver<CollectionEntity> observer;

    public QuesLookCollecPresenter(FragmentActivity activity, QuesLookCollecContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData(int page) {
        // Only the newest observer is kept, so dispose reaches only the latest request.
        observer = new RetrofitObserver<CollectionEntity>(activity) {
            @Override
            public void onSuccess(CollectionEntity collectionEntity) {
                view.onRequestDataSuccess(collectionEntity);
            }

            @Override
            public void onFailed(HttpThrowable exception) {
                view.onRequestDataError(exception.getLocalizedMessage());
            }
        };

        Map<String, Object> map = new HashMap<>();
        // type is always sent as the string "1", and page is sent as the given number.
        map.put("type", "1");
        map.put("page", page);
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(QuesCollecService.class)
                .getList(map)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }


    @Override
    void dispose() {
        if (null != observer && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
    }
}
