/*
 * Shows a notice built from the dialog_exit_app layout, whose single text button closes the dialog
 * through onViewClicked; with nothing to prepare, initDialogData is empty.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;

public class KnowExitAppDialog extends BaseDialog {

    @BindView(R.id.tv_know_exit)
    TextView tvKnowExit;

    public KnowExitAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick(R.id.tv_know_exit)
    public void onViewClicked() {
        dismiss();
    }
}
