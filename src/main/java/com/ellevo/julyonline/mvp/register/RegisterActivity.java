/*
 * Runs registration as a chain of presenter calls, each started from the previous callback. The
 * register button validates the four trimmed inputs. On success a loading dialog opens and the
 * hashed password goes to register. A registration result starts the user-info request with the
 * returned token and uid, and the user info is then stored as the login before observers are told
 * and the screen closes. Every error after validation dismisses the dialog and shows a toast. A
 * validation error only shows a toast, because the dialog never opened.
 */
package com.ellevo.julyonline.mvp.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.RegisterEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.Crypto;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.userule.UserRuleActivity;

/**
 * Email registration (/u/r with the MD5 of the password), then the new user's profile is loaded
 * and kept as the login.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.til_account)
    TextInputLayout tilEmail;
    @BindView(R.id.til_nickname)
    TextInputLayout tilNickname;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_confirm)
    TextInputLayout tilConfirm;
    @BindView(R.id.rule_check)
    CheckBox checkBox;
    @BindView(R.id.rule)
    TextView textViewRule;
    @BindView(R.id.register)
    Button buttonOK;
    private RegisterPresenter presenter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setTitle(getString(R.string.title_register));
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new RegisterPresenter(this, this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button follows the rule checkbox, so registration can only start after the
                // user ticks it.
                buttonOK.setEnabled(isChecked);
            }
        });
        // Sets the starting state, since the listener fires only on later changes.
        buttonOK.setEnabled(checkBox.isChecked());
        textViewRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, UserRuleActivity.class));
            }
        });
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validateInput(text(tilEmail), text(tilNickname), text(tilPassword), text(tilConfirm));
            }
        });
    }

    private static String text(TextInputLayout layout) {
        // A layout without an EditText gives an empty string, so validation sees blank input
        // rather than null.
        return layout.getEditText() == null ? "" : layout.getEditText().getText().toString().trim();
    }

    @Override
    public void onValidateSuccess(String email, String nickname, String password) {
        showLoadingDialog();
        // The presenter gets only the MD5 digest for registration. The plain text was used only
        // for validation.
        presenter.register(email, nickname, Crypto.getMd5(password));
    }

    @Override
    public void onValidateError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onRegisterSuccess(RegisterEntity data) {
        // The loading dialog stays open across this second request and is closed by either
        // user-info callback.
        presenter.getUserInfo(data.getAccesstoken(), data.getUid());
    }

    @Override
    public void onRegisterError(String error) {
        dismissLoadingDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoEntity data) {
        dismissLoadingDialog();
        MyTokenKeeper.setLoginType(LastLoginType.LOCAL);
        // The profile is wrapped in a BaseGsonBean with code 0 and message ok, then stored as
        // JSON.
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(new BaseGsonBean<>(0, "ok", data)));
        // Observers are told only after the token keeper holds the new user, so they read the
        // updated login.
        LoginObservable.getInstances().notifyUserLogin();
        finish();
    }

    @Override
    public void onGetUserInfoError(String error) {
        dismissLoadingDialog();
        ToastUtils.showShort(error);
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
