/*
 * Loads the recommendation tab's data and a deposit notice count, writes each into the cached
 * record returned by queryFragmentData(1), and reports to the view. requestData chains the living
 * request into the recommendation request through flatMap. It keeps the living list in liveList
 * until the final callback caches and delivers both. getDepositNotice updates or inserts only the
 * deposit count. Each success either updates an existing record in place or inserts a new one
 * whose other positions are empty strings or zero.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.api.retrofit.service.StudyService;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MyPresenter extends RecommendContract.Presenter {
    /**
     * Shared between the flatMap step and the success callback of requestData; it stays empty
     * until the first living response arrives.
     */
    List<LivingEntity> liveList = new ArrayList<>();
    public MyPresenter(FragmentActivity activity, RecommendContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(StudyService.class)
                .getElectiveLiving()
                .flatMap(new Function<BaseGsonBean<List<LivingEntity>>, ObservableSource<BaseGsonBean<ElectiveRecommendEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<ElectiveRecommendEntity>> apply(BaseGsonBean<List<LivingEntity>> livingListBaseGsonBean) throws Exception {
                        // Reached only when the living request succeeded; a failure there skips
                        // the recommendation request and goes straight to onFailed.
                        liveList = livingListBaseGsonBean.getData();
                        return RetrofitUtils.getInstance().buildRetrofit(1).initService(ElectiveService.class).getRecommend();
                    }
                })
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<ElectiveRecommendEntity>(activity) {
                    @Override
                    public void onSuccess(ElectiveRecommendEntity electiveRecommendEntity) {
                        // On insert, the recommendation JSON takes the fourth constructor position
                        // and the living JSON the fifth.
                        PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                        if (data!=null){
                            data.setElectiveData(App.getGson().toJson(electiveRecommendEntity));

                            data.setElectiveLiveData(App.getGson().toJson(liveList));
                            PageFragmentCacheDao.getInstance().update(data);
                        }else {
                            PageFragmentData data1 = new PageFragmentData(1, 0, "", App.getGson().toJson(electiveRecommendEntity),
                                    App.getGson().toJson(liveList), 0, "", "", "", "", 0, "", "", "");
                            PageFragmentCacheDao.getInstance().insert(data1);
                        }
                        // Delivers both results in one call, so the view receives the living list
                        // and the recommendations together.
                        view.onRequestDataSuccess(electiveRecommendEntity,liveList);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Reports a failure from either chained request.
                        view.getDataErrow(throwable.getMessage());
                    }
                });


    }

    /**
     * Fetches the deposit notice count, caches it (sixth constructor position on insert) and
     * passes the entity to the view; a failure calls depositNotifyFail without touching the cache.
     */
    public void getDepositNotice() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(AnniversaryService.class)
                .depositNotice()
                .compose(RetrofitUtils.<CartNumEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartNumEntity>(activity) {
                    @Override
                    public void onSuccess(CartNumEntity entity) {
                        PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                        if (data != null) {
                            data.setDepositCourseNum(entity.getNum());
                            PageFragmentCacheDao.getInstance().update(data);
                        } else {
                            PageFragmentData data1 = new PageFragmentData(1, 0, "", "", "", entity.getNum(), "", "", "", "", 0, "", "", "");
                            PageFragmentCacheDao.getInstance().insert(data1);
                        }
                        // The view is told only after the cache write.
                        view.depositNoticeData(entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.depositNotifyFail();
                    }
                });
    }
}
