/*
 * Runs the coupon screen's server requests and reports each outcome through a View callback. Every
 * method follows one pattern: get a service from RetrofitUtils, make one call, and subscribe a
 * RetrofitObserver bound to the activity whose onSuccess and onFailed forward to the View. Most
 * calls take their threading from a RetrofitUtils schedule transformer, while couponCompose and
 * endExpansion run on the io scheduler and observe on the Android main thread. No state is kept
 * besides the activity and view from the base class, so the calls are independent of each other.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;
import com.ellevo.julyonline.api.retrofit.bean.UseCouponEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;
import com.ellevo.julyonline.api.retrofit.service.CouponService;
import com.ellevo.julyonline.api.retrofit.service.MyCouponService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCouponPresenter extends MyCouponContract.Presenter {

    public MyCouponPresenter(FragmentActivity activity, MyCouponContract.View view) {
        super(activity, view);
    }

    @Override
    public void getCouponByPage(int status, int page) {
        // Fetches one page through MyCouponService.getMyCoupon; the list is passed on with no null
        // or empty check here.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(MyCouponService.class)
                .getMyCoupon(status, page)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<MyCouponEntity>>(activity) {
                    @Override
                    public void onSuccess(List<MyCouponEntity> dataList) {
                        MyCouponPresenter.this.view.onRequestCouponSuccess(dataList);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // Failures reach the view only as the throwable's localized message.
                        MyCouponPresenter.this.view.onRequestCouponError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void bindCoupon(String couponCode) {
        // Unlike the list request, this uses buildRetrofit(true, 7), the fast Gson schedule and an
        // observer given an extra true flag.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(CouponService.class)
                .bindCoupon(couponCode)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<CouponExchangeEntity>(activity, true) {
                    @Override
                    public void onSuccess(CouponExchangeEntity couponExchangeEntity) {
                        // A null body triggers neither callback, so the view hears nothing.
                        if (couponExchangeEntity != null) {
                            MyCouponPresenter.this.view.onBindCouponSuccess(couponExchangeEntity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MyCouponPresenter.this.view.onBindCouponError(httpThrowable.getLocalizedMessage());
                    }
                });
    }



    /**
     * Fetches the coupon amount; only its coupon_amount string reaches the view.
     */
    public void getCouponBalance(){
        RetrofitUtils.getInstance()
                .buildRetrofit(true,7)
                .initService(CouponService.class)
                .getCouponPrice()
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<UseCouponEntity>(activity) {
                    @Override
                    public void onSuccess(UseCouponEntity useCouponEntity) {
                        if (useCouponEntity != null){
                            MyCouponPresenter.this.view.getCouponPriceSuccess(useCouponEntity.getCoupon_amount());
                        }else {
                            // A null body is reported as a failure with a fixed message rather
                            // than ignored.
                            MyCouponPresenter.this.view.getCouponPriceFail("网络异常");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MyCouponPresenter.this.view.getCouponPriceFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    public void couponCompose(int couponType ){
        RetrofitUtils.getInstance()
                .buildRetrofit(true,7)
                .initService(CouponService.class)
                .couponCompose(couponType+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A null body triggers no callback.
                        if (baseGsonBean!=null){
                            MyCouponPresenter.this.view.couponComposeSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MyCouponPresenter.this.view.couponComposeFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    public void getCouponExpansion(){
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .couponExpansion()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<CouponExpansionRes>>(activity) {
                    @Override
                    public void onSuccess(List<CouponExpansionRes> couponExpansionRes) {
                        // Only a non-empty list is forwarded; null or empty results produce no
                        // call to the view.
                        if (couponExpansionRes!=null && couponExpansionRes.size()>0){
                            MyCouponPresenter.this.view.couponExpansionSuccess(couponExpansionRes);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }

    /**
     * Asks AnniversaryService to end the expansion with the given id; the body is forwarded
     * without a null check.
     */
    public void endExpansion(int id){
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(AnniversaryService.class)
                .endExpansion(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        MyCouponPresenter.this.view.endExpansionSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MyCouponPresenter.this.view.endExpansionFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Redeems a code through exchangeFree and reports through the same callbacks as bindCoupon,
     * but uses buildRetrofit(true, 1) and the plain Gson schedule.
     */
    public void freeCouponExchange(String couponCode){
        RetrofitUtils.getInstance()
               .buildRetrofit(true,1)
                .initService(CouponService.class)
                .exchangeFree(couponCode)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CouponExchangeEntity>(activity) {
                    @Override
                    public void onSuccess(CouponExchangeEntity couponExchangeEntity) {
                        if (couponExchangeEntity!=null){
                            // Forcing ctype to 2 means the view always receives this result as a
                            // ctype 2 entity, whatever the server sent.
                            couponExchangeEntity.setCtype(2);
                            MyCouponPresenter.this.view.onBindCouponSuccess(couponExchangeEntity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // Shares onBindCouponError with bindCoupon, so the view cannot tell which
                        // request failed.
                        MyCouponPresenter.this.view.onBindCouponError(httpThrowable.getLocalizedMessage());
                    }
                });
    }
}
