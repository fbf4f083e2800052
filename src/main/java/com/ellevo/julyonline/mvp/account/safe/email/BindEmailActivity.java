/*
 * Runs the screen where a user types an email address, asks for a code to be sent to it and then
 * binds the address with that code. Two text watchers turn the send and bind buttons on or off as
 * the fields change, and QuickCodeHandler runs the resend countdown once a send is accepted. A
 * send click stores the address and calls the presenter. A bind click stores the code and calls
 * the presenter again. The bind-info callback may then show a confirm dialog, and its right button
 * sends a second bind request with the same saved email and code.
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

public class BindEmailActivity extends BaseActivity implements SafeContract.View, SingleDialog.SingleDialogListener {
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.et_forget_email)
    EditText etForgetEmail;
    @BindView(R.id.iv_del_email)
    ImageView ivDelEmail;
    @BindView(R.id.bind_email_toast)
    TextView bindEmailToast;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;
    @BindView(R.id.send_email_code)
    TextView sendEmailCode;
    @BindView(R.id.complete_bind)
    TextView completeBind;

    /**
     * Address captured when the send button was pressed. The bind request uses this, not the
     * current field text, and it stays null until a code has been requested or a bind is sent.
     */
    private String email;
    /**
     * Code read from the field when bind is pressed, kept so that onClickRight can send the same
     * code without reading the field again.
     */
    private String code;
    private SafePresenter presenter;
    /**
     * Built when the field is set up, but it has no TextView until initView calls setTextView, so
     * no countdown message may be handled before initView.
     */
    private QuickCodeHandler quickCodeHandler = new QuickCodeHandler(this);

    // Counts the resend button down once per second until it can be used again
    private static class QuickCodeHandler extends Handler {
        /**
         * Weak, so a pending delayed message does not keep a finished activity alive; once the
         * activity is gone, getTime does nothing and the chain of messages stops.
         */
        private final WeakReference<BindEmailActivity> mActivitys;
        /**
         * The button whose label and enabled state each tick rewrites; getTime uses it without a
         * null check.
         */
        private TextView againSentCode;

        public QuickCodeHandler(BindEmailActivity activity) {
            mActivitys = new WeakReference<>(activity);
        }

        public void setTextView(TextView tv_validate) {
            againSentCode = tv_validate;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Only message code 996 is acted on, and its obj must be a boxed int, because the
                // cast throws for anything else.
                switch (msg.what) {
                    case 996:
                        int time = (int) msg.obj;
                        getTime(time);
                        break;
                }
            }
        }

        /**
         * Shows the current count, then posts the next lower count one second later. Example:
         * onRequestSuccess posts 59 with a 1000 ms delay, so the label reads 59s at 1 s, 58s at 2
         * s, and so on; at 60 s the count is 0 and the button is restored and enabled.
         */
        private void getTime(int time) {
            if (mActivitys.get() != null) {
                againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorAssistGrey));
                againSentCode.setText("重新发送 (" + time + "s)");
                if (time <= 0) {
                    // Clearing the whole queue makes hasMessages(996) false from this point, which
                    // is how the email watcher knows the countdown is over.
                    removeCallbacksAndMessages(null);
                    againSentCode.setText("重新发送");
                    againSentCode.setEnabled(true);
                    againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorPrimary));
                    return;
                }
                Message rMsg = new Message();
                rMsg.what = 996;
                rMsg.obj = time - 1;
                this.sendMessageDelayed(rMsg, 1000);
            }
        }
    }

    private int whereIn;//来自哪里

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SafePresenter(this, this);
        whereIn = getIntent().getIntExtra("whereIn", 0);
        // Ties the countdown to the send button; the same button is disabled on click and
        // re-enabled when the count reaches 0.
        quickCodeHandler.setTextView(sendEmailCode);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etForgetEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled only while the address passes the format check and no
                // countdown is running. The
                // bind button is changed here only when the code already has 6 characters;
                // otherwise the code watcher's state stands.
                String email = etForgetEmail.getText().toString();
                String code = etEmailCode.getText().toString();
                if (ForgetLocalActivity.isEmailFormat(email) && !quickCodeHandler.hasMessages(996)) {
                    sendEmailCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                    sendEmailCode.setEnabled(true);
                } else {
                    sendEmailCode.setTextColor(getResources().getColor(R.color.colorAssistGrey));
                    sendEmailCode.setEnabled(false);
                }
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks only at the length: exactly 6 characters enables bind and any other
                // length, such as 5 or 7, disables it, whatever the email field holds.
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

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @OnClick({R.id.iv_del_email, R.id.send_email_code, R.id.complete_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_email:
                // Clearing the text fires the email watcher, which disables the send button
                // because an empty string fails the format check.
                etForgetEmail.setText("");
                break;
            case R.id.send_email_code:
                email = etForgetEmail.getText().toString();
                presenter.sendBindEmailCode(email);
                // Disabled right away to block repeat sends. It is re-enabled by onRequestError, a
                // non-200 reply, or at the end of the countdown.
                sendEmailCode.setEnabled(false);
                break;
            case R.id.complete_bind:
                code = etEmailCode.getText().toString();
                // Null when bind is pressed before any send in this activity instance, so the bind
                // then uses whatever the email field holds.
                if (email == null) {
                    email = etForgetEmail.getText().toString();
                }
                // The bind-info and bind-phone callbacks dismiss this dialog; the send-code
                // callbacks do not touch it.
                showLoadingDialog();
                // Uses the address saved at send time (or the field text if none was saved), with 1
                // as the last argument; onClickRight
                // repeats the call with 0.
                presenter.bindEmail(email, code, 1);
                break;
        }
    }

    @Override
    public void onRequestSuccess(BaseGsonBean bean) {
        // The countdown starts only for errno 200. For other codes the server message is shown and
        // the button is enabled again.
        if (bean.getErrno() == 200) {
            // Shows the address saved at click time, not the current field text.
            ToastUtils.showShort("验证码已发送至 " + email);
            Message message = new Message();
            message.what = 996;
            // The first tick is posted with obj 59 and a one-second delay, so the button stays
            // disabled for about 60 seconds in all.
            message.obj = 59;
            quickCodeHandler.sendMessageDelayed(message, 1000);
        } else {
            // The null check covers a reply that arrives after unbind has cleared the view fields.
            if (sendEmailCode != null) {
                sendEmailCode.setEnabled(true);
            }
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void onRequestError(String msg) {
        if (sendEmailCode != null) {
            sendEmailCode.setEnabled(true);
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void unBindThirdSuccess(BaseGsonBean bean) {

    }

    @Override
    public void unBindThirdFail(String msg) {

    }

    @Override
    public void validateSuccess() {

    }

    @Override
    public void validateFail() {

    }

    @Override
    public void validCodeSuccess(BaseGsonBean bean) {

    }

    @Override
    public void validCodeFail(String msg) {

    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean bean) {

    }

    @Override
    public void getPersonalInfoFail(String msg) {

    }

    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone phone) {
        // Dismissed first, so the spinner is gone both when the dialog opens and when the screen
        // finishes.
        dismissLoadingDialog();
        // A non-null tip_info opens a confirm dialog in mode 1 with this activity as its listener,
        // and its right button leads to onClickRight. With no tip_info the bind counts as done and
        // the screen closes.
        if (phone.getTip_info()!=null){
            SafeBindSureDialog dialog=new SafeBindSureDialog(this,R.style.ScaleDialog);
            dialog.setDialogListener(this);
            dialog.setPersonalData(phone,1);
            dialog.show();
        }else {
            ToastUtils.showCenterError("绑定成功");
            finish();
        }

    }

    @Override
    public void getPersonalBindInfoFail(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg );
    }

    @Override
    public void bindPhoneSuccess(BaseGsonBean bean) {
        dismissLoadingDialog();
        // Only errno 200 closes the screen; any other code shows the server message and keeps the
        // screen open so the user can try again.
        if (bean.getErrno()==200){
            ToastUtils.showCenterError("绑定成功");
            finish();
        }else {
            ToastUtils.showCenterError(bean.getMsg());
        }
    }

    @Override
    public void bindPhoneFail(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onClickRight() {
        showLoadingDialog();
        presenter.bindEmailNotValid(email,code, 0);
    }

    @Override
    public void onClickLeft() {

    }
}
