/*
 * Runs the SMS-code step shared by several account flows, selected by the whereIn intent extra.
 * initView reads the number and area code, formats them for display and asks AccountPresenter to
 * send a code at once. When IdentifyingCodeView reports a full code, whereIn decides which
 * presenter call checks it. The result comes back through the AccountContract.View callbacks,
 * which save the login and close, join a live room, or pass on to LoginSetPwdActivity.
 * QuickCodeHandler runs the resend countdown on againSentCode by posting itself delayed messages;
 * onRequestError, reaching zero or onDestroy stops it.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.IdentifyingCodeView;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LoginQuickCodeActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.has_sent_phone)
    TextView hasSentPhone;
    @BindView(R.id.identifying_code_view)
    IdentifyingCodeView identifyingCodeView;
    @BindView(R.id.again_sent_code)
    TextView againSentCode;

    /**
     * Number as received, possibly with spaces; used for display, while phoneNumber is the
     * space-free copy sent to the presenter and passed on.
     */
    private String phone_num;
    private AccountPresenter presenter;
    private String phoneNumber;
    /**
     * Last completed code, kept so codeToRegister can forward it to the next screen.
     */
    private String smsCode;

    private LoadingDialog loadingDialog;
    /**
     * First countdown value; getValidateSuccess sends it as the first tick and each tick posts one
     * less, so the label goes from 59s to 0s and resend re-enables about 60 seconds after a send
     * succeeds.
     */
    private int seconds = 59;
    /**
     * getTime uses its TextView without a null check, so setTextView must run before the first
     * tick is handled; initView does this.
     */
    private QuickCodeHandler quickCodeHandler = new QuickCodeHandler(this);
    private String area_code;
    /**
     * Flow selector: 1 is register, 2 forgot password, 4 bind a phone after third-party login,
     * anything else is code login; it chooses the title, the send-code type and the verify call.
     */
    private int whereIn;
    private LivingDetailBean fromLive;
    /**
     * In onAccountLoginSuccess, 0 to 3 map to LastLoginType LOCAL, WEIXIN, QQ and WEIBO; any other
     * value leaves the stored type unchanged.
     */
    private int loginType;
    private String mkey;
    private int isForget;

    /**
     * Both tracking keys are the runtime class's simple name, so a subclass would report its own
     * name.
     */
    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        phone_num = getIntent().getStringExtra("phone_num");
        area_code = getIntent().getStringExtra("area_code");
        mkey = getIntent().getStringExtra("mkey");
        loginType = getIntent().getIntExtra("loginType", 0);
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
        whereIn = getIntent().getIntExtra("whereIn", 0);
        isForget = getIntent().getIntExtra("isForget", 0);

        String region;
        //+86 0086
        if (TextUtils.isEmpty(area_code)) {
            area_code = "0086";
            region = "+86";
        } else {
            // Example: "00852" is shown as "+852"; a value without the leading 00, such as "+1",
            // is shown unchanged while area_code keeps its original form.
            if (area_code.startsWith("00")) {
                region = "+" + area_code.substring(2);
            } else {
                region = area_code;
            }
        }

        if (TextUtils.isEmpty(phone_num)) {
            hasSentPhone.setText("");
        } else {//mainland numbers shown as 3-4-4 digits
            // Example: "13812345678" under +86 is shown as "+86 138 1234 5678"; digits past the
            // eleventh are left out of the display, and numbers with spaces or other regions are
            // shown as given.
            if (!phone_num.contains(" ") && region.equals("+86") && phone_num.length() >= 11) {
                String one = phone_num.substring(0, 3);
                String two = phone_num.substring(3, 7);
                String three = phone_num.substring(7, 11);
                hasSentPhone.setText(region + " " + one + " " + two + " " + three);
            } else {
                hasSentPhone.setText(region + " " + phone_num);
            }
        }
        if (whereIn == 4) {
            toolBar.setTitle("绑定手机号");
        } else if (whereIn == 1) {
            toolBar.setTitle("注册");
        } else if (whereIn == 2) {
            toolBar.setTitle("忘记密码");
        }
        // Example: "138 1234 5678" becomes "13812345678"; a null number stays null.
        if (phone_num != null && phone_num.contains(" ")) {
            phoneNumber = phone_num.replaceAll(" ", "");
        } else {
            phoneNumber = phone_num;
        }
        presenter = new AccountPresenter(this, this);

        // Forgot-password requests a code of type "pwd"; every other flow sends an empty type, and
        // the resend button repeats this choice.
        if (whereIn == 2) {
            presenter.sendCode(phoneNumber, area_code, "pwd");
        } else {
            presenter.sendCode(phoneNumber, area_code, "");
        }
        // Resend stays disabled until the countdown ends or a request error re-enables it.
        againSentCode.setEnabled(false);
        quickCodeHandler.setTextView(againSentCode);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only a fully entered code triggers verification; whereIn decides which server check
        // runs.
        identifyingCodeView.setOnCompleteListener(new IdentifyingCodeView.Listener() {
            @Override
            public void onComplete(String code) {
                // Most result callbacks dismiss this dialog; thirdBindSuccess leaves it showing
                // when it goes on to thirdBindLogin.
                loadingDialog.show();
                smsCode = code;

                if (whereIn == 1) {
                    presenter.verifyRegistedCode(phoneNumber, code, area_code);
                } else if (whereIn == 2) {
                    presenter.checkPhoneCode(phoneNumber, code, area_code);
                } else if (whereIn == 4) {
                    presenter.thirdBindPhone(mkey, phoneNumber, code, area_code);
                } else {
                    presenter.loginByCode(phoneNumber, code, area_code);
                }
            }
        });
    }

    /**
     * Any request error stops the countdown and re-enables resend at once, so a failed send or
     * check can be retried without waiting.
     */
    @Override
    public void onRequestError(String errMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showCenterError(errMsg);

        hintKeyBoard();
        // Removes the pending tick so it cannot overwrite the reset label below.
        quickCodeHandler.removeCallbacksAndMessages(null);
        againSentCode.setText("重新发送");
        againSentCode.setEnabled(true);
        againSentCode.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1009 is the request code used by toRequestPermission; the result of the rationale check
        // is not used.
        if (requestCode == 1009) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        }
    }

    //隐藏键盘
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //拿到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //如果window上view获取焦点 && view不为空
            }
        }
    }

    @Override
    public void getValidateSuccess(BaseGsonBean model) {
        // The countdown starts only after the server confirms the send; a failed send goes to
        // onRequestError instead, which leaves resend enabled.
        Message message = new Message();
        message.what = 996;
        message.obj = seconds;

        quickCodeHandler.sendMessageDelayed(message, 1000);
    }


    @Override
    public void onAccountLoginSuccess(UserInfoEntity model) {
        loadingDialog.dismiss();
        // Overwrites the stored last_login_info entry with an empty string.
        SPUtils.put("last_user_info", "last_login_info", "");
        // Wraps the user in a success envelope (0, "ok") so the saved JSON has the same shape that
        // getUserInfoBean().getData() reads back in handleLive.
        BaseGsonBean<UserInfoEntity> baseGsonBean = new BaseGsonBean<>(0, "ok", model);
        if (loginType == 0) {
            MyTokenKeeper.setLoginType(LastLoginType.LOCAL);
        } else if (loginType == 1) {
            MyTokenKeeper.setLoginType(LastLoginType.WEIXIN);
        } else if (loginType == 2) {
            MyTokenKeeper.setLoginType(LastLoginType.QQ);
        }else if (loginType == 3) {
            MyTokenKeeper.setLoginType(LastLoginType.WEIBO);
        }

        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        ToastUtils.showShort(R.string.toast_login_success);
        LoginObservable.getInstances().notifyUserLogin();

        // whereIn 1 is checked first, so a registration started from a live room posts event 22
        // and closes without joining the room.
        if (whereIn == 1) {
            EventBus.getDefault().post(new Event<>(22));
            finish();
        } else if (fromLive != null) {
            handleLive();
        } else {
            finish();
        }

    }

    /**
     * 跳转到LoginSetPwdActivity 设置密码
     */
    @Override
    public void newUserToSet() {
        // A new user after code login goes to password setup; quickLoginRegister true and fromLive
        // are forwarded with the number.
        loadingDialog.dismiss();
        Intent intent = new Intent(LoginQuickCodeActivity.this, LoginSetPwdActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("area_code", area_code);
        intent.putExtra("whereIn", whereIn);
        intent.putExtra("fromLive", fromLive);
        intent.putExtra("quickLoginRegister", true);
        startActivity(intent);
        finish();
    }

    /**
     * 第三方登录绑定手机号成功后的回调
     */
    @Override
    public void thirdBindSuccess(ResThirdBindPhone model) {
        // is_set_pwd 1 leads to password setup with the returned uid and token; any other value
        // logs in at once with the same token and uid.
        if (model.getIs_set_pwd() == 1) {
            loadingDialog.dismiss();
            Intent intent = new Intent(LoginQuickCodeActivity.this, LoginSetPwdActivity.class);
            intent.putExtra("uid", model.getUid());
            intent.putExtra("whereIn", whereIn);
            intent.putExtra("loginType", loginType);
            intent.putExtra("phone_num", phoneNumber);
            intent.putExtra("area_code", area_code);

            intent.putExtra("token", model.getAt());
            intent.putExtra("fromLive", fromLive);
            startActivity(intent);

            finish();
        } else {
            ToastUtils.showShort("绑定成功");
            presenter.thirdBindLogin(model.getAt(), model.getUid());
        }
    }

    @Override
    public void thirdBindFail(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showShort(msg);
    }


    @Override
    public void checkPhoneSuccess(BaseGsonBean model) {
        // whereIn is forced to 2 for the next screen, whatever this screen received, and isForget
        // is passed through.
        loadingDialog.dismiss();
        Intent intent = new Intent(LoginQuickCodeActivity.this, LoginSetPwdActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("isForget", isForget);
        intent.putExtra("area_code", area_code);
        intent.putExtra("whereIn", 2);
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkPhoneFail() {
        // Unlike onRequestError, a wrong code leaves the countdown running and resend unchanged.
        loadingDialog.dismiss();
        ToastUtils.showShort("验证码错误");
    }

    @Override
    public void isBindSuccess(BaseGsonBean model) {

    }

    @Override
    public void codeToRegister() {
        loadingDialog.dismiss();
        Intent intent = new Intent(LoginQuickCodeActivity.this, LoginSetPwdActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("area_code", area_code);
        // Forwards the code captured in onComplete, so the next screen has both the number and its
        // verified code.
        intent.putExtra("phone_code", smsCode);
        intent.putExtra("whereIn", whereIn);
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
        finish();
    }


    @Override
    public void toRequestPermission() {
        hintKeyBoard();
        // The answer arrives in onRequestPermissionsResult under request code 1009.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1009);
    }

    @Override
    public void setPwdSuccess(BaseGsonBean model) {

    }

    @OnClick(R.id.again_sent_code)
    public void onViewClicked() {
        // Resets the start value; the new countdown begins only when getValidateSuccess confirms
        // this send, and until then the button stays disabled.
        seconds = 59;
        if (whereIn == 2) {
            presenter.sendCode(phoneNumber, area_code, "pwd");
        } else {
            presenter.sendCode(phoneNumber, area_code, "");
        }

        againSentCode.setEnabled(false);
    }

    private void handleLive() {
        if (fromLive == null) finish();
        String nickName = "";
        // The viewer name is the user's uid as text, or "无名氏" when no saved user data exists.
        if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null &&
                MyTokenKeeper.getUserInfoBean().getData() != null){
            nickName = MyTokenKeeper.getUserInfoBean().getData().getUid()+"";
        }else {
            nickName = "无名氏";
        }

        LoginInfo loginInfo = new LoginInfo();
        // Room and live-user ids come from the LivingDetailBean passed in the intent.
        loginInfo.setRoomId(fromLive.getRoom_id());
        loginInfo.setUserId(fromLive.getLive_user_id());
        loginInfo.setViewerName(nickName);

        DWLiveLoginListener dwLiveListener = new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // After joining, event 100 is posted, this screen closes and the player opens with
                // the live detail under "data".
                EventBus.getDefault().post(new Event<>(100));
                Intent intent = new Intent(LoginQuickCodeActivity.this, PcLivePlayActivity.class);
                intent.putExtra("data",fromLive);
                finish();
                startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // The error is reported and shown through runOnUiThread, so the toast runs on the
                // main thread whatever thread delivers the exception; the screen stays open.
                runOnUiThread(new Runnable() {
                    public void run() {

                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");
                    }
                });
            }

        };

        // The listener and login info must be set before startLogin, which reports back through
        // that listener.
        DWLive.getInstance().setDWLiveLoginParams(dwLiveListener, loginInfo);
        DWLive.getInstance().startLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping pending ticks stops the countdown from touching the button after the activity
        // is destroyed.
        if (quickCodeHandler != null) {
            quickCodeHandler.removeCallbacksAndMessages(null);
        }
        // Watches the destroyed activity for leaks only when AppHelper enables it.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_local_quick_login;
    }

    /**
     * Static and holding the activity only weakly, so this handler and its queued messages do not
     * keep the activity reachable; the button is held directly.
     */
    private static class QuickCodeHandler extends Handler {
        private final WeakReference<LoginQuickCodeActivity> mActivitys;
        private TextView againSentCode;

        public QuickCodeHandler(LoginQuickCodeActivity activity) {
            mActivitys = new WeakReference<LoginQuickCodeActivity>(activity);
        }

        public void setTextView(TextView againSentCode) {
            this.againSentCode = againSentCode;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 996 count as countdown ticks; obj carries the seconds left
            // as an Integer.
            if (msg != null && msg.what == 996) {
                getTime((int) msg.obj);
            }
        }

        /**
         * Each tick shows the seconds left in grey. At zero it clears the queue, shows the plain
         * label, re-enables the button and restores the primary colour. Otherwise it posts the
         * next tick one second later. Example: 59, 58 … 1, 0 makes 60 ticks.
         */
        private void getTime(int seconds) {
            // Once the activity has been collected the tick is dropped and no further message is
            // posted, which ends the countdown.
            if (mActivitys.get() != null) {
                againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorAssistGrey));
                againSentCode.setText("重新发送 " + "(" + seconds + "s)");
                if (seconds <= 0) {
                    removeCallbacksAndMessages(null);
                    againSentCode.setText("重新发送");
                    againSentCode.setEnabled(true);
                    againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorPrimary));
                } else {
                    Message message = new Message();
                    message.what = 996;
                    message.obj = seconds - 1;

                    sendMessageDelayed(message, 1000);
                }
            }

        }
    }
}
