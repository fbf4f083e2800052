/*
 * Base RxJava observer for network calls. It forwards each emitted value to onSuccess and turns
 * every error into one HttpThrowable for onFailed, after some app-wide handling. On subscribe it
 * registers the Disposable with a BaseActivity context so that page can cancel it. Certain errno
 * values on HttpThrowable or ResultException log the user out. Other throwables go to the crash
 * reporter, and network failures become an offline message. Subclasses supply onSuccess and
 * onFailed.
 */
package com.ellevo.julyonline.api.retrofit.observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.ResultException;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.LoginCrowdedDialog;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RetrofitObserver<T> implements Observer<T> {
    /**
     * Set in onSubscribe; onComplete disposes it if it is still active.
     */
    public Disposable disposable;
    private  Context activity;
    private LoginCrowdedDialog crowdedDialog;
    /**
     * Only the value 1 changes behaviour: for the logout codes of a ResultException it skips the
     * dialog and passes the error straight to onFailed. Constructors other than (Activity, int)
     * leave it at 0.
     */
    private int isMainToShow = 0;

    public RetrofitObserver(Activity activity, int isMainToShow) {
        this.activity = activity;
        this.isMainToShow = isMainToShow;
    }

    public RetrofitObserver(Activity activity, boolean showDialog){
        this.activity=activity;

    }
    public RetrofitObserver(Activity activity, boolean showDialog, @StringRes int messageResId){
        this.activity=activity;
    }
    public RetrofitObserver(Context activity){
        this.activity=activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        //在subscribe中预先添加到 BaseActivity，以便退出页面时候取消订阅
        if (activity != null) {
            // Only a BaseActivity can track the Disposable; any other context leaves disposal to
            // onComplete.
            if (activity  instanceof BaseActivity) {
                ((BaseActivity) activity).addDisposable(d);
            }
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof HttpThrowable){
            // For errno 4013 or 4030 it logs the user out and shows the token tip. It opens
            // LoginQuickActivity when a context exists, then calls onFailed with an HttpThrowable
            // built from a null message.
            if(((HttpThrowable)e).getErrno()==4013||((HttpThrowable)e).getErrno()==4030){
                LoginObservable.getInstances().notifyUserLogOut();
                ToastUtils.showShort(R.string.tips_token_invalid);
                if (activity != null){
                    Intent intent = new Intent(activity, LoginQuickActivity.class);
                    activity.startActivity(intent);
                }
                onFailed(new HttpThrowable(null));
            }else {
                // Any other HttpThrowable message is passed on with every 登陆 replaced by 登录. A
                // message containing 登陆 twice comes out with 登录 twice.
                if(!TextUtils.isEmpty(e.getMessage())&&e.getMessage().contains("登陆")){
                    String s = e.getMessage().replace("登陆", "登录");
                    onFailed(new HttpThrowable(s));
                }else{
                    onFailed(new HttpThrowable(e.getMessage()));
                }
            }

        }else if(e instanceof ResultException){
            // Unlike the HttpThrowable branch, code 4040 also counts as a logout here. Each path
            // below either shows the crowded-login dialog or calls onFailed with the server
            // message and code, never both.
            if(((ResultException)e).getErrno()==4013||((ResultException)e).getErrno()==4030||((ResultException)e).getErrno()==4040){
                LoginObservable.getInstances().notifyUserLogOut();
                //主播端登录处理
                if (isMainToShow == 1){
                    HttpThrowable error = new HttpThrowable(((ResultException)e).getMsg());
                    error.setErrno(((ResultException)e).getErrno());
                    onFailed(error);
                }else {
                    // With no context, no dialog is shown and onFailed gets the server msg and code.
                    if (activity != null){
                        // The dialog is created once per observer and reused on later errors.
                        if (crowdedDialog==null){
                            crowdedDialog = new LoginCrowdedDialog(activity,R.style.ScaleDialog);
                        }
                        boolean isLogined = (boolean) SPUtils.get("comeJuly", "isLogined", false);
                        boolean selfSetLogin = (boolean)SPUtils.get("comeJuly","initiative_login_put",false);
                        boolean isManageUser = (boolean)SPUtils.get("user_update","is_update",false);
                        // The dialog shows only when isLogined is true, initiative_login_put is
                        // false and is_update is false. For example, isLogined=true with
                        // initiative_login_put=true goes to onFailed instead.
                        if (!selfSetLogin && isLogined && !isManageUser){
                            crowdedDialog.show();
                        }else {
                            HttpThrowable error = new HttpThrowable(((ResultException)e).getMsg());
                            error.setErrno(((ResultException)e).getErrno());
                            onFailed(error);
                        }
                    }else {
                        HttpThrowable error = new HttpThrowable(((ResultException)e).getMsg());
                        error.setErrno(((ResultException)e).getErrno());
                        onFailed(error);
                    }
                }

            }else{
                // Non-logout result codes keep the server message and code, and are also sent to
                // the crash reporter.
                HttpThrowable error = new HttpThrowable(((ResultException)e).getMsg());
                error.setErrno(((ResultException)e).getErrno());
                CrashReport.postCatchedException(error);
                onFailed(error);
            }
        }else{
            // Every other throwable is reported first. Timeouts, refused connections and unknown
            // hosts all become the offline string; anything else becomes a fixed retry message.
            CrashReport.postCatchedException(e);
            if (e instanceof SocketTimeoutException){
                onFailed(new HttpThrowable(ResUtils.getString(R.string.toast_offline)));
            }else if (e instanceof ConnectException){
                onFailed(new HttpThrowable(ResUtils.getString(R.string.toast_offline)));
            }else if(e instanceof  UnknownHostException){
                onFailed(new HttpThrowable(ResUtils.getString(R.string.toast_offline)));
            }else {
                onFailed(new HttpThrowable("网络异常，请稍后重试"));
            }
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(T t);
    /**
     * Receives the single HttpThrowable built in onError. Its errno is set only on the
     * ResultException paths.
     */
    public abstract void onFailed(HttpThrowable e);

}
