/*
 * Collects a name, phone number and QQ number and hands them to the presenter, which reports back
 * through the contract callbacks. Submitting disables the button until a result arrives. Success
 * sets RESULT_OK for the caller and finishes, while an error re-enables the button and shows the
 * message.
 */
package com.ellevo.julyonline.mvp.signupfill;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.bean.local.SignUpInfo;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;

/**
 * Sign-up details for a course: name, phone and QQ, saved to the server (POST /pay/saveUserInfo).
 */
public class SignUpFillActivity extends BaseActivity implements SignUpFillContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.activity_sign_up_fill)
    LinearLayout activitySignUpFill;

    private SignUpFillPresenter presenter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_sign_up_fill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new SignUpFillPresenter(this, this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        String userName = name.getText().toString().trim();
        String phoneNo = phone.getText().toString().trim();
        String qqNo = qq.getText().toString().trim();
        // Each field is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(qqNo)) {
            ToastUtils.showShort("请填写完整的报名信息");
            return;
        }
        // Disabling the button before the request stops a second tap from submitting again while
        // the first is pending.
        submit.setEnabled(false);
        // The presenter takes the QQ number before the phone number, unlike the order of the
        // fields on screen.
        presenter.fillUserInfo(userName, qqNo, phoneNo);
    }

    @Override
    public void onFillUserInfoSuccess(SignUpInfo signUpInfo) {
        // RESULT_OK tells the starting activity the details were saved. The returned SignUpInfo is
        // not passed back.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFillUserInfoError(String msg) {
        submit.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
