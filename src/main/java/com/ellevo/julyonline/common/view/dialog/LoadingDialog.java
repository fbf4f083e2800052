/*
 * Modal, centered loading indicator. The constructor inflates dialog_loading_anim, plays the
 * login_loading GIF in it through Glide and configures the window, so the dialog is ready to show
 * as soon as it is constructed.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        ImageView imageView;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_anim, null);
        imageView = view.findViewById(R.id.iv_loading);

        Glide.with(getContext()).asGif()
                .load(R.drawable.login_loading)
                .into(imageView);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Removing the decor padding lets the content fill the window without the theme's inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        setContentView(view);
        // Taps outside do not close it. setCancelable is left untouched, so the back key can still
        // cancel it.
        setCanceledOnTouchOutside(false);

        dialogWindow.setAttributes(lp);
        this.onWindowAttributesChanged(lp);
    }
}
