/*
 * Screen where the user sets or changes the account password; it uses SafePresenter only for
 * setPwd and answers the SafeContract.View callbacks that path triggers. A text watcher keeps the
 * delete icon and the confirm button in step with the typed length, and the click handler toggles
 * visibility, clears the field, or checks the rules and submits. The presenter replies through
 * onRequestSuccess/onRequestError, which close the loading dialog that the submit opened and, on
 * errno 200, show a toast and close the screen.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;

public class SetPwdActivity extends BaseActivity implements SafeContract.View {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.et_set_pwd)
    EditText etSetPwd;
    @BindView(R.id.iv_see_password)
    ImageView ivSeePassword;
    @BindView(R.id.login_set_sure)
    TextView loginSetSure;
    @BindView(R.id.pwd_rule)
    TextView pwdRule;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    /**
     * True while the password is shown as plain text; starts false, matching the masked field.
     */
    private boolean isVisual;
    private SafePresenter safePresenter;
    /**
     * Read from the "isChange" intent extra, default 0; value 1 switches the success toast to the
     * "changed" wording.
     */
    private int isChange;


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_safe_set_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        safePresenter = new SafePresenter(this, this);
        isChange = getIntent().getIntExtra("isChange", 0);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText("") from the delete icon, so clearing
                // the field also hides the icon and disables the button.
                String pwd = etSetPwd.getText().toString();
                if (pwd.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
                // Button is enabled for 6 to 15 characters: length 6 enables it, length 16
                // disables it again.
                if (pwd.length() >= 6 && pwd.length() < 16) {
                    loginSetSure.setEnabled(true);
                    loginSetSure.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    loginSetSure.setEnabled(false);
                    loginSetSure.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
    }


    @OnClick({R.id.iv_see_password, R.id.login_set_sure, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_see_password:
                if (isVisual) {
                    ivSeePassword.setImageResource(R.drawable.login_seeno_pwd);
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisual = false;
                } else {
                    ivSeePassword.setImageResource(R.drawable.login_see_pwd);
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisual = true;
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end; the trimmed length is used, so with trailing spaces the cursor lands before
                // them (e.g. "abc12  " puts it at 5).
                etSetPwd.setSelection(etSetPwd.getText().toString().trim().length());
                break;
            case R.id.login_set_sure:
                String pwd = etSetPwd.getText().toString();
                // Rules are checked only for non-empty text; an empty field goes straight to
                // submit.
                if (!TextUtils.isEmpty(pwd)) {
                    // Rejects lengths outside 6 to 16 or text failing
                    // LoginSetPwdActivity.isLetterDigit, turning the rule text red and stopping
                    // before any request.
                    if (pwd.length() < 6 || pwd.length() > 16 || !LoginSetPwdActivity.isLetterDigit(pwd)) {
                        pwdRule.setTextColor(Color.parseColor("#FF3A3A"));
                        return;
                    } else {
                        pwdRule.setTextColor(Color.parseColor("#999999"));

                    }
                }
                // The dialog shown here is closed by onRequestSuccess or onRequestError, the only
                // two callbacks setPwd reports through.
                showLoadingDialog();
                safePresenter.setPwd(pwd);
                break;

            case R.id.iv_del:
                etSetPwd.setText("");
                break;
        }
    }


    /**
     * Left empty: setPwd reports only through onRequestSuccess and onRequestError, so the other
     * view callbacks have nothing to do on this screen.
     */
    @Override
    public void bindPhoneSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone personalBindPhone) {

    }

    @Override
    public void getPersonalBindInfoFail(String errMsg) {

    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean bean) {

    }

    @Override
    public void getPersonalInfoFail(String message) {

    }

    @Override
    public void bindPhoneFail(String errMsg) {

    }

    @Override
    public void onRequestSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        // SafePresenter.setPwd sends only errno 200 here; the else branch shows the server message
        // for any other bean passed in.
        if (baseGsonBean.getErrno() == 200) {
            // isChange == 1 picks the "changed" toast, any other value the "set" toast; finish()
            // follows either way.
            if (isChange == 1) {
                ToastUtils.showCenterError("修改成功");
            } else {
                ToastUtils.showCenterError("设置成功");
            }
            finish();
        } else {
            ToastUtils.showShort(baseGsonBean.getMsg());
        }

    }

    @Override
    public void onRequestError(String errorMsg) {
        // Closes the dialog opened on submit before showing the error, so the user can retry.
        dismissLoadingDialog();
        ToastUtils.showCenterError(errorMsg);
    }

    @Override
    public void unBindThirdSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void unBindThirdFail(String message) {
    }


    @Override
    public void validCodeFail(String message) {

    }

    @Override
    public void validCodeSuccess(BaseGsonBean baseGsonBean) {

    }


    @Override
    public void validateFail() {

    }

    @Override
    public void validateSuccess() {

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
