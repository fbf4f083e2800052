/*
 * Centred confirmation dialog for cancelling a bargain. The constructor inflates and binds the
 * layout. Both buttons close the dialog, and only the confirm button then calls the registered
 * OnCancelBargainCallback.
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

public class BargainCancelDialog extends Dialog {

    @BindView(R.id.bargain_again_think)
    TextView bargainAgainThink;
    @BindView(R.id.bargain_cancel_sure)
    TextView bargainCancelSure;
    private OnCancelBargainCallback cancelBargainCallback;

    public BargainCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void setCancelBargainCallback(OnCancelBargainCallback callback) {
        cancelBargainCallback = callback;
    }

    /**
     * Binds to the inflated root before setContentView so the annotated fields resolve. Decor
     * padding is set to zero so the layout fills the window, and a tap outside does not close the
     * dialog.
     */
    private void initView() {
        //获取布局实例
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_bargain, null);
        ButterKnife.bind(this, inflate);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        win.getDecorView().setPadding(0, 0, 0, 0);
        this.setContentView(inflate);
        setCanceledOnTouchOutside(false);
        win.setAttributes(params);
        this.onWindowAttributesChanged(params);
    }

    @OnClick({R.id.bargain_again_think, R.id.bargain_cancel_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bargain_again_think:
                dismiss();
                break;
            // The dialog closes before the callback runs. With no callback set, closing is all
            // that happens.
            case R.id.bargain_cancel_sure:
                dismiss();
                if (cancelBargainCallback != null) {
                    cancelBargainCallback.sureCancel();
                }
                break;
        }
    }

    public interface OnCancelBargainCallback {
        void sureCancel();
    }

}
