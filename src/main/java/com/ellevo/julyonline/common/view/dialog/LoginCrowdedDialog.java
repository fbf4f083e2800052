/*
 * Centered prompt that offers to cancel or to log in again. The constructor inflates
 * dialog_other_login, binds the two buttons and sets up the window. Each button notifies the
 * optional callback, closes the dialog and then opens MainActivity or LoginQuickActivity. show
 * records a flag through SPUtils before displaying.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.main.MainActivity;

public class LoginCrowdedDialog extends Dialog {

    /**
     * Lets the caller react to the chosen button before the next screen is started.
     */
    public interface LoginCrowdedCallback {
        void isLoginCancel();

        void isToLogin();
    }

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private LoginCrowdedCallback callback;

    public void setCallback(LoginCrowdedCallback callback) {
        this.callback = callback;
    }

    public LoginCrowdedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_other_login, null);
        // Binding against the inflated view before setContentView means the fields and click
        // handlers are ready when the constructor returns.
        ButterKnife.bind(this, view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        setContentView(view);
        setCanceledOnTouchOutside(false);

        dialogWindow.setAttributes(lp);
        this.onWindowAttributesChanged(lp);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // In both branches the order is callback, dismiss, then startActivity, so the callback
        // runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.isLoginCancel();
                }
                dismiss();
                Intent intent = new Intent(getContext(), MainActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_sure:
                if (callback != null) {
                    callback.isToLogin();
                }
                dismiss();
                Intent intents = new Intent(getContext(), LoginQuickActivity.class);
                getContext().startActivity(intents);
                break;
        }
    }

    @Override
    public void show() {
        // Writes true under initiative_login_put in the comeJuly store on every show, including
        // repeated ones.
        SPUtils.put("comeJuly", "initiative_login_put", true);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
