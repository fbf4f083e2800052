/*
 * Wraps a platform Dialog, centred on screen, that shows the view_back layout. Pressing its button
 * closes the dialog and finishes the host Activity. build() creates the dialog, so it must run
 * before show(), dismiss() or setOutsideTouchEnabled(); those methods would otherwise hit a null
 * field.
 */
package com.ellevo.julyonline.mvp.videoplay.data;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;

public class BackDialog implements View.OnClickListener {
    private Dialog dialog;
    private Activity context;
    private Window window;
    private Button btn_login;

    public BackDialog(Activity context) {
        this.context = context;
    }

    public BackDialog build() {
        dialog = new Dialog(context, R.style.ScaleDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.onWindowAttributesChanged(lp);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View view = View.inflate(context, R.layout.view_back, null);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        // Sizes pass through dp2px, so the minimum box of 290 by 150 dp scales with screen
        // density.
        view.setMinimumWidth(DensityUtil.dp2px(context, 290));//设置最小宽高
        view.setMinimumHeight(DensityUtil.dp2px(context, 150));
        dialog.setContentView(view);
        //设置点击事件监听器
        btn_login.setOnClickListener(this);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BackDialog setOutsideTouchEnabled(boolean isOutside) {
        dialog.setCanceledOnTouchOutside(isOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the Activity finishes, so its window does not outlive its
        // host.
        dialog.dismiss();
        context.finish();
    }
}
