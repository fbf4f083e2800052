/*
 * Asks the user to accept the user agreement and privacy policy before continuing. initDialogData
 * turns the bracketed title inside a fixed message into a coloured link that opens
 * UserAgreementActivity. Agreeing records the choice in shared preferences and dismisses the
 * dialog. Cancelling opens KnowExitAppDialog on top and leaves this dialog showing. Every
 * dismissal, whatever its cause, notifies the optional PolicyDialogCallBack.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.mvp.wbActivity.UserAgreementActivity;

public class AgreementPolicyDialog extends BaseDialog {
    public AgreementPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private PolicyDialogCallBack callBack;

    public void setCallBack(PolicyDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initDialogData() {
        String dialogMsg = "欢迎使用七月在线APP！为了保障您的个人隐私和权利，请在使用前认真阅读《七月在线用户协议和隐私政策》。您需确认并同意所有条款后，才能继续使用我们的产品和服务。";
        // Both brackets occur in the fixed text, so neither index is -1; endIndex + 1 makes the
        // spans cover the closing bracket, since span ends are exclusive.
        int startIndex = dialogMsg.indexOf("《");
        int endIndex = dialogMsg.indexOf("》");
        SpannableStringBuilder ssb = new SpannableStringBuilder(dialogMsg);
        ForegroundColorSpan blueForegroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
        ssb.setSpan(blueForegroundColorSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState keeps the link in the primary colour with no underline, matching the
        // ForegroundColorSpan over the same range.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                UserAgreementActivity.show(getContext());
            }
        }, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicyHint.setText(ssb);
        // Without LinkMovementMethod the ClickableSpan is drawn but taps on it do nothing.
        tvPolicyHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement_policy;
    }

    @BindView(R.id.tv_policy_hint)
    TextView tvPolicyHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cl_policy)
    ConstraintLayout clPolicy;

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new KnowExitAppDialog(getContext(),R.style.ScaleDialog).show();
                break;
            case R.id.tv_agree:
                // Stores 1 under isAgreePolicy in the comeJuly preferences before dismissing, so
                // the flag is already written when the callback fires.
                SPUtils.put("comeJuly", "isAgreePolicy", 1);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callBack != null)
            callBack.policyDialogDismiss();
    }

    public interface PolicyDialogCallBack {
        public void policyDialogDismiss();
    }

}
