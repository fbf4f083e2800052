/*
 * Wraps a CustomProgressDialog, using the CustomProgressDialog style, in a DialogFragment so a
 * fragment manager controls when it shows. Touches outside the dialog do not close it.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.CustomProgressDialog;

public class MySeekBarDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomProgressDialog dialog = new CustomProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }
}
