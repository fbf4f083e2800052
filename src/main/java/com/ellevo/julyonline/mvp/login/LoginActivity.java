/*
 * Login screen that signs a user in either by phone number through LoginPresenter or through
 * WeChat, QQ or Weibo via a Login object made by LoginFactory. Both routes end in loginSuccess,
 * which stores the user info and login type in MyTokenKeeper, closes the screen and notifies
 * LoginObservable. The current third-party Login is kept in one field shared by the click handler,
 * onActivityResult, the event handler and onDestroy, so platform callbacks reach whichever
 * platform was started last. The activity also closes itself on resume whenever MyTokenKeeper
 * already reports a logged-in user.
 */
package com.ellevo.julyonline.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.thirdparty.login.Login;
import com.ellevo.julyonline.thirdparty.login.LoginFactory;
import com.ellevo.julyonline.thirdparty.login.LoginPlatform;
import com.ellevo.julyonline.thirdparty.login.OnThirdPartyLoginListener;
import com.ellevo.julyonline.thirdparty.login.QQLogin;
import com.ellevo.julyonline.thirdparty.login.WeChatLogin;
import com.ellevo.julyonline.thirdparty.login.WeiboLogin;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity implements LoginContract.View,
        OnThirdPartyLoginListener {

    /**
     * Created in initView; it handles the phone-number route and reports back through
     * onRequestSuccess or onRequestError.
     */
    private LoginPresenter presenter;

    @BindView(R.id.login_close)
    TextView loginClose;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.login_quick)
    TextView loginQuick;
    private AutoCompleteTextView editTextAccount;
    private EditText editTextPassword;
    @BindView(R.id.ll_login_weixin)
    LinearLayout llLoginWeixin;
    @BindView(R.id.ll_login_qq)
    LinearLayout llLoginQq;
    @BindView(R.id.ll_login_sina)
    LinearLayout llLoginSina;

    /**
     * The most recently started third-party login, or null before any platform button is tapped.
     * It is replaced each time a platform is chosen, after the old one is released.
     */
    private Login login;

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // WeChat results arrive here as an event bus event, not as an activity result. An event
        // with code 16 carries a String that is handed to the current WeChatLogin's
        // getAccessToken. Other codes, or any other current platform, are ignored.
        if (event.getCode() == 16 &&
                login != null &&
                login instanceof WeChatLogin) {
            ((WeChatLogin) login).getAccessToken((String) event.getT());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // quick login is only enabled once an 11-digit phone number is entered
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is taken from the untrimmed text. So ten digits plus a trailing space
                // also enable the button, while ten digits alone keep it disabled with the
                // inactive background.
                if (etPhone.getText().toString().length() == 11) {
                    loginQuick.setEnabled(true);
                    loginQuick.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginQuick.setEnabled(false);
                    loginQuick.setBackground(getResources().getDrawable(R.drawable.shape_notcom));
                }
            }
        });
    }

    /**
     * Takes the trimmed phone text and hands it to the presenter's single-argument login; results
     * come back through onRequestSuccess or onRequestError.
     */
    private void loginByLocal() {
        String phone = etPhone.getText().toString().trim();
        presenter.login(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK result is forwarded only for Tencent's login request code and only when QQ
        // was the last platform started; the listener it receives comes from that QQLogin.
        if (requestCode == Constants.REQUEST_LOGIN && login instanceof QQLogin) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    ((QQLogin) login).getLoginListener());
        }

        // While Weibo is the current platform, its SSO handler receives every activity result,
        // whatever the request code.
        if (login != null && login instanceof WeiboLogin) {
            ((WeiboLogin) login).getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        // Must stay true so that handleEvent receives the event that carries the WeChat result.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if a login finished while it was in the background, or if it is opened
        // while a user is already logged in.
        if (MyTokenKeeper.isLogin()) {
            this.finish();
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onRequestSuccess(UserInfoEntity bean) {
        loginSuccess(bean, LastLoginType.LOCAL);
    }

    @Override
    public void onRequestError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK resources held by the last Login before the activity is torn down.
        if (login != null) {
            login.releaseResource();
        }
        super.onDestroy();
    }

    @Override
    public String getEventID() {
        // Both the event ID and the page-view key are the simple class name, here "LoginActivity".
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onThirdLoginBind(String data) {
    }

    @Override
    public void onThirdLoginSuccess(UserInfoEntity data, LoginPlatform platform) {
        // 1 QQ登录 2微信登录 3微博登陆
        int loginType;
        // Maps the platform enum to the stored login type; any platform not listed is stored as
        // -1.
        switch (platform) {
            case QQ:
                loginType = LastLoginType.QQ;
                break;
            case WEIXIN:
                loginType = LastLoginType.WEIXIN;
                break;
            case WEIBO:
                loginType = LastLoginType.WEIBO;
                break;
            default:
                loginType = -1;
                break;
        }
        loginSuccess(data, loginType);
    }

    @Override
    public void onThirdLoginFailed(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    //登录方法
    private void loginSuccess(UserInfoEntity data, int type) {
        // Wraps the user info in a success envelope (errno 0, message "ok") so the stored JSON has
        // the same shape as a server response.
        BaseGsonBean<UserInfoEntity> baseGsonBean = new BaseGsonBean<>(0, "ok", data);
        MyTokenKeeper.setLoginType(type);
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        // The user info and login type are stored before the screen finishes and before observers
        // are told of the login.
        finish();
        LoginObservable.getInstances().notifyUserLogin();
    }

    @OnClick({R.id.login_close,
            R.id.login_register,
            R.id.login_quick,
            R.id.iv_del,
            R.id.ll_login_weixin,
            R.id.ll_login_qq,
            R.id.ll_login_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.login_quick:
                // Phone login runs only when a network is available. Otherwise a long Snackbar
                // appears with an action that opens the system settings.
                if (SystemUtils.getNetWorkType() != SystemUtils.NETWORK_NONE) {
                    loginByLocal();
                } else {
                    Snackbar.make(view, R.string.msg_snack_request_offline, Snackbar.LENGTH_LONG)
                            .setAction(R.string.snack_action_setting, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemUtils.openSetting(LoginActivity.this);
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_del:
                // Clearing the field fires the text watcher, which disables the quick-login button
                // again.
                etPhone.setText("");
                break;
            case R.id.ll_login_weixin:
                // WeChat and QQ start only when their client app package is installed. Otherwise a
                // toast is shown and the current login is left untouched.
                if (AppPackage.isAppInstalled(this, "com.tencent.mm")) {
                    // The previous platform's resources are released before the field is
                    // overwritten, so only one Login is live at a time.
                    if (login != null) {
                        login.releaseResource();
                    }

                    login = LoginFactory.createLogin(this, LoginPlatform.WEIXIN);
                    login.login(this);
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
            case R.id.ll_login_qq:
                if (AppPackage.isAppInstalled(this, "com.tencent.mobileqq")) {
                    if (login != null) {
                        login.releaseResource();
                    }

                    login = LoginFactory.createLogin(this, LoginPlatform.QQ);
                    login.login(this);
                } else {
                    ToastUtils.showShort(R.string.toast_qq_not_installed);
                }
                break;
            // Weibo starts without any check for an installed app.
            case R.id.ll_login_sina:
                if (login != null) {
                    login.releaseResource();
                }

                login = LoginFactory.createLogin(this, LoginPlatform.WEIBO);
                login.login(this);
            case R.id.login_register:
                break;
        }
    }
}
