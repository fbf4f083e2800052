/*
 * Fetches the elective page's data over the network, stores each result as JSON (or a count) in
 * the cached PageFragmentData record returned by queryFragmentData(1), and then hands it to the
 * view. requestData runs two requests in sequence: the living list first, then the recommendation.
 * The living list is kept in the liveList field so the final callback can cache and deliver both
 * together. getSearchHot and getCartNum each touch one column of that same record. They update it
 * when it exists, or insert a new one whose other constructor positions are empty strings or zero.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.api.retrofit.service.SearchService;
import com.ellevo.julyonline.api.retrofit.service.StudyService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ElectivePresenter extends ElectiveContract.Presenter {
    /**
     * Filled inside the flatMap step of requestData and read later in its success callback; it
     * starts empty and keeps the previous list between calls.
     */
    List<LivingEntity> liveList = new ArrayList<>();
    public ElectivePresenter(FragmentActivity activity, ElectiveContract.View view) {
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
                        // Runs only after the living request succeeds; if that request fails, the
                        // recommendation request is never made and onFailed receives the error.
                        liveList = livingListBaseGsonBean.getData();
                        return RetrofitUtils.getInstance().buildRetrofit(1).initService(ElectiveService.class).getRecommend();
                    }
                })
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<ElectiveRecommendEntity>(activity) {
                    @Override
                    public void onSuccess(ElectiveRecommendEntity electiveRecommendEntity) {
                        // Update-or-insert: an existing record keeps its other columns, while a
                        // fresh record gets the recommendation JSON in the fourth constructor
                        // position and the living JSON in the fifth.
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
                        // The view is notified only after the cache write, and it gets the living
                        // list from the field set in the flatMap step.
                        view.onRequestDataSuccess(electiveRecommendEntity,liveList);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Covers a failure in either of the two chained requests.
                        view.getDataErrow(throwable.getMessage());
                    }
                });


    }

    /**
     * Loads hot search data, caches its JSON (third constructor position on insert) and passes it
     * to the view; failures go to getDataError, a different callback from the getDataErrow used by
     * requestData.
     */
    public void getSearchHot() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,4)
                .initService(SearchService.class)
                .getSearchHot()
                .compose(RetrofitUtils.<SearchHotBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SearchHotBean>(activity) {
                    @Override
                    public void onSuccess(SearchHotBean o) {
                        PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                        if (data != null) {
                            data.setElectiveSearchData(App.getGson().toJson(o));
                            PageFragmentCacheDao.getInstance().update(data);
                        } else {
                            PageFragmentData data1 = new PageFragmentData(1, 0, App.getGson().toJson(o), "", "", 0, "", "", "", "", 0, "", "", "");
                            PageFragmentCacheDao.getInstance().insert(data1);
                        }
                        view.onRequestDataSuccessed(o);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Requests the badge info for the cart key, caches its cart count (second constructor position
     * on insert) and passes the info to the view.
     */
    public void getCartNum() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(UserInfoService.class)
                .getInfoBadge("cart")
                .compose(RetrofitUtils.<BadgeMyInfo>buildGsonSchedule())
                .subscribe(new RetrofitObserver<BadgeMyInfo>(activity) {
                    @Override
                    public void onSuccess(final BadgeMyInfo info) {
                        PageFragmentData data=PageFragmentCacheDao.getInstance().queryFragmentData(1);
                        if (data!=null){
                            data.setElectiveCartNum(info.getCart_num());
                            PageFragmentCacheDao.getInstance().update(data);
                        }else {
                            PageFragmentData data1 =new PageFragmentData(1,info.getCart_num(),"","","",0,"","","","",0,"","","");
                            PageFragmentCacheDao.getInstance().insert(data1);
                        }
                        if(info != null){
                            view.getCarNum(info);
                        }
                    }

                    // A failure leaves both the cache and the view unchanged.
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }

                });
    }
}
