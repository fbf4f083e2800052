/*
 * Runs the detail screen's network calls: loading recommended courses, recording a visit, and
 * adding or cancelling a collection. Each call builds a RetrofitObserver bound to the activity,
 * stores it in a field, and subscribes it to a service request composed with the shared Gson
 * schedule transformer. Results reach the view through the contract callbacks. Each field holds
 * only the latest observer of its kind, so calling a method again replaces the earlier observer,
 * and dispose can no longer cancel that one.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.AddHistoryEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AddHistoryService;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;

import java.util.ArrayList;

public class QuesLookDetailPresenter extends QuesLookDetailContract.Presenter{

    /**
     * The latest recommendation observer; every requestData call replaces it.
     */
    private RetrofitObserver<ArrayList<RecommendCourseBean>> recommendObservable;
    private RetrofitObserver<AddCollect> addCollectionObserver;
    private RetrofitObserver<AddCollect> cancelCollectionObserver;
    private RetrofitObserver<AddHistoryEntity> addHistoryObserver;

    public QuesLookDetailPresenter(FragmentActivity activity, QuesLookDetailContract.View view) {
        super(activity, view);
    }

    @Override
    public void requestData(int kpId) {

        // A new observer is built per request so its callbacks route into this presenter's current
        // view.
        recommendObservable = new RetrofitObserver<ArrayList<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(ArrayList<RecommendCourseBean> beanList) {
                view.onRequestDataSuccess(beanList);
            }

            @Override
            public void onFailed(HttpThrowable e) {
                // Passes the throwable's localized message, which may be null, straight to the
                // view as the error text.
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };

        // The request is keyed only by the knowledge-point ID the view passes in.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getRecommend(kpId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(recommendObservable);
    }

    @Override
    void dispose() {
        // Each observer is checked on its own, because any of the four requests may never have
        // started, leaving its field null. Already-disposed subscriptions are skipped.
        if (recommendObservable != null && !recommendObservable.disposable.isDisposed())
            recommendObservable.disposable.dispose();

        if (addCollectionObserver != null && !addCollectionObserver.disposable.isDisposed())
            addCollectionObserver.disposable.dispose();

        if (cancelCollectionObserver != null && !cancelCollectionObserver.disposable.isDisposed())
            cancelCollectionObserver.disposable.dispose();

        if (addHistoryObserver != null && !addHistoryObserver.disposable.isDisposed())
            addHistoryObserver.disposable.dispose();
    }

    /**
     * Records a visit to the question. Both success and failure are ignored, so the view is never
     * told the result.
     */
    public void addHistory(int quesId, int cateId) {
        addHistoryObserver = new RetrofitObserver<AddHistoryEntity>(activity) {
            @Override
            public void onSuccess(AddHistoryEntity addHistoryEntity) {

            }

            @Override
            public void onFailed(HttpThrowable e) {

            }
        };
        // The first argument is a fixed constant; only the question and category IDs come from the
        // caller.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AddHistoryService.class)
                .addHistory(1, quesId, cateId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(addHistoryObserver);
    }

    public void addCollection(int model_id, int type) {
        addCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // A response that does arrive counts as success only when errno is 0. Any other
                // value, for example errno 1, reaches the same failure callback as a network
                // error.
                if (addCollect.getErrno() == 0) {
                    view.onAddCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable e) {
                // Transport failures and non-zero errno both end here, so the view gets no error
                // detail.
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .gotoCollec(model_id, type)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(addCollectionObserver);
    }

    public void cancelCollection(int model_id, int type) {
        cancelCollectionObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // Mirrors addCollection: errno 0 means the cancel was applied, and anything else
                // is reported as a failure.
                if (addCollect.getErrno() == 0) {
                    view.onCancelCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable e) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .cancelCollec(model_id, type)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(cancelCollectionObserver);
    }


}
