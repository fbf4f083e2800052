/*
 * Drives the small-practice screen's network calls: fetching the practice list, adding or
 * cancelling a collection, and fetching AI questions. Each method builds a fresh RetrofitObserver
 * that routes success and failure to the matching view callback. It then builds a service through
 * RetrofitUtils, composes the Gson schedule and subscribes. The observers are kept in fields so
 * that dispose can cancel whatever is still running, typically when the screen goes away.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.AiQuestionData;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.SmallPractiseService;

public class SmallPractisePresenter extends SmallPractiseContract.Presenter {
    /**
     * One field per request kind; each call of a method overwrites its field, so dispose reaches
     * only the observer of the latest call of that kind.
     */
    private RetrofitObserver<SmallPractiseEntity> observer;
    private RetrofitObserver<AddCollect> addObserver;
    private RetrofitObserver<AddCollect> cancelObserver;
    private RetrofitObserver<AiQuestionData> aiQuestionObserver;




    public SmallPractisePresenter(FragmentActivity activity, SmallPractiseContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData(int type_id) {
        // A new observer per call, built before the request so it can be handed to subscribe.
        observer = new RetrofitObserver<SmallPractiseEntity>(activity) {

            @Override
            public void onSuccess(SmallPractiseEntity model) {
                view.onRequestDataSuccess(model);
            }

            @Override
            public void onFailed(HttpThrowable model) {
                // Only the localized message of the failure reaches the view, not the throwable
                // itself.
                view.onRequestDataError(model.getLocalizedMessage());
            }
        };

        final SmallPractiseService service = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallPractiseService.class);
        // The schedule transformer is composed before subscribing, so it applies to the whole
        // request chain the observer sees.
        service.getPractiseList(type_id)
                .compose(RetrofitUtils.<SmallPractiseEntity>buildGsonSchedule())
                .subscribe(observer);

    }

    public void cancelCollection(int targetId) {
        cancelObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect model) {
                // The server reply counts as success only when its message is exactly "ok". Any
                // other message, including null, goes to the same failure callback as a network
                // error.
                if ("ok".equals(model.getMsg())) {
                    view.onCancelCollectionSuccess();
                } else {
                    // The failure callback is shared with addCollection, so the view cannot tell
                    // from this call alone which action failed.
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable model) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        final CollectionService service = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class);
        // The constant 2 is passed the same way in addCollection, so both directions of the toggle
        // use the same second argument.
        service.cancelCollec(targetId, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(cancelObserver);
    }

    /**
     * Mirrors cancelCollection: same "ok" check, same shared failure callback, but calls
     * gotoCollec and reports onAddCollectionSuccess.
     */
    public void addCollection(int targetId) {
        addObserver = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect model) {
                if ("ok".equals(model.getMsg())) {
                    view.onAddCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable model) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        final CollectionService service = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CollectionService.class);
        service.gotoCollec(targetId, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(addObserver);
    }

    public void getAistQuestion(int subject_id, int type_id,int num) {
        aiQuestionObserver = new RetrofitObserver<AiQuestionData>(activity) {


            @Override
            public void onSuccess(AiQuestionData model) {
                // A null model is dropped: neither the success nor the failure callback runs, so
                // the view is not told.
                if(model != null){
                    view.onAiQuestionSuccess(model);
                }
            }

            @Override
            public void onFailed(HttpThrowable model) {
                view.onAiQuestionFail(model.getLocalizedMessage());
            }
        };

        final SmallPractiseService service = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallPractiseService.class);
        // The request carries subject_id and num in that order.
        service.getAiQues(subject_id,num)
                .compose(RetrofitUtils.<AiQuestionData>buildGsonSchedule())
                .subscribe(aiQuestionObserver);

    }


    /**
     * The null checks skip request kinds never started, and the isDisposed checks skip
     * subscriptions already ended. Calling this more than once is therefore harmless.
     */
    public void dispose() {
        if (observer != null && !observer.disposable.isDisposed()
                ) {
            observer.disposable.dispose();
        }
        if (addObserver != null && !addObserver.disposable.isDisposed()) {
            addObserver.disposable.dispose();
        }
        if (cancelObserver != null && !cancelObserver.disposable.isDisposed()) {
            cancelObserver.disposable.dispose();
        }
        if (aiQuestionObserver != null && !aiQuestionObserver.disposable.isDisposed()) {
            aiQuestionObserver.disposable.dispose();
        }
    }
}
