/*
 * Runs an Alipay payment in two stages. startPay asks the app server for an order string, plain or
 * installment depending on isHb, and on success a background thread hands that string to
 * PayTask.payV2. The SDK result, or a failure code when the prepay step fails, is posted to
 * AliPayHandler, which turns it into onPaySuccess or onPayError. The handler is created with the
 * instance, so it delivers on the thread that constructed Alipay. releaseResource drops pending
 * messages and the listener.
 */
package com.ellevo.julyonline.thirdparty.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AliPayService;
import com.ellevo.julyonline.common.utils.LeakUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.thirdparty.alipay.PayResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.Map;

//支付宝
public class Alipay implements Pay {
    private Activity appCompatActivity;
    private PayTask payTask;
    private AliPayHandler payHandler;
    private OnPayListener onPayListener;

    public Alipay(Activity context) {
        payHandler = new AliPayHandler(context);
        this.appCompatActivity = context;
    }


    @Override
    public void startPay(@NonNull final String orderId, OnPayListener onPayListener) {
        // Plain payment: delegates with isHb false and hbType 0, which selects prePay below.
        startPay(orderId, false, 0, onPayListener);
    }

    @Override
    public void startPay(@NonNull final String orderId, boolean isHb, int hbType, OnPayListener onPayListener) {
        // The handler gets the listener and order id before the request, because its success path
        // reports that orderId.
        this.onPayListener = onPayListener;
        payHandler.setOnPayListener(onPayListener, orderId);
        Observable<BaseGsonBean<AliPrepayEntity>> observable;
        // isHb picks the installment prepay endpoint, which also takes hbType; both paths send 2
        // as the second argument.
        if (isHb) {
            observable = RetrofitUtils.getInstance()
                    .buildRetrofit(true, 1)
                    .initService(AliPayService.class)
                    .prepayHb(orderId, 2, hbType);
        } else {
            observable = RetrofitUtils.getInstance()
                    .buildRetrofit(true, 1)
                    .initService(AliPayService.class)
                    .prePay(orderId, 2);
        }
        observable.compose(RetrofitUtils.<AliPrepayEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<AliPrepayEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(final AliPrepayEntity data) {
                        // payV2 waits for the payment to finish, so it runs on a new thread and
                        // the result returns to the handler as a message.
                        if (data != null) {
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(appCompatActivity);
                                    final Map<String, String> result = alipay.payV2(data.getStr(), true);
                                    Message msg = new Message();
                                    // A what of 1 carries the result map. 1404 marks a prepay
                                    // failure, which handleMessage reports through onPayError.
                                    msg.what = 1;
                                    msg.obj = result;
                                    if (payHandler != null) {
                                        payHandler.sendMessage(msg);
                                    }
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            if (payHandler != null) {
                                payHandler.sendEmptyMessage(1404);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (payHandler != null) {
                            payHandler.sendEmptyMessage(1404);
                        }
                    }
                });
    }

    @Override
    public void releaseResource() {
        // Clearing messages and the listener means a payment thread that finishes later still
        // posts, but handleMessage ignores it because onPayListener is null.
        LeakUtils.releaseAlipayTask(payTask);
        payTask = null;
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
            payHandler.setOnPayListener(null, null);
        }
    }

    /**
     * Static, so it holds no reference to the enclosing Alipay; the activity is kept only through
     * a weak reference.
     */
    private static class AliPayHandler extends Handler {
        private OnPayListener onPayListener;
        private String orderId;
        private final WeakReference<Activity> mActivity;

        public AliPayHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void setOnPayListener(OnPayListener onPayListener, String orderId) {
            this.onPayListener = onPayListener;
            this.orderId = orderId;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a what of 1 with a listener set is read as an SDK result; status 9000 means
            // success, and any other status, including a missing one, means failure.
            if (msg != null && msg.what == 1 && onPayListener != null) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    onPayListener.onPaySuccess(orderId);
                    ToastUtils.showShort("支付成功");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    onPayListener.onPayError("支付失败");
                }
            } else if (msg != null && msg.what == 1404 && onPayListener != null) {
                onPayListener.onPayError("支付失败");
            }
        }
    }

}
