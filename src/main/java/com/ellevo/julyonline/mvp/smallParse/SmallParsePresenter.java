/*
 * Runs the parse screen's network requests, loading practice data for a category, adding or
 * removing a question from the collection, and fetching an AI analysis, and reports each result
 * through the view callbacks. Each request stores its observer in a field so dispose() can cancel
 * it later. Calling a request again replaces that field, so dispose() reaches only the most recent
 * subscription of each kind. Collection calls count as success only when the response message is
 * exactly "ok".
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.SmallOther;

public class SmallParsePresenter extends SmallParseContract.Presenter {
    /**
     * Kept here as well as in the base class because every observer below calls back through it.
     */
    private SmallParseContract.View view;
    private RetrofitObserver<SmallOtherEntity> observer;
    private Activity activity;

    private RetrofitObserver<AddCollect> addObserver;
    private RetrofitObserver<AddCollect> cancelObserver;
    private RetrofitObserver<AistQuestion> aistParseObserver;

    public SmallParsePresenter(FragmentActivity activity, SmallParseContract.View view) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
    }

    @Override
    void requestData(int categoryId) {
        // Overwrites any earlier observer, so an older subscription of this kind can no longer be
        // cancelled by dispose().
        observer = new RetrofitObserver<SmallOtherEntity>(activity) {
            @Override
            public void onSuccess(SmallOtherEntity smallOtherEntity) {
                view.onRequestDataSuccess(smallOtherEntity);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                // Passes only the localized message text, which may be null, to the view.
                view.onRequestDataError(throwable.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallOther.class)
                .getOther(categoryId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }


    //加入收藏
    public void gotoCollection(int quesId) {

        addObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                //收藏成功
                if ("ok".equals(addCollect.getMsg())) {
                    view.onAddCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.onAddOrCancelCollectionFailed();
            }
        };

        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .gotoCollec(quesId, 2)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(addObserver);

    }


    //取消收藏
    public void cancelCollection(int id) {

        cancelObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollect) {
                // Uses the same "ok" rule as gotoCollection, and both outcomes share one failure
                // callback.
                if ("ok".equals(addCollect.getMsg())) {
                    view.onCancelCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.onAddOrCancelCollectionFailed();
            }
        };

        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CollectionService.class)
                .cancelCollec(id, 2)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(cancelObserver);
    }


    //AI解析
    public void aistAnalysisData(int lessonId, int practiceId) {
        aistParseObserver = new RetrofitObserver<AistQuestion>(activity) {
            @Override
            public void onSuccess(AistQuestion aistQuestion) {
                // A null result produces no callback at all, so the view hears nothing in that
                // case.
                if (aistQuestion != null) {
                    view.onAistAnalysisSuccess(aistQuestion);
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                // Failure reports only the message text, as requestData does.
                view.onAistAnalysisFail(throwable.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallOther.class)
                .aistAnlaysis(lessonId, practiceId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(aistParseObserver);
    }

    /**
     * Cancels each stored subscription that is not yet disposed; observers never created are
     * skipped by the null checks.
     */
    void dispose() {
        if (observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
        if (addObserver != null && !addObserver.disposable.isDisposed()) {
            addObserver.disposable.dispose();
        }
        if (cancelObserver != null && !cancelObserver.disposable.isDisposed()) {
            cancelObserver.disposable.dispose();
        }
        if (aistParseObserver != null && aistParseObserver.disposable!=null && !aistParseObserver.disposable.isDisposed()) {
            aistParseObserver.disposable.dispose();
        }
    }
}
