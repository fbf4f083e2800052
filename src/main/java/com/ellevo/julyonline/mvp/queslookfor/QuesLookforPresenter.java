/*
 * Loads the question categories over Retrofit, caches the JSON in the page-fragment cache row with
 * id 1 and then passes the result to the view. It also fetches a category report for a given
 * category, and sends a question-quantity request whose reply is ignored. Only the category-list
 * request keeps its observer, so dispose can cancel only that request.
 */
package com.ellevo.julyonline.mvp.queslookfor;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QuesService;
import com.ellevo.julyonline.api.retrofit.service.SmallAddHistoryListService;
import com.ellevo.julyonline.api.retrofit.service.SmallOther;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuesLookforPresenter extends QuesExecContract.Presenter {
    /**
     * Replaced on every requestData call, so dispose reaches only the most recent list request.
     */
    private RetrofitObserver<QuesEntity> observer;

    public QuesLookforPresenter(FragmentActivity activity, QuesExecContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {
        observer = new RetrofitObserver<QuesEntity>(activity) {
            @Override
            public void onSuccess(QuesEntity data) {
                // Cache row 1 is reused when present, with only its look-list JSON overwritten.
                // Otherwise a new row 1 is inserted with that JSON as its only non-empty text
                // field.
                PageFragmentData pageFragmentData = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                if(pageFragmentData != null) {
                    pageFragmentData.setLookListData(App.getGson().toJson(data));
                    PageFragmentCacheDao.getInstance().update(pageFragmentData);
                }else{
                    pageFragmentData = new PageFragmentData(1,0,"","","",
                            0,"",App.getGson().toJson(data),
                            "","",
                            0,"","","");
                    PageFragmentCacheDao.getInstance().insert(pageFragmentData);
                }
                // The view is told only after the cache write, so a later read of row 1 sees this
                // same data.
                view.onRequestDataSuccess(data);
            }

            @Override
            public void onFailed(HttpThrowable e) {
                // The error text is forwarded as given and can be null if the throwable has no
                // message.
                view.onRequestDataError(e.getLocalizedMessage());
            }
        };
        // buildGsonSchedule is composed in before subscribing, so the observer runs with that
        // transformer's threading and parsing applied.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(QuesService.class).getType(1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }

    public void getCateReport(int cateId) {
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(SmallOther.class).getCateReport(1,cateId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CateReportBean>(activity) {
                    @Override
                    public void onSuccess(CateReportBean data) {
                        // A null report triggers neither view callback, so the view gets no signal
                        // at all in that case.
                        if(data != null){
                            view.getCateReportSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getCateReportFail(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the view.
     */
    public void quesQuanTity(int cate_id){
        // Schedules the request on the io thread and delivers it on the main thread directly,
        // rather than through buildGsonSchedule.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallAddHistoryListService.class)
                .quesQuantity(MobileInfo.getPlatform(), cate_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
            @Override
            public void onSuccess(BaseGsonBean data) {
            }

            @Override
            public void onFailed(HttpThrowable e) {
            }
        });
    }

    public void dispose() {
        // Skipped when requestData was never called, and also when the subscription has already
        // been disposed.
        if(observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
    }
}
