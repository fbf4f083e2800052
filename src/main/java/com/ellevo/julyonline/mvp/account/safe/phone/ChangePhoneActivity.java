/*
 * Shows the phone number handed in by the previous screen and, on tap, tries to confirm that the
 * device's SIM carries that number before moving on to a bind-phone, bind-email or set-password
 * screen. Extras read in initView are kept in fields and forwarded unchanged to whichever screen
 * comes next. A tap with area code "0086" runs checkPhone, which asks PhoneNumberAuthHelper for a
 * token; the token listener sends it with the number to verifyPhone, and a "PASS" result leads to
 * validateSuccess while every other outcome leads to validateFail. Both end points act only while
 * this activity is still on top, then finish it.
 */
package com.ellevo.julyonline.mvp.account.safe.phone;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LocalLoginService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.mvp.account.safe.SafeBindActivity;
import com.ellevo.julyonline.mvp.account.safe.SafeCodeActivity;
import com.ellevo.julyonline.mvp.account.safe.SetPwdActivity;
import com.ellevo.julyonline.mvp.account.safe.email.BindEmailActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;

public class ChangePhoneActivity extends BaseActivity {



    private int whereIn;//判断来自于哪个页面：0：手机  1：email  2：密码

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.has_sent_phone)
    TextView hasSentPhone;
    @BindView(R.id.tv_one_check)
    TextView tvOneCheck;
    /**
     * Raw extras; area_code keeps its incoming form (e.g. "0086") because onViewClicked compares
     * it to "0086" and the next screens receive it as is.
     */
    private String phone_number;
    private String area_code;
    /**
     * Defaults to 1 when absent; it is only read back to forward it to SafeBindActivity or
     * SafeCodeActivity.
     */
    private int isMobile;
    private int isValidEmail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which takes the phone-binding branch in validateSuccess.
        whereIn = getIntent().getIntExtra("whereIn", 0);
        phone_number = getIntent().getStringExtra("phone_num");
        area_code = getIntent().getStringExtra("area_code");
        isMobile = getIntent().getIntExtra("isMobile", 1);
        isValidEmail = getIntent().getIntExtra("isValidEmail", 0);
        // 仅用于显示，area_code 本身保持原值
        String areaCode = area_code;
        // Every "00" becomes "+", so "0086" displays as "+86"; an empty code then falls back to
        // "+86" on the next step.
        if (areaCode.contains("00")) {
            areaCode = areaCode.replace("00", "+");
        }
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }
        // Only an unspaced "+86" number of at least 11 characters is split 3-4-4, e.g.
        // "12345678901" shows "+86 123 4567 8901", and characters past the eleventh are left out
        // of the display. Everything else shows as the code, a space and the number as given; an
        // empty number leaves the text view untouched.
        if (!TextUtils.isEmpty(phone_number)) {
            if (!phone_number.contains(" ")) {
                if (areaCode.equals("+86")) {
                    if (phone_number.length() >= 11) {
                        String one = phone_number.substring(0, 3);
                        String two = phone_number.substring(3, 7);
                        String three = phone_number.substring(7, 11);
                        hasSentPhone.setText(areaCode + " " + one + " " + two + " " + three);
                    } else {
                        hasSentPhone.setText(areaCode + " " + phone_number);
                    }
                } else {
                    hasSentPhone.setText(areaCode + " " + phone_number);
                }
            } else {
                hasSentPhone.setText(areaCode + " " + phone_number);
            }
        }
        Log.e("lyh", "phone number: " + phone_number + ",,area_code: " + area_code);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_change_phone;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @OnClick(R.id.tv_one_check)
    public void onViewClicked() {
        // The dialog stays up until validateSuccess or validateFail, each of which dismisses it
        // first.
        showLoadingDialog();
        // Only the exact stored code "0086" gets the one-tap SIM check; any other code goes
        // straight to SafeCodeActivity.
        if (area_code.equals("0086")) {
            checkPhone();
        } else {
            validateFail();
        }
    }

    /**
     * Reached only when the verification result is "PASS". The top-of-stack check keeps a late
     * result from opening a screen after the user has left; then only the dialog is dismissed. A
     * whereIn outside 0 to 2 starts nothing but still finishes.
     */
    public void validateSuccess() {
        dismissLoadingDialog();
        if (isActivityTop(ChangePhoneActivity.class, this)) {
            if (whereIn == 0) {//0手机绑定  1邮箱绑定  2设置密码
                //跳转到绑定手机
                Intent intent = new Intent(this, SafeBindActivity.class);
                intent.putExtra("phone_num", phone_number);
                intent.putExtra("area_code", area_code);
                intent.putExtra("isMobile", isMobile);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);

            } else if (whereIn == 1) {
                //跳转到绑定邮箱
                Intent intent = new Intent(this, BindEmailActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            } else if (whereIn == 2) {
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Shared fallback for every non-passing outcome: no token, no 4G auth support, a non-"PASS"
     * result, missing response fields or a request error. It forwards all extras, including
     * isValidEmail, to SafeCodeActivity and closes this screen, again only while it is on top.
     */
    public void validateFail() {
        dismissLoadingDialog();
        if (isActivityTop(ChangePhoneActivity.class, this)) {
            Intent intent = new Intent(this, SafeCodeActivity.class);
            intent.putExtra("phone_num", phone_number);
            intent.putExtra("area_code", area_code);
            intent.putExtra("isMobile", isMobile);
            intent.putExtra("whereIn", whereIn);
            intent.putExtra("isValidEmail", isValidEmail);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Created in checkPhone, so it stays null unless the user tapped with a "0086" code; onDestroy
     * checks for that.
     */
    private PhoneNumberAuthHelper helper;

    public void checkPhone() {
        // Passing tokenListener here means the outcome of getAuthToken arrives through
        // onTokenSuccess or onTokenFailed, not as a return value.
        helper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        InitResult initResult = helper.checkAuthEnvEnable();
        // A null result or an environment without 4G auth both fall back to validateFail, posted
        // through runOnUiThread so it runs on the main thread like the listener paths.
        if (initResult != null) {
            if (initResult.isCan4GAuth()) {
                helper.getAuthToken(10000);//超时10秒
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        validateFail();
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    validateFail();
                }
            });
        }
    }

    /**
     * Each callback ends on the main thread via runOnUiThread, since validateSuccess and
     * validateFail touch the dialog and start activities.
     */
    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            Log.e("lyh", "token listener success");
            // The token s is sent together with phone_number to verifyPhone; the verify result
            // inside the response decides which end point runs.
            RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LocalLoginService.class)
                    .verifyPhone(phone_number, s).compose(RetrofitUtils.<AliVerifyPhone>buildGsonSchedule())
                    .subscribe(new RetrofitObserver<AliVerifyPhone>(ChangePhoneActivity.this) {
                        @Override
                        public void onSuccess(AliVerifyPhone data) {
                            Log.e("lyh", "verify phone: " + data.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any null link among data, its content or GateVerifyResultDTO
                                    // counts as failure; only the exact string "PASS" succeeds.
                                    if (data != null && data.getContent() != null && data.getContent().getGateVerifyResultDTO() != null) {
                                        if ("PASS".equals(data.getContent().getGateVerifyResultDTO().getVerifyResult())) {
                                            validateSuccess();
                                        } else {
                                            validateFail();
                                        }
                                    } else {
                                        validateFail();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(HttpThrowable throwable) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    validateFail();
                                }
                            });
                        }
                    });
        }

        @Override
        public void onTokenFailed(String s) {
            Log.e("lyh", "token listener Failed:" + s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    validateFail();
                }
            });
        }
    };

    /**
     * Compares the class name of the top activity in the most recent running task with cls, so it
     * returns true only while that exact class is in front.
     */
    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        String topActivityName = (runningTaskInfo.topActivity).getClassName();
        String targetName = cls.getName();
        return topActivityName.equals(targetName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if checkPhone ran, so its resources are released only in that
        // case.
        if (helper != null){
            helper.onDestroy();
        }
    }
}
