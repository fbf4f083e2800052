/*
 * Shows a centered dialog that splits its description into two bulleted lines and labels its two
 * buttons by type. The constructor inflates and binds the layout once. showDialog cleans the
 * description, fills the two hint lines, sets the button labels for types 48 and 49 and then shows
 * the dialog. Both buttons dismiss the dialog before reporting to a
 * SingleDialog.SingleDialogListener, while the close button only dismisses.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
 * 单次活动，分两条显示提示的弹窗
 */

public class SingleFirstDialog extends Dialog {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.sing_break_hint_first)
    TextView singBreakHintFirst;
    @BindView(R.id.sing_break_hint_second)
    TextView singBreakHintSecond;
    @BindView(R.id.dialog_left)
    TextView dialogLeft;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;

    /**
     * Optional; when null, button clicks just dismiss the dialog.
     */
    private SingleDialog.SingleDialogListener singleDialogListener;

    public void setSingleDialogListener(SingleDialog.SingleDialogListener singleDialogListener) {
        this.singleDialogListener = singleDialogListener;
    }


    public SingleFirstDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }


    @OnClick({R.id.dialog_left, R.id.dialog_sure, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismissDialog();
                break;

            // Unlike SingleDialog, the left button here also reports to the listener, after the
            // dialog is dismissed.
            case R.id.dialog_left:
                dismissDialog();
                if (singleDialogListener != null) {
                    singleDialogListener.onClickLeft();
                }
                break;

            case R.id.dialog_sure:
                dismissDialog();
                if (singleDialogListener != null) {
                    singleDialogListener.onClickRight();
                }
                break;

        }
    }


    public void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_success, null);
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(contentView);

        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    /**
     * 按类别设置文案并显示弹窗
     */
    public void showDialog(int type, String description, String price) {
        // A null or empty description leaves both hint lines as they were.
        if (!TextUtils.isEmpty(description)) {

            if (description.contains("<br>")) {
                description = description.replace("<br>", "");
            }
            // replaceAll takes a regex, but a single space matches only itself, so every space is
            // removed, including ones between words.
            if (description.contains(" ")) {
                description = description.replaceAll(" ", "");
            }

            // Splits at the first full-width semicolon only. For "a<br>b；c d", the cleaned text
            // "ab；cd" gives "· ab" and "· cd". Text without that character leaves both hint lines
            // unchanged, and any later semicolons stay in the second line.
            if (description.contains("；")) {
                int countSplit = description.indexOf("；");
                String answerOne = "· " + description.substring(0, countSplit);
                String answerTwo = "· " + description.substring(countSplit + 1, description.length());
                singBreakHintFirst.setText(answerOne);
                singBreakHintSecond.setText(answerTwo);
            }
        }

        // Types 48 and 49 set identical labels; any other type keeps the labels already on the
        // buttons.
        switch (type) {
            case 48:
                dialogLeft.setText(getContext().getString(R.string.btn_study_now));
                dialogSure.setText("¥" + price + " 购买全集");
                break;
            case 49:
                dialogLeft.setText(getContext().getString(R.string.btn_study_now));
                dialogSure.setText("¥" + price + " 购买全集");
                break;
        }
        showDialog();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

}
