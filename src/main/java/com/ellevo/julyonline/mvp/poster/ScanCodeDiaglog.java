/*
 * Shows a centered dialog with a QR code image for one course and the current user, loaded by
 * Glide, and a long press saves that image to the gallery. build creates the dialog and binds the
 * views. It must run before show, dismiss, close or setOutsideTouchEnabled, which all use the
 * dialog field.
 */
package com.ellevo.julyonline.mvp.poster;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.fenxiao.ImgUtils;

public class ScanCodeDiaglog implements View.OnLongClickListener {
    private Activity context;
    private Dialog dialog;
    private Window window;

    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.ib_close)
    ImageView ib_close;

    int courseId;

    public ScanCodeDiaglog(Activity context) {
        this.context = context;
    }

    public ScanCodeDiaglog build(int courseID){
        this.courseId=courseID;
        dialog = new Dialog(context, R.style.ScaleDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.onWindowAttributesChanged(params);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        View inflate = View.inflate(context, R.layout.view_scancode, null);
        // Binding has to come before iv_code is used below, because ButterKnife fills that field
        // here.
        ButterKnife.bind(this,inflate);
        // The URL ends with the course id and then the user id, so course 12 and user 34 give a
        // path ending in 12/34.
        String codeUrL = RetrofitUtils.server("https://api.learning-app.example/dist/get_distcode_pic/")+this.courseId+"/"+ MyTokenKeeper.getUserInfoBean().getData().getUid();
        // Loading is asynchronous: the bitmap is shown and kept in resource only when it arrives,
        // which may be after the dialog is already visible.
        Glide.with(context).asBitmap().load(codeUrL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv_code.setImageBitmap(resource);
                ScanCodeDiaglog.this.resource = resource;
            }
        });
        iv_code.setOnLongClickListener(this);
        dialog.setContentView(inflate);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ScanCodeDiaglog setOutsideTouchEnabled(boolean outsideTouchEnabled) {
        dialog.setCanceledOnTouchOutside(outsideTouchEnabled);
        return this;
    }

    public void show(){
        dialog.show();
    }

    @OnClick(R.id.ib_close)
    public void close(){
        dialog.dismiss();
    }

    @Override
    public boolean onLongClick(View v) {
        handleSave();
        // Returning true marks the long press as handled.
        return true;
    }

    /**
     * Stays null until Glide delivers the image, so a long press before then does nothing.
     */
    Bitmap resource;
    private void handleSave() {
        if (resource == null) {
           return;
        }
        // If saving fails, the dialog stays open and no message is shown; only a successful save
        // shows the toast and closes it.
        boolean success = ImgUtils.saveImageToGallery(context, resource);
        if (!success) {
            return;
        }
        ToastUtils.showShort("~二维码图片保存成功, 请到相册查看~");
        dialog.dismiss();
    }

}
