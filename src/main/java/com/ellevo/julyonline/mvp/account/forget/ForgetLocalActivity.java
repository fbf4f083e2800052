/*
 * Lets a user who forgot a password prove ownership of either a phone number or an email address,
 * then moves on to a set-password or quick-code screen. Two tabs switch the visible inputs and the
 * isEmail flag, and text watchers enable the send and next buttons only when the inputs look
 * complete. The next button passes the input to ForgetAccountPresenter. Results come back through
 * the ForgetAccountContract.View callbacks below, which open LoginSetPwdActivity or
 * LoginQuickCodeActivity and finish this screen. After a code is sent, ForgetAccountHandler runs a
 * once-a-second countdown on the send button and reports through isDown() whether that countdown
 * is running.
 */
package com.ellevo.julyonline.mvp.account.forget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.CutEditText;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;
import com.ellevo.julyonline.mvp.account.login.CountryCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetLocalActivity extends BaseActivity implements ForgetAccountContract.View {

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.et_forget_account)
    CutEditText etForgetAccount;
    @BindView(R.id.login_next)
    TextView loginNext;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_forget_email)
    EditText etForgetEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;
    @BindView(R.id.rl_email_code)
    LinearLayout rlEmailCode;
    @BindView(R.id.send_email_code)
    TextView sendEmailCode;
    /**
     * Created in initView and released in onDestroy; every server request on this screen goes
     * through it.
     */
    private ForgetAccountPresenter presenter;
    /**
     * Shown when next is pressed. validateSuccess leaves it up while the bind check runs;
     * checkPhoneSuccess, checkPhoneFail, validateFail and both isBindPhone callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set on each next press to the phone number with its spaces removed or to the trimmed email,
     * and sent as phone_num to the following screen.
     */
    private String account;
    /**
     * True while the email tab is selected; it decides which branch the next button takes.
     */
    private boolean isEmail = false;
    /**
     * Country code with each plus replaced by 00, so +852 becomes 00852. When the shown code has
     * no plus it keeps its previous value, which starts as null.
     */
    private String area_code;
    private int isForget = 0; //（0：校验手机；1：校验邮箱）
    /**
     * Created on the first successful send and reused after that; null means no countdown has ever
     * started.
     */
    private ForgetAccountHandler forgetAccountHandler;
    /**
     * Holds the trimmed email the code was last sent to, so the success toast can show it.
     */
    private String phone;
    @BindView(R.id.iv_del_email)
    ImageView ivDelEmail;
    @BindView(R.id.tv_find_phone)
    TextView tvFindPhone;
    @BindView(R.id.tv_find_email)
    TextView tvFindEmail;
    /**
     * Serializable extra read at start and forwarded unchanged to whichever screen comes next.
     */
    private LivingDetailBean fromLive;

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new ForgetAccountPresenter(this, this);
        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        // Null when the starting intent carries no such extra; it is forwarded as is.
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        //点击返回按钮关闭
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etForgetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any spaces in the text count toward both length checks; they are only stripped
                // when next is pressed.
                String phone = etForgetAccount.getText().toString();
                if (phone.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
                // Seven or more characters enable next, so 1381234 passes and 138123 does not; the
                // number's format is not checked here.
                if (phone.length() > 6) {
                    loginNext.setEnabled(true);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginNext.setEnabled(false);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
        // Starts disabled because the watcher below reacts only to later edits of the email field.
        sendEmailCode.setEnabled(false);
        etForgetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = etForgetEmail.getText().toString();
                String emailCode = etEmailCode.getText().toString();
                if (email.length() > 0) {
                    ivDelEmail.setVisibility(View.VISIBLE);
                } else {
                    ivDelEmail.setVisibility(View.GONE);
                }
                // While the resend countdown runs, the send button must stay disabled and grey, so
                // only "next" is updated here. A null handler means no code has been sent yet.
                if (forgetAccountHandler == null ? true : !forgetAccountHandler.isDown()) {
                    if (isEmailFormat(email)) {
                        sendEmailCode.setEnabled(true);
                        sendEmailCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Next changes only when the code is exactly six characters; otherwise the
                        // code field's own watcher sets its state.
                        if (emailCode.length() == 6) {
                            loginNext.setEnabled(true);
                            loginNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                        }
                    } else {
                        sendEmailCode.setEnabled(false);
                        sendEmailCode.setTextColor(getResources().getColor(R.color.colorAssistGrey));
                        if (emailCode.length() == 6) {
                            loginNext.setEnabled(false);
                            loginNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                        }
                    }
                } else if (emailCode.length() == 6) {
                    boolean valid = isEmailFormat(email);
                    loginNext.setEnabled(valid);
                    loginNext.setBackground(getResources().getDrawable(valid ? R.drawable.shape_com : R.drawable.bg_login_quick_btn));
                }
            }
        });
        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailCode = etEmailCode.getText().toString();
                String email = etForgetEmail.getText().toString();
                if (emailCode.length() == 6 && isEmailFormat(email)) {
                    loginNext.setEnabled(true);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginNext.setEnabled(false);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_local_forget_pwd;
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @OnClick({R.id.login_next, R.id.tv_country_code, R.id.iv_del, R.id.iv_del_email, R.id.send_email_code, R.id.tv_find_phone, R.id.tv_find_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_next:
                loadingDialog.show();
                if (isEmail) {
                    // Recorded per branch, using the legend on the field, and passed as isForget
                    // to the next screen.
                    isForget = 1;
                    account = etForgetEmail.getText().toString().trim();
                    String code = etEmailCode.getText().toString().trim();
                    presenter.checkEmailCode(account, code);
                } else {
                    isForget = 0;
                    String countryCode = tvCountryCode.getText().toString();
                    String phoneNum = etForgetAccount.getText().toString().trim();
                    if (!TextUtils.isEmpty(countryCode) && countryCode.contains("+")) {
                        // For +86 this gives 0086; replace swaps every plus, not just the first.
                        area_code = countryCode.replace("+", "00");
                    }
                    // Spaces are stripped from the account, so 138 1234 5678 becomes 13812345678.
                    if (phoneNum.contains(" ")) {
                        account = phoneNum.replaceAll(" ", "");
                    } else {
                        account = phoneNum;
                    }
                    // Only +86 numbers go to validatePhone. Any other code goes straight to
                    // validateFail, which opens the quick-code screen with area_code.
                    if (countryCode.equals("+86")) {  //表示中国
                        presenter.validatePhone(account);
                    } else {
                        validateFail();
                    }
                }
                break;
            case R.id.tv_country_code:
                // Request code 1230 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 1230);
                break;
            case R.id.iv_del:
                etForgetAccount.setText("");
                break;
            case R.id.iv_del_email:
                etForgetEmail.setText("");
                break;
            case R.id.send_email_code:
                // Disabled at once so a second tap cannot send again. sendCodeFail re-enables it,
                // and a successful send hands it to the countdown.
                sendEmailCode.setEnabled(false);
                phone = etForgetEmail.getText().toString().trim();
                presenter.sendEmailCode(phone);
                break;
            case R.id.tv_find_phone:
                // Each tab switch recomputes next from the inputs of the tab now shown, so a state
                // set on the other tab never carries over.
                isEmail = false;
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.INVISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rlEmail.setVisibility(View.GONE);
                rlEmailCode.setVisibility(View.GONE);
                tvFindEmail.setTextColor(getResources().getColor(R.color.colorAssistGrey));
                tvFindPhone.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (etForgetAccount.getText().toString().length() > 6) {
                    loginNext.setEnabled(true);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginNext.setEnabled(false);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
                break;
            case R.id.tv_find_email:
                isEmail = true;
                viewLeft.setVisibility(View.INVISIBLE);
                viewRight.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.GONE);
                rlEmail.setVisibility(View.VISIBLE);
                rlEmailCode.setVisibility(View.VISIBLE);
                tvFindEmail.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvFindPhone.setTextColor(getResources().getColor(R.color.colorAssistGrey));
                // Same rule as the code watcher: a six-character code plus a valid email.
                if (etEmailCode.getText().length() == 6 && isEmailFormat(etForgetEmail.getText().toString())) {
                    loginNext.setEnabled(true);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginNext.setEnabled(false);
                    loginNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
                break;
        }
    }

    @Override
    public void checkPhoneSuccess(BaseGsonBean baseGsonBean) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, LoginSetPwdActivity.class);
        // Passes the account stored by the last next press, together with isForget, to the
        // set-password screen.
        intent.putExtra("phone_num", account);
        intent.putExtra("isForget", isForget);
        intent.putExtra("whereIn", 2);
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
        finish();

    }

    @Override
    public void checkPhoneFail() {
        loadingDialog.dismiss();
        ToastUtils.showShort("验证码错误");
    }

    @Override
    public void sendCodeResult(BaseGsonBean baseGsonBean) {
        // Only errno 0 counts as sent. Any other value shows the server message and starts no
        // countdown, so the send button stays disabled until the email is edited again.
        if (baseGsonBean.getErrno() == 0) {
            ToastUtils.showShort("验证码已发送至：" + phone);
        } else {
            ToastUtils.showShort(baseGsonBean.getMsg());
        }
        if (baseGsonBean.getErrno() == 0) {
            // A single handler is reused so the email watcher can always read its isDown().
            if (forgetAccountHandler == null) {
                forgetAccountHandler = new ForgetAccountHandler(this);
            }
            forgetAccountHandler.addTextView(sendEmailCode);
            Message message = new Message();
            message.what = 996;
            // The first tick fires one second later showing 59. One tick follows each second down
            // to 0 at sixty seconds, when the button is re-enabled.
            message.obj = 59;
            forgetAccountHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void sendCodeFail(String msg) {
        // Guarded because unbind nulls this field.
        if (sendEmailCode != null) {
            sendEmailCode.setEnabled(true);
        }
        ToastUtils.showShort(msg);

    }

    @Override
    public void validateSuccess() {
        // Continues the phone path with the cleaned number and area_code while the loading dialog
        // stays up.
        presenter.isBindPhone(account, area_code);
    }

    @Override
    public void validateFail() {
        loadingDialog.dismiss();
        if (loginNext !=null){
            loginNext.setEnabled(true);
        }
        // Opens the quick-code screen with the same extras the bind path uses, except isAuth.
        Intent intent = new Intent(this, LoginQuickCodeActivity.class);
        intent.putExtra("phone_num", account);
        intent.putExtra("isForget", isForget);
        intent.putExtra("area_code", area_code);
        intent.putExtra("whereIn", 2);
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
        finish();
    }

    @Override
    public void isBindPhoneSuccess(BaseGsonBean baseGsonBean) {
        loadingDialog.dismiss();
        // errno 1 opens the set-password screen with isAuth 1, and errno 0 shows a not-registered
        // toast. Any other value only closes the dialog.
        if (baseGsonBean.getErrno() == 1) {  //表示绑定了手机
            Intent intent = new Intent(this, LoginSetPwdActivity.class);
            intent.putExtra("phone_num", account);
            intent.putExtra("isForget", isForget);
            intent.putExtra("area_code", area_code);
            intent.putExtra("whereIn", 2);
            intent.putExtra("fromLive", fromLive);
            intent.putExtra("isAuth", 1);
            startActivity(intent);
            finish();
        } else if (baseGsonBean.getErrno() == 0) {
            ToastUtils.showShort("该手机号尚未注册");
        }
    }

    @Override
    public void isBindPhoneFail(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1230 && resultCode == CountryCodeActivity.RESULT_CODE) {
            // Assumes data is present whenever the request and result codes match.
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                tvCountryCode.setText(code);
                // Separators are turned on only for +86; every other code shows the number without
                // them.
                if (TextUtils.equals("+86", code)) {
                    etForgetAccount.setHasNoSeparator(false);
                } else {
                    etForgetAccount.setHasNoSeparator(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (forgetAccountHandler != null) {
            // Dropping queued ticks stops getTime from touching the send button after the activity
            // is gone.
            forgetAccountHandler.removeCallbacksAndMessages(null);
            forgetAccountHandler = null;
        }
        if (presenter != null) {

            presenter.disponse();
        }
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    /**
     * Static and holding only a weak reference, so delayed countdown messages do not keep a
     * destroyed activity reachable. It runs on the looper of the thread that constructs it.
     */
    private static class ForgetAccountHandler extends Handler {
        private final WeakReference<ForgetLocalActivity> mActivity;
        private TextView loginForgetAgainSent;
        /**
         * True from the first tick until the count reaches zero; the email watcher reads it.
         */
        private boolean isDown = false;


        public ForgetAccountHandler(ForgetLocalActivity forgetPwdActivity) {
            mActivity = new WeakReference<ForgetLocalActivity>(forgetPwdActivity);
        }

        public void addTextView(TextView loginForgetAgainSent) {
            this.loginForgetAgainSent = loginForgetAgainSent;
        }

        public boolean isDown() {
            return isDown;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 996 drives the countdown, and obj carries the seconds left as an Integer.
            if (msg != null && msg.what == 996) {
                getTime((int) msg.obj);
            }
        }

        private void getTime(int time) {
            // Once the activity has been collected, nothing is updated and no further tick is
            // queued, so the chain ends.
            if (mActivity.get() != null) {
                isDown = true;
                loginForgetAgainSent.setTextColor(mActivity.get().getResources().getColor(R.color.colorAssistGrey));
                loginForgetAgainSent.setText(time + "s后重试");
                // At zero the label, colour and enabled state are restored, and all queued
                // messages are cleared.
                if (time <= 0) {
                    isDown = false;
                    removeCallbacksAndMessages(null);
                    loginForgetAgainSent.setText("发送验证码");
                    loginForgetAgainSent.setEnabled(true);
                    loginForgetAgainSent.setTextColor(mActivity.get().getResources().getColor(R.color.colorPrimary));
                    return;
                }
                // Each tick queues the next one with one second less, so 59 queues 58.
                Message message = new Message();
                message.what = 996;
                message.obj = time - 1;
                sendMessageDelayed(message, 1000);
            }
        }
    }

    /*判断email格式是否正确
     */
    public static boolean isEmailFormat(String email) {
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }
}
