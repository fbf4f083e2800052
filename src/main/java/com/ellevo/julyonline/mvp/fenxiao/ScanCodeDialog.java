/*
 * Builder-style wrapper around a Dialog. build() must run first, because it creates the dialog
 * that setOutsideTouchEnabled and show use, and it also starts the QR request. The request sends
 * the logged-in user's uid. On success, Glide downloads the image as a Bitmap, shows it and keeps
 * it in resource, which the long-press handler passes to ImgUtils.saveImageToGallery. On failure
 * only a toast appears, and the image stays empty.
 */
package com.ellevo.julyonline.mvp.fenxiao;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ScanCodeBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;

/**
 * Shown before a first withdrawal when the account has no WeChat bound: the user's WeChat QR code
 * (GET /wx/user_temporary_qrcode/{uid}) to scan; a long press saves it to the album.
 */
public class ScanCodeDialog implements View.OnLongClickListener {
    private Activity context;
    private Dialog dialog;
    private ImageView ivCode;
    /**
     * This is null until Glide delivers the image, so a long press before then does nothing.
     */
    private Bitmap resource;

    public ScanCodeDialog(Activity context) {
        this.context = context;
    }

    public ScanCodeDialog build() {
        dialog = new Dialog(context, R.style.ScaleDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = View.inflate(context, R.layout.view_scancode, null);
        ivCode = (ImageView) view.findViewById(R.id.iv_code);
        view.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivCode.setOnLongClickListener(this);
        dialog.setContentView(view);
        // Runs on every build(), so building twice sends two requests and creates a second Dialog.
        // The logged-in user info and its data must be non-null to supply the uid.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getImage(MyTokenKeeper.getUserInfoBean().getData().getUid())
                .compose(RetrofitUtils.<ScanCodeBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<ScanCodeBean>(context) {
                    @Override
                    public void onSuccess(ScanCodeBean bean) {
                        // The image arrives asynchronously, possibly after the dialog is shown or
                        // even dismissed; the target only sets the view and keeps the bitmap.
                        Glide.with(context).asBitmap().load(bean.getUrl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                ivCode.setImageBitmap(bitmap);
                                // The bitmap is kept so that a save can write it directly, without
                                // reading it back from the ImageView.
                                resource = bitmap;
                            }
                        });
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        ToastUtils.showShort(e.getLocalizedMessage());
                    }
                });
        return this;
    }

    public ScanCodeDialog setOutsideTouchEnabled(boolean outsideTouchEnabled) {
        // Uses dialog, so build() must already have been called; otherwise dialog is null.
        dialog.setCanceledOnTouchOutside(outsideTouchEnabled);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public boolean onLongClick(View v) {
        // The dialog closes only when an image has arrived and writing it to the album succeeds.
        // If the save fails, the dialog stays open and no message is shown.
        if (resource != null && ImgUtils.saveImageToGallery(context, resource)) {
            ToastUtils.showShort("~二维码图片保存成功, 请到相册查看~");
            dialog.dismiss();
        }
        // Returning true consumes the long press, even when nothing was saved.
        return true;
    }
}
