/*
 * A dialog pinned to the bottom of the screen that shows the dialog_test layout, keeps the soft
 * keyboard hidden and ignores touches outside it.
 */
package com.ellevo.julyonline.mvp.videoplay.data;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ellevo.julyonline.R;

public class TestSheetDialog extends Dialog {

    public TestSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_test,
                null);
        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
        setContentView(view);
        // Once shown, it closes only through the back key or a call from code.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }

}
