/*
 * A dialog whose layout comes from getLayoutId through BaseDialog. It has no data to set up, and
 * its i_know button only dismisses it.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;

public class VideoOverdueDialog extends BaseDialog{

    public VideoOverdueDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void initDialogData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_overdue;
    }

    @OnClick(R.id.i_know)
    public void onViewClicked() {
        dismiss();
    }
}
