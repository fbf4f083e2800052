/*
 * Shows a dialog that binds a phone number to the account and then makes the first bargain cut on
 * a course. An 11-character phone enables the send-code label, and a successful code request
 * starts a one-second countdown that the nested handler writes into that label. A 6-character code
 * enables the bargain button. Its click binds the phone and, only when binding returns errno 0,
 * requests the cut and reports the amount through BargainFirstCallback. If the code request
 * answers 410, the same button gets a login label and its click logs out and opens the quick-login
 * screen.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SendCode;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.BargainService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 需要绑定手机号的弹框
 */
public class BargainBindPhoneDialog extends BaseDialog {
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_bargain_phone)
    EditText tvBargainPhone;
    @BindView(R.id.tv_bargain_code)
    EditText tvBargainCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_bargain_before)
    TextView tvBargainBefore;
    private BargainFirstCallback bargainCallback;
    private int courseID;

    /**
     * Field initializers have already run here, so bindHandler is still null and each dialog
     * instance gets its own handler, which holds the activity only weakly.
     */
    public BargainBindPhoneDialog(@NonNull CourseDetailV33Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        if(bindHandler==null){
            bindHandler = new BargainBindHandler(activity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bargain_bind;
    }


    @Override
    protected void initDialogData() {
        //手机号输入
        tvBargainPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length must be exact: 10 or 12 characters both disable the label. Enabling
                // it does not resend during a countdown, because onViewClicked also needs the
                // label to show its idle text.
                if (s.length() == 11) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(getContext().getResources().getColor(R.color.colorAssistGrey));

                }
            }
        });

        //验证码输入
        tvBargainCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit applies this rule again, including after the 410 branch of
                // getPhoneCode enabled the button for login.
                if (s.length() == 6) {
                    tvBargainBefore.setEnabled(true);
                } else {
                    tvBargainBefore.setEnabled(false);

                }
            }
        });


    }

    /**
     * Call this before the user submits a code. validateCode reads courseID for the bargain
     * request and reports to this callback; otherwise courseID stays 0 and nothing is notified.
     */
    public void setData(int courseID, BargainFirstCallback callback) {
        this.courseID = courseID;
        this.bargainCallback = callback;
    }

    /**
     * The countdown starts from this value; the shown code only reads it.
     */
    private int second = 59;
    private CourseDetailV33Activity activity;

    private BargainBindHandler bindHandler;

    @OnClick({R.id.ib_close, R.id.tv_bargain_before, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // What a click does depends on the label text, not only the id. Taps on the send label
        // while it shows a countdown such as "42s" do nothing. The bargain button runs
        // validateCode or logout depending on which of its two labels it shows.
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tv_send_code:
                if("发送验证码".equals(tvSendCode.getText().toString().trim())){
                    getPhoneCode();
                }
                break;
            case R.id.tv_bargain_before:
                if(tvBargainBefore.getText().toString().trim().equals("先砍一刀")){
                    validateCode();
                }else if("去登录".equals(tvBargainBefore.getText().toString().trim())){
                    logout();
                }
                break;
        }
    }

    /**
     * Sends the request on an io thread and handles the reply on the main thread, where the views
     * can be changed.
     */
    private void getPhoneCode(){
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(BargainService.class)
                .getPhoneCode(tvBargainPhone.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<SendCode>(getContext()) {
                    @Override
                    public void onSuccess(SendCode sendCode) {
                        if (sendCode!=null) {
                            // 410 means the number already has an account. The button is enabled
                            // and relabelled, so the next tap goes to logout instead of binding.
                            if (sendCode.getErrno() == 410) {
                                ToastUtils.showShort("该手机号已注册，请使用该手机号登录，发起砍价");
                                tvBargainBefore.setEnabled(true);
                                tvBargainBefore.setText("去登录");
                            } else if (sendCode.getErrno() == 200 || sendCode.getErrno()==0) {
                                bindHandler.setTextView(tvSendCode);
                                tvSendCode.setText(second + "s");
                                tvSendCode.setTextColor(getContext().getResources().getColor(R.color.colorAssistGrey));
                                // Clears earlier countdown messages so that two chains never tick
                                // the same label.
                                bindHandler.removeCallbacksAndMessages(null);
                                Message message = new Message();
                                message.what = 604;
                                // The label already shows 59s, so the first message carries 58.
                                // The handler then posts 57, 56 and so on, one second apart, until
                                // 0 restores the idle label about 59 seconds after the request
                                // succeeded.
                                message.obj = second - 1;
                                bindHandler.sendMessageDelayed(message, 1000);
                                ToastUtils.showShort(sendCode.getMsg());
                            } else {
                                ToastUtils.showShort(sendCode.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // On a failure no countdown starts, so the send label keeps its idle text
                        // and can be tapped again.
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 绑定手机号，成功后进行砍价
     */
    private void validateCode() {
        // Chains two requests: toBargain runs only after the bind succeeds. A failed bind becomes
        // an error, so it reaches onFailed with the server message and the bargain step is
        // skipped.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(BargainService.class)
                .bindPhone(tvBargainPhone.getText().toString().trim(), tvBargainCode.getText().toString().trim())
                .flatMap(new Function<BaseGsonBean, ObservableSource<BaseGsonBean<BargainResult>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<BargainResult>> apply(BaseGsonBean baseGsonBean) throws Exception {
                        if (baseGsonBean != null) {
                            // Only errno 0 goes on, to a bargain for the course from setData with
                            // the fixed arguments 1 and 0.
                            if (baseGsonBean.getErrno() == 0) {
                                return RetrofitUtils.getInstance().buildRetrofit(true, 1)
                                        .initService(BargainService.class)
                                        .toBargain(courseID,1,0);
                            } else {
                                return Observable.error(new HttpThrowable(baseGsonBean.getMsg()));
                            }
                        } else {
                            return Observable.error(new HttpThrowable("验证失败"));
                        }
                    }
                })
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainResult>(getContext()) {
                    @Override
                    public void onSuccess(BargainResult bargainResult) {
                        // The dialog closes on any success, even when the result is null and no
                        // amount is reported.
                        dismiss();
                        if(bargainResult!=null){
                            if(bargainCallback!=null)
                            bargainCallback.bargainSuccess(bargainResult.getAmount());
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // On failure the dialog stays open, so the user can fix the code and tap
                        // again.
                        if(bargainCallback!=null){
                            bargainCallback.bargainFail(throwable.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // On errno 0, closes the dialog, stores the flag under comeJuly, tells the login observers
        // and opens the quick-login screen from the dialog's context.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(getContext()) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> baseGsonBean) {
                        if (baseGsonBean != null) {
                            if (baseGsonBean.getErrno() == 0) {
                                dismiss();
                                SPUtils.put("comeJuly","initiative_login_put",true);
                                //通知观察者用户已退出
                                LoginObservable.getInstances().notifyUserLogOut();
                                getContext().startActivity(new Intent(getContext(), LoginQuickActivity.class));
                            }else{
                                // A non-zero errno goes through onFailed, so both kinds of failure
                                // end in the same toast.
                                onFailed(new HttpThrowable(baseGsonBean.getErrno()));
                            }
                        }else{
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown when the dialog closes, so no queued tick changes the label
        // afterwards.
        if (bindHandler != null)
            bindHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the results of validateCode. Success passes the amount from BargainResult; failure
     * passes the error's localized message.
     */
    public interface BargainFirstCallback{
        void bargainSuccess(double hasReduce);
        void bargainFail(String errorMsg);
    }


    /**
     * 绑定手机号，发送验证码计时
     */
    private static class BargainBindHandler extends Handler {
        /**
         * The class is static and holds the activity weakly, so queued ticks do not keep the
         * activity reachable. The label given to setTextView is held strongly.
         */
        private final WeakReference<CourseDetailV33Activity> mActivitys;
        private TextView againSentCode;

        public BargainBindHandler(CourseDetailV33Activity activity) {
            mActivitys = new WeakReference<>(activity);
        }

        public void setTextView(TextView againSentCode) {
            this.againSentCode = againSentCode;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 604 is a countdown tick. Its obj is the remaining number of seconds, boxed
            // as an Integer by the senders.
            if (null != msg && msg.what == 604) {
                int time = (Integer) msg.obj;
                getTime(time);
            }
        }

        /**
         * Once the activity is gone, this neither updates nor reposts, so the chain stops. At 0
         * the "0s" text is replaced at once by the idle label and colour and nothing more is
         * posted. Otherwise the tick for time - 1 is posted one second later.
         */
        private void getTime(int time) {
            if (mActivitys.get() != null) {
                againSentCode.setText(time + "s");
                if (time <= 0) {
                    removeCallbacksAndMessages(null);
                    againSentCode.setText("发送验证码");
                    againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorPrimary));
                } else {
                    Message message = new Message();
                    message.what = 604;
                    message.obj = time - 1;
                    sendMessageDelayed(message, 1000);
                }
            }
        }
    }
}
