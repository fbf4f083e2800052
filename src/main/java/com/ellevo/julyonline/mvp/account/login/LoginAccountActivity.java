/*
 * Runs the password login screen. A tap on the submit view shows a loading dialog and passes the
 * cleaned account and raw password to AccountPresenter, which answers through the
 * AccountContract.View callbacks. Only onAccountLoginSuccess and onRequestError act here, and both
 * dismiss the dialog. Success stores the login type and user info, notifies login listeners and
 * closes; onResume also closes the screen whenever a login already exists. The fromLive extra is
 * passed on unchanged to the forgot-password and quick-login screens.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.forget.ForgetLocalActivity;

/**
 * Password login with a phone number or email (AccountPresenter.login, /new_applogin); links to
 * forgot password and back to the phone login.
 */
public class LoginAccountActivity extends BaseActivity implements AccountContract.View, View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;
    private AccountPresenter presenter;
    /**
     * Read from the launching intent; null when the caller set no such extra, and forwarded as is
     * either way.
     */
    private LivingDetailBean fromLive;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_login_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
        presenter = new AccountPresenter(this, this);
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        findViewById(R.id.login_close).setOnClickListener(this);
        findViewById(R.id.login_account).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_login_quick).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.login_account:
                showLoadingDialog();
                // The account loses surrounding whitespace and every space inside, so " 12 34 " is
                // sent as "1234"; the password is sent untrimmed, so spaces in it count.
                presenter.login(etAccount.getText().toString().trim().replaceAll(" ", ""), etPassword.getText().toString());
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetLocalActivity.class).putExtra("fromLive", fromLive));
                break;
            case R.id.tv_login_quick:
                // Swaps to the quick-login screen rather than stacking on it: this screen finishes
                // right after starting it, passing fromLive along.
                startActivity(new Intent(this, LoginQuickActivity.class).putExtra("fromLive", fromLive));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If MyTokenKeeper already reports a login when this screen comes back to the foreground,
        // there is nothing left to do here, so it closes.
        if (MyTokenKeeper.isLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Releases the presenter before the activity goes; the null check covers a destroy
            // before initView created it.
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onAccountLoginSuccess(UserInfoEntity entity) {
        dismissLoadingDialog();
        MyTokenKeeper.setLoginType(LastLoginType.LOCAL);
        // Wraps the entity in a BaseGsonBean with code 0 and message "ok" before serializing it
        // with the app Gson, so the stored string is a whole envelope, not the bare entity.
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(new BaseGsonBean<>(0, "ok", entity)));
        ToastUtils.showShort(R.string.toast_login_success);
        // Login listeners are notified only after the login type and user info are stored, so any
        // of them reading MyTokenKeeper sees the new user.
        LoginObservable.getInstances().notifyUserLogin();
        finish();
    }

    @Override
    public void onRequestError(String errorMsg) {
        dismissLoadingDialog();
        // An empty or null message gets no toast; the loading dialog is dismissed either way.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    public void toRequestPermission() {
        // Request code 1009 identifies this READ_PHONE_STATE request when the permission result
        // arrives.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1009);
    }

    /**
     * The remaining contract callbacks are left empty, since this screen only performs the
     * password login.
     */
    @Override
    public void getValidateSuccess(BaseGsonBean result) {
    }

    @Override
    public void codeToRegister() {
    }

    @Override
    public void newUserToSet() {
    }

    @Override
    public void checkPhoneSuccess(BaseGsonBean result) {
    }

    @Override
    public void setPwdSuccess(BaseGsonBean result) {
    }

    @Override
    public void thirdBindSuccess(ResThirdBindPhone phone) {
    }

    @Override
    public void thirdBindFail(String errorMsg) {
    }

    @Override
    public void checkPhoneFail() {
    }

    @Override
    public void isBindSuccess(BaseGsonBean data) {
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
