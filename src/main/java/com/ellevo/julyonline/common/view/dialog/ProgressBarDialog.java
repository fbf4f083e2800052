/*
 * Builds a centred, non-interactive loading dialog from its layout in the constructor, and it
 * cannot be dismissed by touching outside. Unlike the other dialogs, it applies the window
 * attributes before setting the content.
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

import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

public class ProgressBarDialog extends Dialog {
    public ProgressBarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
    private void initView(){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        // No view fields are declared, so this bind attaches nothing to the dialog.
        ButterKnife.bind(this,inflate);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
    }
}
