/*
 * Shows a centered dialog that ignores touches outside it, with hint text and button labels chosen
 * by an integer type passed to showDialog. The constructor inflates the layout, binds its views
 * with ButterKnife and sets up the window once, so one instance can be reused for several
 * showDialog calls. Every click dismisses the dialog. Only the confirm button may then notify the
 * registered listener, and not for type 41.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;

/**
 * 单次活动弹窗
 */

public class SingleDialog extends Dialog {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.sing_break_hint)
    TextView singBreakHint;
    @BindView(R.id.dialog_left)
    TextView dialogLeft;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;

    private SingleDialogListener singleDialogListener;
    /**
     * Set by showDialog and read on a confirm click; 41 is the one value that suppresses the
     * onClickRight callback.
     */
    private int dialogType; //弹窗类别


    public SingleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @OnClick({R.id.dialog_left, R.id.dialog_sure, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismissDialog();
                break;

            case R.id.dialog_left: //取消
                dismissDialog();
                break;

            // Dismisses first, then calls the listener, so the listener runs with the dialog
            // already closed; with no listener set, the click only closes it.
            case R.id.dialog_sure: //及格拼团   单独购买
                dismissDialog();
                if (dialogType != 41 && singleDialogListener != null) {
                    singleDialogListener.onClickRight();
                }
                break;

        }
    }

    /**
     * 设置点击监听
     *
     * @param singleDialogListener
     */
    public void setSingleDialogListener(SingleDialogListener singleDialogListener) {
        this.singleDialogListener = singleDialogListener;
    }

    private void initView() {
        // Inflated with no parent, and the views are bound on this detached view before it becomes
        // the content view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_break, null);
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(contentView);

        // Only outside touches are disabled here; cancelable stays at its default.
        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    /**
     * 按类别设置文案并显示弹窗
     */
    public void showDialog(int type, String description, String price) {
        this.dialogType = type;
        singBreakHint.setText(description);
        // Visibility is reset on every call because a reused instance keeps whatever an earlier
        // type hid or showed.
        dialogLeft.setVisibility(View.VISIBLE);
        ibClose.setVisibility(View.GONE);
        switch (type) {
            case 40:
                dialogLeft.setText(getContext().getString(R.string.single_later));
                dialogSure.setText(getContext().getString(R.string.single_zero_group));
                break;
            case 41:
                dialogLeft.setVisibility(View.GONE);
                dialogSure.setText(getContext().getString(R.string.single_zero_buy));
                break;
            case 48:
                // Type 48 shows the close button only when the description contains the literal
                // "/br"; type 49 always shows it.
                if (description.contains("/br")) {
                    ibClose.setVisibility(View.VISIBLE);
                }
                dialogLeft.setText(getContext().getString(R.string.btn_study_now));
                dialogSure.setText("¥" + price + " 购买全集");
                break;
            case 49:
                ibClose.setVisibility(View.VISIBLE);
                dialogLeft.setText(getContext().getString(R.string.btn_study_now));
                dialogSure.setText("¥" + price + " 购买全集");
                break;
        }
        // Any type other than 40, 41, 48 or 49 keeps the previous button labels and only updates
        // the hint before showing.
        showDialog();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }


    public interface SingleDialogListener {
        public void onClickLeft();

        public void onClickRight();
    }
}
