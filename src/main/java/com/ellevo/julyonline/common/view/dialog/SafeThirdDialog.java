/*
 * Centered two-button dialog whose title either asks the user to bind a phone number first or
 * confirms unbinding. setThirdData picks the title and right-button text from the current bind
 * status. The right button dismisses the dialog and then calls the listener's onClickRight, while
 * the left button only dismisses. The constructor inflates and binds the layout, so setThirdData
 * can be called right away.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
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

public class SafeThirdDialog extends Dialog {


    @BindView(R.id.tv_safe_title)
    TextView tvSafeTitle;
    @BindView(R.id.dialog_left)
    TextView dialogLeft;
    @BindView(R.id.dialog_right)
    TextView dialogRight;
    private SingleDialog.SingleDialogListener dialogListener;

    public void setDialogListener(SingleDialog.SingleDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


    public SafeThirdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_safe, null);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        window.setAttributes(layoutParams);
        onWindowAttributesChanged(layoutParams);
    }

    public void setThirdData(int currentBindStatus) {
        // Status 1 sets only the title and leaves the right button's layout text. Any other value
        // sets both the title and the right button to unbind wording. Calling again with 1 does
        // not restore the button text.
        if (currentBindStatus == 1) {
            tvSafeTitle.setText("请先去绑定手机号");
        } else {
            tvSafeTitle.setText("解除绑定确认");
            dialogRight.setText("解除绑定");
        }
    }

    @OnClick({R.id.dialog_left, R.id.dialog_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_left:
                this.dismiss();
                break;
            case R.id.dialog_right:
                // Closes before notifying, so the listener runs with the dialog already dismissed.
                this.dismiss();
                if (dialogListener != null) {
                    dialogListener.onClickRight();
                }
                break;
        }
    }
}
