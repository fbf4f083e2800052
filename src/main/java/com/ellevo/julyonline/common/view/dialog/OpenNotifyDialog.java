/*
 * Shows a centered dialog asking the user to turn on notifications. It has a button that opens the
 * system permission settings and an icon that closes the dialog. Either tap first tells the
 * optional OpenNotifyPermissionCallback which choice was made and then dismisses the dialog.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.NotifyUtils;

public class OpenNotifyDialog extends Dialog {
    @BindView(R.id.go_open_notify)
    TextView goOpenNotify;
    @BindView(R.id.ib_close)
    ImageView ibClose;
    /**
     * Optional; both click branches skip it when it is null.
     */
    private OpenNotifyPermissionCallback callback;

    public void setCallback(OpenNotifyPermissionCallback callback) {
        this.callback = callback;
    }



    public OpenNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_open_notify, null);
        // Binds against the inflated view, so the fields are usable before setContentView runs.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
        setContentView(view);
        // Outside taps do not close the dialog. The back key still does, without calling either
        // callback method.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.go_open_notify, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_open_notify:
                if (callback !=null){
                    // The callback runs before the settings screen is opened and before the dialog
                    // closes.
                    callback.toSetPermission();
                }
                NotifyUtils.openPermissionSetting(getContext());
                dismiss();
                break;
            case R.id.ib_close:
                if (callback !=null){
                    callback.cancelSetPermission();
                }
                dismiss();
                break;
        }
    }
    public interface OpenNotifyPermissionCallback{
        /**
         * 取消设置权限
         */
        void cancelSetPermission();

        /**
         * 去设置权限
         */
        void toSetPermission();
    }
}
