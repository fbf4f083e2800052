/*
 * Collects a phone number and country code, then runs a chain of checks before sending the user to
 * the next screen. A register click passes the cleaned number to the presenter's mobile check. A
 * 200 result with +86 starts phone validation, and any other code goes straight to the fail path.
 * Validation success triggers the bind lookup, whose result leads to the set-password screen or a
 * toast. Validation failure and request errors hand off to quick-code login.
 */
package com.ellevo.julyonline.mvp.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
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

public class RegisterLocalActivity extends BaseActivity implements RegisterContract.View{


    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.et_phone)
    CutEditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.login_local_register)
    TextView loginLocalRegister;
    /**
     * Cleaned number and converted area code are saved on each register click, and every later
     * callback reuses them for presenter calls and for the next screen's extras.
     */
    private String phoneNumber;
    private String area_code;
    private RegisterPresenter presenter;
    /**
     * Live-session bean from the launching intent, or null when the extra is absent; it is passed
     * along unchanged to whichever screen comes next.
     */
    private LivingDetailBean fromLive;
    private LoadingDialog loadingDialog;

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_local_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        // The presenter gets this activity as both host and view, so its results come back through
        // the RegisterContract.View methods below.
        presenter = new RegisterPresenter(this,this);
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed length drives both controls: more than zero shows the clear icon, and
                // more than six enables the register button with the active background. Inner
                // spaces count, so "123 456" (7 chars) already enables it.
                String phone_num = etPhone.getText().toString().trim();
                if (phone_num.length() > 0) {
                    ivDel.setVisibility(android.view.View.VISIBLE);
                } else {
                    ivDel.setVisibility(android.view.View.GONE);
                }
                if (phone_num.length() > 6) {
                    loginLocalRegister.setEnabled(true);
                    loginLocalRegister.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginLocalRegister.setEnabled(false);
                    loginLocalRegister.setBackground(getResources().getDrawable(R.drawable.shape_notcom));
                }
            }
        });
    }

    @OnClick({R.id.iv_del, R.id.login_local_register, R.id.tv_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.login_local_register:
                String phone_num = etPhone.getText().toString();
                String area_code_str = tvCountryCode.getText().toString();
                // replaceAll treats the single space as a pattern and removes every one, e.g. "123
                // 4567 8901" becomes "12345678901".
                if (!TextUtils.isEmpty(phone_num) && phone_num.contains(" ")) {
                    phoneNumber = phone_num.replaceAll(" ", "");
                } else {
                    phoneNumber = phone_num;
                }
                // Every "+" becomes "00", so "+86" is sent as "0086". Without a "+", area_code is
                // not assigned and keeps its previous value, which is null before the first such
                // click.
                if(!TextUtils.isEmpty(area_code_str) && area_code_str.contains("+")) {
                    area_code = area_code_str.replace("+", "00");
                }
                // The dialog stays up and the button stays disabled until one of the callbacks
                // below re-enables it or leaves the screen.
                loadingDialog.show();
                loginLocalRegister.setEnabled(false);
                presenter.checkMobile(phoneNumber,area_code);
                break;
            case R.id.tv_country_code:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                startActivityForResult(intent, 1230);
                break;

        }
    }

    /**
     * errno 0 opens the set-password screen with the number, area code, whereIn 1 and fromLive.
     * errno 1 means the number is already registered, and any other value shows the server
     * message. Every branch dismisses the dialog that validateSuccess left open.
     */
    @Override
    public void getIsBindSuccess(BaseGsonBean bean) {
        if (bean.getErrno() == 0) {
            loadingDialog.dismiss();
            Intent intent = new Intent(this, LoginSetPwdActivity.class);
            intent.putExtra("phone_num", phoneNumber);
            intent.putExtra("area_code", area_code);
            intent.putExtra("whereIn",1);
            intent.putExtra("fromLive",fromLive);
            startActivity(intent);
            finish();
        } else if (bean.getErrno() == 1) {
            loadingDialog.dismiss();
            ToastUtils.showShort("手机号已注册，请直接登录");
        } else {
            loadingDialog.dismiss();
            ToastUtils.showShort(bean.getMsg());
        }
    }


    /**
     * Besides showing the message, a failed bind request ends this screen and falls back to
     * quick-code login with the same extras as validateFail.
     */
    @Override
    public void onRequestError(String msg) {
        loadingDialog.dismiss();
        if (loginLocalRegister != null) {
            loginLocalRegister.setEnabled(true);
        }
        ToastUtils.showShort(msg);
        Intent intent = new Intent(RegisterLocalActivity.this, LoginQuickCodeActivity.class);
        intent.putExtra("phone_num",phoneNumber);
        intent.putExtra("area_code",area_code);
        intent.putExtra("fromLive",fromLive);
        intent.putExtra("whereIn",1);
        startActivity(intent);
        finish();
    }

    /**
     * Re-enables the button but keeps the dialog showing, since the bind lookup it starts is still
     * running; getIsBindSuccess dismisses it.
     */
    @Override
    public void validateSuccess() {
        if (loginLocalRegister != null) {
            loginLocalRegister.setEnabled(true);
        }
        presenter.isBind(phoneNumber,area_code);
    }



    /**
     * Validation failure does not stop the flow: the user moves to quick-code login carrying the
     * number, area code, whereIn 1 and fromLive, and this screen finishes.
     */
    @Override
    public void validateFail() {
        loadingDialog.dismiss();
        if (loginLocalRegister != null) {
            loginLocalRegister.setEnabled(true);
        }
        Intent intent = new Intent(RegisterLocalActivity.this, LoginQuickCodeActivity.class);
        intent.putExtra("phone_num",phoneNumber);
        intent.putExtra("area_code",area_code);
        intent.putExtra("whereIn",1);
        intent.putExtra("fromLive",fromLive);
        startActivity(intent);
        finish();
    }

    /**
     * Only errno 200 continues. The label is compared with "+86" directly, so only that code goes
     * through phone validation and every other country goes straight to validateFail. Any non-200
     * result, including wrapped network failures, re-enables the button and shows the message.
     */
    @Override
    public void checkPhoneSuccess(BaseGsonBean status) {
        if(status.getErrno() == 200){
            if(tvCountryCode.getText().toString().equals("+86")) {
                presenter.validatePhone(phoneNumber);
            }else{
                validateFail();
            }
        }else{
            loginLocalRegister.setEnabled(true);
            loadingDialog.dismiss();
            ToastUtils.showShort(status.getMsg());
        }
    }

    /**
     * The presenter is released before super.onDestroy so the auth helper it may hold is freed
     * first; the leak watch runs afterwards.
     */
    @Override
    protected void onDestroy() {
        if(presenter!=null) {
            presenter.release();
        }
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    /**
     * Only a result for request 1230 with CountryCodeActivity.RESULT_CODE is applied, and an empty
     * code leaves the label unchanged. +86 sets hasNoSeparator false and any other code sets it
     * true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1230 && resultCode == CountryCodeActivity.RESULT_CODE){
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                tvCountryCode.setText(code);
                if (TextUtils.equals("+86", code)) {
                    etPhone.setHasNoSeparator(false);
                } else {
                    etPhone.setHasNoSeparator(true);
                }
            }
        }
    }

}
