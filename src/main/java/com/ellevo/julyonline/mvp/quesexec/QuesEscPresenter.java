/*
 * Fetches question data and the wrong-answer count over Retrofit and hands the results to the
 * contract View. requestData stores each non-null question response as JSON in the page-fragment
 * cache table before it calls onRequestDataSuccess, and it reports failures through
 * onRequestDataError. requestErrorNum reports only non-null successes. Each request keeps its
 * observer in a field, so dispose can cancel the latest subscription of each kind.
 */
package com.ellevo.julyonline.mvp.quesexec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.WrongNumBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QuesService;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

public class QuesEscPresenter extends QuesEscContract.Presenter {

    /**
     * Replaced on each requestData call, so dispose reaches only the most recent question request.
     */
    private RetrofitObserver<QuesEntity> observer;
    private RetrofitObserver<WrongNumBean> wrongObserver;

    public QuesEscPresenter(FragmentActivity activity, QuesEscContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {

        observer = new RetrofitObserver<QuesEntity>(activity) {
            @Override
            public void onSuccess(QuesEntity quesEntity) {

                // A null response neither updates the cache nor reaches the view, so the screen
                // gets no callback at all.
                if (null != quesEntity) {
                    // The cache row for 1 is looked up first. If it exists, only its small-list
                    // JSON is replaced and its other columns are kept. Otherwise a new row is
                    // inserted with 1 as its first value, the JSON in the small-list slot, and
                    // empty or zero defaults elsewhere.
                    PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                    if (data != null) {//已经存在，则更新
                        data.setSmallListData(App.getGson().toJson(quesEntity));
                        PageFragmentCacheDao.getInstance().update(data);
                    } else {//新增
                        PageFragmentData pageFragmentData = new PageFragmentData(1, 0, "", "", "", 0, App.getGson().toJson(quesEntity), "", "", "", 0, "", "", "");
                        PageFragmentCacheDao.getInstance().insert(pageFragmentData);
                    }

                    view.onRequestDataSuccess(quesEntity);

                }
            }

            @Override
            public void onFailed(HttpThrowable exception) {
                view.onRequestDataError(exception.getLocalizedMessage());
            }
        };

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(QuesService.class)
                .getType(2)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);


    }

    //请求错题数量
    public void requestErrorNum() {
        wrongObserver = new RetrofitObserver<WrongNumBean>(activity) {
            @Override
            public void onSuccess(WrongNumBean wrongNumBean) {
                if (null != wrongNumBean) {
                    view.onRequestWrongNumSuccess(wrongNumBean);
                }
            }

            // Failures of the wrong-count request produce no callback to the view.
            @Override
            public void onFailed(HttpThrowable exception) {
            }
        };

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(QuesService.class)
                .getWrongNum()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(wrongObserver);
    }


    public void dispose() {
        // Each observer is disposed only if it exists and is still active, so calling dispose
        // before any request has been made does nothing.
        if (this.observer != null && !observer.disposable.isDisposed()) {
            this.observer.disposable.dispose();
        }
        if (this.wrongObserver != null && !wrongObserver.disposable.isDisposed()) {
            this.wrongObserver.disposable.dispose();
        }
    }
}
