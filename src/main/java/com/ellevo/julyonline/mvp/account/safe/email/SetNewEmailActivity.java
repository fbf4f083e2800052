/*
 * Lets the user bind an email address: they enter an address, request a code, type the six-digit
 * code and submit. Two text watchers enable the send and complete buttons from the field contents.
 * Clicks go to SafePresenter, and results arrive through the SafeContract.View callbacks this
 * class implements. After a successful send, QuickCodeHandler counts down by rewriting the send
 * button once a second and re-enables it at zero. While the countdown runs, a pending message with
 * code 996 acts as its flag. If the bind result carries tip info, a confirmation dialog can
 * resubmit through bindEmailNotValid.
 */
package com.ellevo.julyonline.mvp.account.safe.email;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ellevo.julyonline.common.view.dialog.SafeBindSureDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.account.forget.ForgetLocalActivity;
import com.ellevo.julyonline.mvp.account.safe.SafeContract;
import com.ellevo.julyonline.mvp.account.safe.SafePresenter;

import java.lang.ref.WeakReference;

public class SetNewEmailActivity extends BaseActivity implements SafeContract.View, SingleDialog.SingleDialogListener {
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.et_forget_email)
    EditText etForgetEmail;
    @BindView(R.id.iv_del_email)
    ImageView ivDelEmail;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;
    @BindView(R.id.send_email_code)
    TextView sendEmailCode;
    @BindView(R.id.complete_bind)
    TextView completeBind;


    /**
     * Created along with the activity, so the weak reference exists before any view does; it has
     * no text view until initView calls setTextView.
     */
    private QuickCodeHandler quickCodeHandler = new QuickCodeHandler(this);
    private SafePresenter safePresenter;
    /**
     * Address the last code was sent to, or null until send is clicked; onClickRight also submits
     * it.
     */
    private String email;
    /**
     * Captured at the complete-bind click so the confirmation dialog can resubmit the same email
     * and code pair.
     */
    private String code;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_set_email;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        safePresenter = new SafePresenter(this, this);
        // Must run before any countdown starts, because getTime writes to this view without a null
        // check.
        quickCodeHandler.setTextView(sendEmailCode);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etForgetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = etForgetEmail.getText().toString();
                String code = etEmailCode.getText().toString();

                // The send button is enabled only while the field holds a valid email format and no
                // countdown is running. This is re-checked on every edit.
                if (ForgetLocalActivity.isEmailFormat(email) && !quickCodeHandler.hasMessages(996)) {
                    sendEmailCode.setEnabled(true);
                    sendEmailCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    sendEmailCode.setEnabled(false);
                    sendEmailCode.setTextColor(getResources().getColor(R.color.colorAssistGrey));
                }

                // An email edit changes the complete button only when six code characters are
                // already present; otherwise the state left by the code watcher stands. Because
                // the code watcher checks length alone, the button's state depends on which field
                // changed last.
                if (code.length() == 6) {
                    if (ForgetLocalActivity.isEmailFormat(email)) {
                        completeBind.setEnabled(true);
                        completeBind.setBackground(getResources().getDrawable(R.drawable.shape_com));
                    } else {
                        completeBind.setEnabled(false);
                        completeBind.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                    }
                }
            }
        });


        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables submit at exactly six characters: typing the sixth digit enables it and
                // a seventh disables it. The email format is not checked here.
                if (etEmailCode.getText().toString().length() == 6) {
                    completeBind.setEnabled(true);
                    completeBind.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    completeBind.setEnabled(false);
                    completeBind.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });

    }

    @OnClick({R.id.iv_del_email, R.id.send_email_code, R.id.complete_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_email:
                etForgetEmail.setText("");
                break;
            case R.id.send_email_code:
                // Keeps the address the code was sent to. Complete-bind submits this stored value
                // even if the field was edited afterwards; with no send clicked, it takes the field
                // text.
                email = etForgetEmail.getText().toString();
                safePresenter.sendBindEmailCode(email);
                break;
            case R.id.complete_bind:
                // Null only when send was never clicked on this screen, so the current field text
                // is used instead.
                if (email == null) {
                    email = etForgetEmail.getText().toString();
                }
                code = etEmailCode.getText().toString();
                // Dismissed in the bind success and failure callbacks below.
                showLoadingDialog();
                safePresenter.bindEmail(email, code, 1);
                break;
        }
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {

    }

    @Override
    public void getPersonalInfoFail(String err) {

    }

    @Override
    public void onRequestSuccess(BaseGsonBean baseGsonBean) {
        // Errno 200 marks a successful send. Any other value shows the server message and leaves
        // the button enabled so the user can try again.
        if (baseGsonBean.getErrno() == 200) {
            ToastUtils.showShort("验证码已发送至 " + email);
            // Disabled at once; the pending 996 message then stops the email watcher from
            // re-enabling it until the countdown ends.
            sendEmailCode.setEnabled(false);
            // start the 59 second resend countdown
            Message msg = new Message();
            msg.what = 996;
            msg.obj = 59;
            // The first tick comes after one second and shows 59s. Each tick schedules the next
            // with one less, so 0 arrives about 60 seconds after the send and getTime re-enables
            // the button.
            quickCodeHandler.sendMessageDelayed(msg, 1000);
        } else {
            ToastUtils.showShort(baseGsonBean.getMsg());
        }
    }

    @Override
    public void onRequestError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickRight() {
        showLoadingDialog();
        // Resubmits the email and code captured at the complete-bind click, passing 0 where that
        // click passed 1.
        safePresenter.bindEmailNotValid(email, code, 0);
    }

    @Override
    public void validateSuccess() {

    }

    @Override
    public void validateFail() {

    }

    @Override
    public void validCodeSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void validCodeFail(String err) {

    }

    @Override
    public void unBindThirdSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void unBindThirdFail(String err) {

    }

    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone personalBindPhone) {
        dismissLoadingDialog();
        // Non-null tip info shows a confirmation dialog instead of closing the screen. The dialog
        // reports back through onClickLeft and onClickRight, and only onClickRight acts.
        if (personalBindPhone.getTip_info() != null) {
            //提示绑定邮箱
            SafeBindSureDialog dialog = new SafeBindSureDialog(this, R.style.ScaleDialog);
            dialog.setDialogListener(this);
            dialog.setPersonalData(personalBindPhone, 1);
            dialog.show();

        } else {
            ToastUtils.showCenterError("绑定成功");
            finish();
        }
    }

    @Override
    public void getPersonalBindInfoFail(String err) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(err);
    }

    @Override
    public void bindPhoneSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        // Same 200 success rule as onRequestSuccess; on success the screen closes.
        if (baseGsonBean.getErrno() == 200) {
            ToastUtils.showCenterError("绑定成功");
            finish();
        } else {
            ToastUtils.showCenterError(baseGsonBean.getMsg());
        }
    }

    @Override
    public void bindPhoneFail(String err) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(err);
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    // Updates the resend button once per second until the countdown reaches zero.
    private static class QuickCodeHandler extends Handler {

        /**
         * Weak, so a delayed message still queued after the activity finishes does not keep the
         * activity reachable.
         */
        private final WeakReference<SetNewEmailActivity> mActivitys;
        private TextView againSentCode;

        public QuickCodeHandler(SetNewEmailActivity activity) {
            mActivitys = new WeakReference<>(activity);
        }

        public void setTextView(TextView againSentCode) {
            this.againSentCode = againSentCode;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj holds the remaining seconds, boxed as Integer by the senders in this file.
            if (msg != null && msg.what == 996) {
                getTime((Integer) msg.obj);
            }
        }

        private void getTime(int totalTime) {
            // Once the activity is gone, no new message is posted, so the countdown just stops.
            if (mActivitys.get() != null) {
                againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorAssistGrey));
                againSentCode.setText("重新发送 (" + totalTime + "s)");
                // At zero, the label set just above is replaced and any queued 996 messages are
                // removed, which also lets the email watcher enable sending again.
                if (totalTime <= 0) {
                    removeCallbacksAndMessages(null);
                    againSentCode.setText("重新发送");
                    againSentCode.setEnabled(true);
                    againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorPrimary));
                } else {
                    Message msg = new Message();
                    msg.what = 996;
                    msg.obj = totalTime - 1;
                    sendMessageDelayed(msg, 1000);
                }
            }
        }
    }
}
