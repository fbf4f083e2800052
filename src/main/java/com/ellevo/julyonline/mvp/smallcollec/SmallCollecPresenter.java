/*
 * Loads one page of collected entries through the Retrofit service and passes the result or the
 * error message to the view. Each requestData call builds a new observer and keeps it in a field,
 * and dispose works on that field.
 */
package com.ellevo.julyonline.mvp.smallcollec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QuesCollecService;

import java.util.HashMap;
import java.util.Map;

public class SmallCollecPresenter extends SmallCollecContract.Presenter {

    private RetrofitObserver<CollectionEntity> observer;

    public SmallCollecPresenter(FragmentActivity activity, SmallCollecContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData(int page) {
        // The field is replaced on every call, so dispose can reach only the most recent request.
        observer = new RetrofitObserver<CollectionEntity>(activity) {
            @Override
            public void onSuccess(CollectionEntity data) {
                view.onRequestDataSuccess(data);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.onRequestDataError(throwable.getLocalizedMessage());
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The type goes as the string "2" and the page as an int in the request map.
        map.put("type","2");
        map.put("page",page);
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(QuesCollecService.class)
                .getList(map)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }

    @Override
    void dispose() {
        // Does nothing when the latest request is already disposed.
        if(observer!=null && !observer.disposable.isDisposed()){
            observer.disposable.dispose();
        }
    }
}
