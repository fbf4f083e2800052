/*
 * Runs the order screen's network calls through MyOrderService and passes each outcome to the
 * contract's view. getMyOrders and getRecommendCourse implement the contract; cancelOrder is an
 * extra public call whose outcome comes back through the delete callbacks. Each call subscribes
 * with a RetrofitObserver built from the activity, and the activity and view fields come from the
 * base presenter.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.MyOrderService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyOrderPresenter extends MyOrderContract.Presenter {


    public MyOrderPresenter(FragmentActivity activity, MyOrderContract.View baseView) {
        super(activity, baseView);
    }

    /**
     * from and support are passed to getOrderByPage in the positions the contract names page and
     * pageSize.
     */
    @Override
    void getMyOrders(int from, int support) {
        // Threading here comes from the buildGsonSchedule transformer, while the other two calls
        // set io and main-thread schedulers directly so their callbacks reach the view on the UI
        // thread.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(MyOrderService.class)
                .getOrderByPage(from, support).compose(RetrofitUtils.<MyOrderEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyOrderEntity>(activity) {
                    @Override
                    public void onSuccess(MyOrderEntity data) {
                        view.onRequestOrdersSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onRequestOrdersError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    void getRecommendCourse(int courseId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(MyOrderService.class)
                .getEmptyRecommed(courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<List<OrderEmptyBean>>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<List<OrderEmptyBean>> data) {
                        view.onGetEmptyCourseSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // The failure detail is dropped; the view only learns that the request
                        // failed.
                        view.onGetEmptyCourseFailed();
                    }
                });
    }

    public void cancelOrder(String orderId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(MyOrderService.class)
                .cancelOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean data) {
                        // A null body produces no callback at all, neither success nor error.
                        if (data != null) {
                            view.onDeleteOrderSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Only the error's localized message reaches the view, and Throwable
                        // allows that message to be null.
                        view.onDeleteOrderError(e.getLocalizedMessage());
                    }
                });


    }
}
