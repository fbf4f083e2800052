package com.ellevo.julyonline.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ellevo.julyonline.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A dialog that shows a numbered progress bar (MySeekBarDialogFragment's dialog).
 */
public class CustomProgressDialog extends Dialog {

    @BindView(R.id.progress)
    NumberProgressBar progressBar;

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_progress);
        ButterKnife.bind(this);
    }
}
