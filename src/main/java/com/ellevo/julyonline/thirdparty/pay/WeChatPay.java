/*
 * Starts a WeChat payment by registering the app with the WeChat open SDK on construction and then
 * asking the app server for prepay data. startPay reports that data and the order id through
 * onRequestOrderSuccess, or the request's error through onPayError. It never calls onPaySuccess,
 * so the listener receives the prepay data and acts on it. releaseResource unregisters and
 * detaches the API.
 */
package com.ellevo.julyonline.thirdparty.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.WXService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//微信支付
public class WeChatPay implements Pay {
    private Activity appCompatActivity;
    private IWXAPI iwxapi;

    public WeChatPay(Activity context) {
        appCompatActivity = context;
        // Built on the application context rather than the activity, then registered under the
        // same app id.
        iwxapi = WXAPIFactory.createWXAPI(appCompatActivity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);//微信发起支付共享资源
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");//微信发起支付共享资源
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    @Override
    public void startPay(final String orderId, final OnPayListener onPayListener) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(WXService.class)
                .prePay(orderId, 2)
                .compose(RetrofitUtils.buildAsyncSchedule())
                .subscribe(new RetrofitObserver<BaseGsonBean<WXPrepayEntity>>(appCompatActivity, true) {
                    @Override
                    public void onSuccess(BaseGsonBean<WXPrepayEntity> entity) {
                        if (null != onPayListener) {
                            onPayListener.onRequestOrderSuccess(entity.getData(),orderId);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (null != onPayListener) {
                            onPayListener.onPayError(throwable.getLocalizedMessage());
                        }
                    }

                });
    }

    @Override
    public void startPay(@NonNull String orderId, boolean isHb, int hbType, OnPayListener listener) {
        startPay(orderId, listener);
    }

    @Override
    public void releaseResource() {
        if (iwxapi != null) {
            iwxapi.unregisterApp();
            iwxapi.detach();
        }
    }
}
