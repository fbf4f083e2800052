/*
 * Asks the user to confirm ending a coupon expansion, in a centered dialog that ignores outside
 * touches. setExpandPrice fills in the current amount and the target amount. The cancel button
 * only dismisses. The end button dismisses and then calls onClickRight on the shared
 * SingleDialogListener.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class ExpandEndDialog extends Dialog {

    /**
     * Optional, since only the end button uses it and checks for null first. onClickLeft is never
     * called here.
     */
    private SingleDialog.SingleDialogListener dialogListener;
    @BindView(R.id.expand_end_cancel)
    TextView expandEndCancel;
    @BindView(R.id.expand_end)
    TextView expandEnd;
    @BindView(R.id.expand_content)
    TextView expandContent;
    /**
     * The field is bound to the id expand_end_limits, plural, even though its name ends in
     * "limit".
     */
    @BindView(R.id.expand_end_limits)
    TextView expand_end_limit;

    public ExpandEndDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void setDialogListener(SingleDialog.SingleDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View localView = mInflater.inflate(R.layout.dialog_expand_end, null);
        ButterKnife.bind(this, localView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Same window setup as the coupon dialog: no decor padding, centered, and not cancelable
        // by touching outside.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(localView);
        setCanceledOnTouchOutside(false);
        window.setAttributes(layoutParams);
        onWindowAttributesChanged(layoutParams);
    }

    /**
     * Both values are inserted as given, with no formatting. For example, price "10" and tips "50"
     * produce "你的10元…" and "离50元…".
     */
    public void setExpandPrice(String price, String tips) {
        expandContent.setText("你的" + price + "元优惠券正在膨胀中，\n确定要结束膨胀吗？");
        expand_end_limit.setText("离" + tips + "元只差一点点了！继续膨胀，优惠更多哦");
    }

    @OnClick({R.id.expand_end_cancel, R.id.expand_end})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id picks the branch. Any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.expand_end_cancel:
                dismiss();
                break;
            case R.id.expand_end:
                // Here the dialog is dismissed before the listener runs. This is the reverse of
                // ExpandCouponDialog's close button.
                dismiss();
                if (dialogListener != null)
                    dialogListener.onClickRight();
                break;
        }
    }
}
