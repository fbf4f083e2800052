/*
 * Asks what to do about an expired download: delete the file, buy the course to study, or close.
 * The two action buttons map to the listener's left and right callbacks, and every button
 * dismisses the dialog afterwards.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;

public class DownloadOverdueDialog extends BaseDialog {

    @BindView(R.id.delete_file)
    TextView deleteFile;
    @BindView(R.id.buy_to_study)
    TextView buyToStudy;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;

    /**
     * Optional. When it is null, each button just dismisses the dialog.
     */
    private SingleDialog.SingleDialogListener dialogCallback;

    public DownloadOverdueDialog(Context context, int themeId) {
        super(context, themeId);
    }


    public void setDialogCallback(SingleDialog.SingleDialogListener dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick({R.id.delete_file, R.id.buy_to_study, R.id.dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_file:
                if(dialogCallback !=null){
                    dialogCallback.onClickLeft();
                }
                break;
            // Buying maps to onClickRight, matching the listener's right-hand action.
            case R.id.buy_to_study:
                if(dialogCallback !=null){
                    dialogCallback.onClickRight();
                }
                break;
            // Close has no callback and goes straight to the shared dismiss below.
            case R.id.dialog_close:
                break;
        }
        // The dismiss runs after any callback, whichever button was pressed.
        this.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_overdue;
    }
}
