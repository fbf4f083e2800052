/*
 * Loads the question-list screen's data over Retrofit and reports the results to the view.
 * Start-up uses two independent requests, one for the question id list and one for the history
 * position. Each success caches its result and calls onRequestQueListIdAndHistorySuccess only when
 * the other result is already cached, so the view gets one combined call from whichever request
 * finishes second. Pages are fetched with requestData, and each result goes to
 * onRequestDataSuccess on its own. dispose cancels the subscriptions; the activity calls it from
 * onDestroy.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QuesListService;
import com.ellevo.julyonline.api.retrofit.service.QuesService;

import java.util.ArrayList;
import java.util.List;

public class QuesLookForListPresenter extends QuesLookForListContract.Presenter {

    /**
     * Holds only the most recent page observer.
     */
    private RetrofitObserver<QueListBean> observer;
    /**
     * Every page observer is kept because several page requests can be in flight at once, and
     * dispose cancels each of them.
     */
    private final List<RetrofitObserver<QueListBean>> pageObservers = new ArrayList<>();
    private RetrofitObserver<HostoryBean> historyObserver;
    private RetrofitObserver<QuesListEntity> quesListIdobserver;
    private QuesListEntity quesListEntity;
    private HostoryBean historyBean;

    public QuesLookForListPresenter(FragmentActivity context, QuesLookForListContract.View view) {
        super(context, view);
    }

    /**
     * Only missing results are requested, so a retry after one failure fetches just that one
     * again. With both cached, nothing is sent and the view is not called again.
     */
    void requestQueListAndHistoryData(int kp_id) {
        if (quesListEntity == null) {
            requestQuesListIdData(kp_id);
        }
        if (historyBean == null) {
            requestHostoryPosition(kp_id);
        }
    }

    void requestQuesListIdData(final int kp_id) {
        quesListIdobserver = new RetrofitObserver<QuesListEntity>(activity) {
            @Override
            public void onSuccess(QuesListEntity quesListEntity) {
                QuesLookForListPresenter.this.quesListEntity = quesListEntity;
                if (historyBean != null) {
                    view.onRequestQueListIdAndHistorySuccess(QuesLookForListPresenter.this.quesListEntity, historyBean);
                }
            }

            @Override
            public void onFailed(HttpThrowable e) {
                // A failure stores nothing, so the next requestQueListAndHistoryData call tries
                // this request again.
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };

        // Subscribing starts the request; the observer's disposable is what dispose later cancels.
        RetrofitUtils.getInstance().
                buildRetrofit(true, 1).
                initService(QuesListService.class).
                getList(kp_id)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(quesListIdobserver);
    }

    @Override
    void requestData(int kpid, int page) {
        // Each call replaces observer; every page observer is also kept so dispose() can cancel them all.
        observer = new RetrofitObserver<QueListBean>(activity) {

            @Override
            public void onSuccess(QueListBean queListBean) {
                view.onRequestDataSuccess(queListBean);
            }

            @Override
            public void onFailed(HttpThrowable e) {
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };

        RetrofitUtils.getInstance().
                buildRetrofit(true, 1).
                initService(QuesService.class).
                getList(kpid, page)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(observer);
        // Recorded after subscribe so that dispose can reach this request's disposable.
        pageObservers.add(observer);
    }

    void requestHostoryPosition(final int kpId) {
        historyObserver = new RetrofitObserver<HostoryBean>(activity) {
            @Override
            public void onSuccess(HostoryBean hostoryBean) {
                historyBean = hostoryBean;
                if (quesListEntity != null) {
                    view.onRequestQueListIdAndHistorySuccess(quesListEntity, historyBean);
                }
            }

            @Override
            public void onFailed(HttpThrowable e) {
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };

        RetrofitUtils.getInstance().
                buildRetrofit(true, 1).
                initService(QuesService.class).
                getHistoryPosition(kpId)
                .compose(RetrofitUtils.buildGsonSchedule()).subscribe(historyObserver);
    }

    public void dispose() {
        for (RetrofitObserver<QueListBean> pageObserver : pageObservers) {
            if (pageObserver.disposable != null && !pageObserver.disposable.isDisposed()) {
                pageObserver.disposable.dispose();
            }
        }
        // Once the list is cleared, a later dispose does not visit these observers again.
        pageObservers.clear();
        if (historyObserver != null && !historyObserver.disposable.isDisposed()) {
            historyObserver.disposable.dispose();
        }
        if (quesListIdobserver != null && !quesListIdobserver.disposable.isDisposed()) {
            quesListIdobserver.disposable.dispose();
        }

    }
}
