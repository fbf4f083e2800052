/*
 * Bottom-anchored share sheet with two share targets and a cancel button. Clicks are reported
 * through a SingleDialog.SingleDialogListener, and every handled click closes the sheet.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.MobileInfo;

public class LessonPracticeDialog extends BaseDialog {


    /**
     * Optional; while null, the share clicks only dismiss the dialog.
     */
    private SingleDialog.SingleDialogListener dialogListener;

    @BindView(R.id.cl_wx_circle)
    ConstraintLayout clWxCircle;
    @BindView(R.id.cl_wx_friend)
    ConstraintLayout clWxFriend;
    @BindView(R.id.lesson_share_cancel)
    TextView lessonShareCancel;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;

    public LessonPracticeDialog(@NonNull Context context,int themeResId) {
        super(context,themeResId);
    }

    public void setDialogListener(SingleDialog.SingleDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lesson_practice_share;
    }

    @Override
    protected void initDialogData() {
        // Stretches the sheet's root to the full screen width reported by MobileInfo, so at the
        // bottom it spans edge to edge.
        ViewGroup.LayoutParams params = clShare.getLayoutParams();
        params.width = MobileInfo.getScreenWidth();
        clShare.setLayoutParams(params);
    }


    @OnClick({R.id.cl_wx_circle, R.id.cl_wx_friend, R.id.lesson_share_cancel})
    public void onViewClicked(View view) {

        // cl_wx_circle maps to onClickLeft and cl_wx_friend to onClickRight. The cancel case has
        // nothing to do, and dismiss below runs for all three.
        switch (view.getId()) {
            case R.id.cl_wx_circle:
                if (dialogListener!=null){
                    dialogListener.onClickLeft();
                }
                break;
            case R.id.cl_wx_friend:
                if (dialogListener!=null){
                    dialogListener.onClickRight();
                }
                break;
            case R.id.lesson_share_cancel:
        }
        // Placed after the switch so the listener is called before the dialog closes.
        dismiss();
    }
}
