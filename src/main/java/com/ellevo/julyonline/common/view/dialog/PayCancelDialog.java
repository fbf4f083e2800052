/*
 * Asks the user to confirm cancelling a payment in a centred dialog that ignores outside touches.
 * The cancel button just closes the dialog. The confirm button reports through OnCancelPayCallback
 * and leaves dismissing to the caller.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;

public class PayCancelDialog extends Dialog {
    @BindView(R.id.pay_cancel)
    TextView payCancel;
    @BindView(R.id.pay_sure)
    TextView paySure;
    /**
     * Optional; if it is unset, the confirm button does nothing.
     */
    private OnCancelPayCallback onCancelPayCallback;

    public void setOnCancelPayCallback(OnCancelPayCallback onCancelPayCallback) {
        this.onCancelPayCallback = onCancelPayCallback;
    }

    public PayCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_pay, null);
        // Binding runs against the inflated view before it becomes the content, so the fields are
        // usable as soon as the constructor returns.
        ButterKnife.bind(this, inflate);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        setContentView(inflate);

        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);
        // Reapplies the centred gravity to the window after the attributes are changed.
        onWindowAttributesChanged(attributes);
    }

    public interface OnCancelPayCallback {
        void sureCancelPay();
    }

    @OnClick({R.id.pay_cancel, R.id.pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_cancel:
                dismiss();
                break;
            // This branch does not dismiss, so the callback owner decides whether and when the
            // dialog closes.
            case R.id.pay_sure:
                if (onCancelPayCallback != null) {
                    onCancelPayCallback.sureCancelPay();
                }
                break;
        }
    }
}
