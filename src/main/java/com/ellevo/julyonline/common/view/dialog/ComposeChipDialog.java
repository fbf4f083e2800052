/*
 * A dialog built on BaseDialog with the chip-compose layout and no data setup, whose only wired
 * action is the close image, which dismisses it.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;

public class ComposeChipDialog extends BaseDialog {

    @BindView(R.id.dialog_close)
    ImageView dialogClose;

    public ComposeChipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chip_compose;
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick(R.id.dialog_close)
    public void onViewClicked() {
        dismiss();
    }
}
