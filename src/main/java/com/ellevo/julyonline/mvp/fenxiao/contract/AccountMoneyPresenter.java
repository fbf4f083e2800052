/*
 * Sends three independent Retrofit requests and forwards each outcome to the view: account money
 * for an int pid, a bind check, and a page of recommended courses from an offset. Every call
 * builds its service afresh through RetrofitUtils with the same arguments and subscribes a
 * RetrofitObserver tied to the activity. No state is kept between calls, so the methods can be
 * called in any order or together, and each reply reaches the view only through its own pair of
 * callbacks.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AccountMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OrderRecommendBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;
import com.ellevo.julyonline.api.retrofit.service.MyOrderService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccountMoneyPresenter extends AccountMoneyContract.Presenter {
    public AccountMoneyPresenter(FragmentActivity activity, AccountMoneyContract.View view) {
        super(activity, view);
    }

    @Override
    public void getAccountMoney(int pid) {
        // Threading comes from the shared buildGsonSchedule transformer, unlike
        // getRecommendCourse, which sets its schedulers directly.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getAccountMoney(pid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<AccountMoneyBean>(activity) {
                    @Override
                    public void onSuccess(AccountMoneyBean courseGrade) {
                        view.onRequestDetailSuccess(courseGrade);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // Only the localized message reaches the view, not the throwable itself.
                        view.onRequestDetailError(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取是否已绑定
     */
    public void getWithDraw(){
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getWithDraw()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<Object>>(activity) {
                    @Override
                    public void onSuccess(List<Object> course) {
                        view.onIsBind();
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        view.onNotBind();
                    }
                });
    }
    /**
     * 获取推荐课程
     */
    public void getRecommendCourse(int offset) {
        // The request goes through MyOrderService rather than AccountMoneyService and skips the
        // Gson schedule transformer used by the other two methods.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(MyOrderService.class)
                .getEmptyRecommed3(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<OrderRecommendBean>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<OrderRecommendBean> t) {
                        // The whole BaseGsonBean wrapper is passed on, leaving the view to unpack
                        // the data.
                        view.onGetEmptyCourseSuccess(t);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        view.onGetEmptyCourseFailed();
                    }
                });

    }
}
