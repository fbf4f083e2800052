/*
 * Runs the first step of changing an email address: it proves that the user owns the current
 * address before moving on. The address comes from the intent extra "email", is shown on screen
 * and is used for both the send-code and the check-code requests. QuickCodeHandler runs the same
 * 60-second resend countdown as the bind screen. When the code check returns errno 200, the screen
 * opens SetNewEmailActivity and closes itself.
 */
package com.ellevo.julyonline.mvp.account.safe.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.ellevo.julyonline.mvp.account.safe.SafeContract;
import com.ellevo.julyonline.mvp.account.safe.SafePresenter;

import java.lang.ref.WeakReference;

public class ChangeEmailActivity extends BaseActivity implements SafeContract.View {

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.has_sent_phone)
    TextView hasSentPhone;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;
    @BindView(R.id.send_email_code)
    TextView sendEmailCode;
    @BindView(R.id.change_email_next)
    TextView changeEmailNext;

    /**
     * Gets its TextView only in initView, so a countdown message handled earlier would find no
     * button.
     */
    private QuickCodeHandler quickCodeHandler = new QuickCodeHandler(this);
    private SafePresenter safePresenter;
    private String email;

    // Counts the resend button down once per second until it can be used again
    private static class QuickCodeHandler extends Handler {
        /**
         * Weak, so delayed ticks do not keep a closed activity alive, and the chain ends once it
         * is collected.
         */
        private final WeakReference<ChangeEmailActivity> mActivitys;
        private TextView againSentCode;

        public QuickCodeHandler(ChangeEmailActivity activity) {
            mActivitys = new WeakReference<>(activity);
        }

        public void setTextView(TextView tv_validate) {
            againSentCode = tv_validate;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 996:
                        int time = (int) msg.obj;
                        getTime(time);
                        break;
                }
            }
        }

        /**
         * Example: onRequestSuccess posts 59 after one second; each tick shows the count and posts
         * one less a second later, until at 0 the label is reset and the button enabled, about 60
         * seconds after the reply.
         */
        private void getTime(int time) {
            if (mActivitys.get() != null) {
                againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorAssistGrey));
                againSentCode.setText("重新发送 (" + time + "s)");
                if (time <= 0) {
                    // Empties the queue so hasMessages(996) turns false, which the code-check
                    // callbacks rely on before they re-enable the send button.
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

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        safePresenter = new SafePresenter(this, this);
        quickCodeHandler.setTextView(sendEmailCode);
        // The only source of the address; the screen has no field to edit it, so every request
        // uses this value.
        email = getIntent().getStringExtra("email");
        hasSentPhone.setText(email);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
                // Next is enabled only at exactly 6 characters; any other length disables it.
                if (etEmailCode.getText().toString().length() == 6) {
                    changeEmailNext.setEnabled(true);
                    changeEmailNext.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    changeEmailNext.setEnabled(false);
                    changeEmailNext.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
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

    @OnClick({R.id.send_email_code, R.id.change_email_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_email_code:
                // Disabled before the request goes out, so a second tap cannot send twice. A
                // non-200 reply or an error enables it again, and otherwise the countdown keeps it
                // disabled.
                sendEmailCode.setEnabled(false);
                safePresenter.sendBindEmailCode(email);
                break;
            case R.id.change_email_next:
                String code = etEmailCode.getText().toString();
                showLoadingDialog();
                // The spinner started above is dismissed by validCodeSuccess or validCodeFail.
                safePresenter.validEmailCode(email, code);
                break;
        }
    }

    @Override
    public void onRequestSuccess(BaseGsonBean bean) {
        // Starts the countdown only for errno 200; any other code shows the server message and
        // leaves the button usable again.
        if (bean.getErrno() == 200) {
            ToastUtils.showShort("验证码已发送至 " + email);
            Message message = new Message();
            message.what = 996;
            message.obj = 59;
            quickCodeHandler.sendMessageDelayed(message, 1000);
        } else {
            ToastUtils.showShort(bean.getMsg());
            if (sendEmailCode != null) {
                sendEmailCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onRequestError(String msg) {
        // A failed send frees the button right away, because no countdown was started.
        ToastUtils.showShort(msg);
        if (sendEmailCode != null) {
            sendEmailCode.setEnabled(true);
        }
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
        dismissLoadingDialog();
        // Enables send only when no countdown tick is queued, so checking a code never cuts a
        // running countdown short.
        if (sendEmailCode != null && !quickCodeHandler.hasMessages(996)) {
            sendEmailCode.setEnabled(true);
        }
        // On 200 the next screen opens and this one finishes, so pressing back from there skips
        // this step; any other code keeps the user here with the server message.
        if (bean.getErrno()==200){
            startActivity(new Intent(this,SetNewEmailActivity.class));
            finish();
        }else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    @Override
    public void validCodeFail(String msg) {
        dismissLoadingDialog();
        // Uses the same countdown check as the success path before enabling the send button.
        if (sendEmailCode != null && !quickCodeHandler.hasMessages(996)) {
            sendEmailCode.setEnabled(true);
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean bean) {

    }

    @Override
    public void getPersonalInfoFail(String msg) {

    }

    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone phone) {

    }

    @Override
    public void getPersonalBindInfoFail(String msg) {

    }

    @Override
    public void bindPhoneSuccess(BaseGsonBean bean) {

    }

    @Override
    public void bindPhoneFail(String msg) {

    }
}
