/*
 * Shows a centered login prompt built from the view_login layout. Its button opens the quick login
 * screen and closes the prompt. build creates the dialog, so it must run before show, dismiss or
 * setOutsideTouchEnabled.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;

public class LoginDialog implements View.OnClickListener {
    private Activity context;
    private Dialog dialog;
    private Window window;

    private Button btn_login;

    public LoginDialog(Activity context) {
        this.context = context;
    }

    /**
     * The style, the center gravity and the zero decor padding make the inflated view alone fill
     * the dialog window.
     */
    public LoginDialog build() {
        dialog = new Dialog(context, R.style.ScaleDialog);
        //获取Dialog所在的窗体
        window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        //设置Dialog位置
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.view_login, null);
        btn_login = view.findViewById(R.id.btn_login);

        // The minimum size is 290 by 200 dp, converted to pixels for the device density, so the
        // prompt keeps the same physical size on any screen.
        view.setMinimumWidth(DensityUtil.dp2px(context,290));
        view.setMinimumHeight(DensityUtil.dp2px(context,200));
        dialog.setContentView(view);
        btn_login.setOnClickListener(this);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public LoginDialog setOutsideTouchEnabled(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The login screen is started before the prompt closes. startActivity returns no result
        // here, so the prompt does not learn whether the login succeeded.
        Intent intent = new Intent(context, LoginQuickActivity.class);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
