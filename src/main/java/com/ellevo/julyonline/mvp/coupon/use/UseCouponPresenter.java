/*
 * Runs the network calls behind the coupon screen and passes their results to the view: binding a
 * coupon code, loading a page of course coupons, applying a coupon to an order, cancelling an
 * applied coupon, listing expansion coupons and ending an expansion. Each method builds a request
 * through the RetrofitUtils singleton, picks a service interface, schedules it and subscribes a
 * RetrofitObserver whose onSuccess and onFailed call the matching method on the inherited view.
 * The methods share only the activity and view given to the constructor, and none depends on
 * another having run first.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponCancelEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.api.retrofit.bean.UseCouponEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;
import com.ellevo.julyonline.api.retrofit.service.CouponService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UseCouponPresenter extends UseCouponContract.Presenter {

    /**
     * The parent keeps activity and view; activity is handed to every RetrofitObserver below, and
     * view receives every callback.
     */
    public UseCouponPresenter(FragmentActivity activity, UseCouponContract.View view) {
        super(activity, view);
    }

    @Override
    void bindCoupon(String code) {
        // Uses the buildFastGsonSchedule transformer, unlike the other coupon calls here, which
        // use buildGsonSchedule; the response entity is never read, so success only triggers
        // onBindCouponSuccess.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .useBindCoupon(code)
                .compose(RetrofitUtils.<CouponExchangeEntity>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<CouponExchangeEntity>(activity,true) {
                    @Override
                    public void onSuccess(CouponExchangeEntity couponExchangesEntity) {
                        view.onBindCouponSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // The view gets only the throwable's localized message, not the
                        // HttpThrowable itself.
                        view.onBindCouponError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    void getCouponByPage(int page) {
        // Nothing here remembers which page was loaded last; the caller supplies page on every
        // call, and the whole CourseCouponEntity goes to the view unchanged.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .getCourseCoupon(page)
                .compose(RetrofitUtils.<CourseCouponEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseCouponEntity>(activity,true) {
                    @Override
                    public void onSuccess(CourseCouponEntity courseCouponEntity) {
                        view.onGetCourseCouponSuccess(courseCouponEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onGetCourseCouponError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    void useCoupon(int couponId, int orderId, final int position) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .useCoupon(couponId, orderId)
                .compose(RetrofitUtils.<UseCouponEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UseCouponEntity>(activity,true) {
                    @Override
                    public void onSuccess(UseCouponEntity useCouponEntity) {
                        view.onUseCouponSuccess(useCouponEntity, position);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onUseCouponError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    void cancelCoupon(int couponId, final int position) {
        // Same flow as useCoupon, but the observer also receives the string resource
        // msg_dialog_cancel_coupon, and on success only the position, not the response, reaches
        // the view.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .cancelCoupon(couponId)
                .compose(RetrofitUtils.<CouponCancelEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CouponCancelEntity>(activity,true, R.string.msg_dialog_cancel_coupon) {
                    @Override
                    public void onSuccess(CouponCancelEntity couponCancelEntity) {
                        view.onCancelCouponSuccess(position);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onCancelCouponError(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * 获取扩张码列表
     */
    public void getCouponExpansion() {
        // A null or empty list never reaches the view, so couponExpansionSuccess is only called
        // with at least one item. This observer is built with the activity alone, without the
        // extra flag the calls above pass.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CouponService.class)
                .couponExpansion()
                .compose(RetrofitUtils.<List<CouponExpansionRes>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<CouponExpansionRes>>(activity) {
                    @Override
                    public void onSuccess(List<CouponExpansionRes> couponExpansions) {
                        if(couponExpansions!=null && couponExpansions.size()>0){
                            view.couponExpansionSuccess(couponExpansions);
                        }
                    }
                    @Override
                    public void onFailed(HttpThrowable e) {
                        // 这里如果出现异常不做提示
                    }
                });
    }

    /**
     * 终止扩张码
     */
    public void endExpand(int id) {
        // Uses AnniversaryService instead of CouponService and no schedule transformer: it
        // subscribes on the io scheduler and observes on the Android main thread itself, so both
        // view callbacks run on the UI thread, and the raw BaseGsonBean is handed to the view.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(AnniversaryService.class)
                .endExpansion(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.endExpansionSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.endExpansionFail(e.getLocalizedMessage());
                    }
                });
    }
}
