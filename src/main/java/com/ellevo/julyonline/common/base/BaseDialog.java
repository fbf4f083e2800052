/*
 * Base for dialogs whose subclasses supply a layout id, a window gravity and a data-setup hook.
 * The constructor inflates the layout, binds its views with ButterKnife, positions the window and
 * then calls initDialogData.
 */
package com.ellevo.julyonline.common.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 自定义dialog 封装了dialog布局重设 放置显示的位置和布局id 并对属性进行绑定
 */
public abstract  class BaseDialog extends Dialog {

    /**
     * getLayoutId, layoutGravity, isCancelOnTouchOutSide and initDialogData all run inside this
     * constructor, before the subclass's own field initializers.
     */
    public BaseDialog(Context context,int theme) {
        super(context,theme);
        initView();
        initDialogData();
    }

    private void initView(){
        // A zero layout id or a zero gravity skips all setup and leaves no content view; the
        // default Gravity.CENTER is non-zero.
        if (getLayoutId() != 0 && layoutGravity() != 0){

            View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);

            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = layoutGravity();
            // Clearing the decor view padding lets the content reach the window edges.
            window.getDecorView().setPadding(0,0,0,0);
            window.setAttributes(params);
            this.onWindowAttributesChanged(params);
            this.setContentView(view);
            setCanceledOnTouchOutside(isCancelOnTouchOutSide());
        }
    }

    /**
     *获取layoutid
     * @return
     */
    public abstract @LayoutRes int getLayoutId();

    /**
     * 点击dialog外部是否可以取消
     * @return
     */
    protected boolean isCancelOnTouchOutSide(){
        return false;
    }

    /**
     * 位置
     * @return
     */
    protected int layoutGravity(){
        return Gravity.CENTER;
    }

    /**
     * 此方法处理dialog初始化数据的时候使用
     */
    protected abstract void initDialogData();

}
