/*
 * Shows one reusable, centered dialog whose title, message, two buttons, poster image and close
 * icon are switched on and off by a type code passed to showDialog. showDialog records the type,
 * resets every view to a common starting state, fills in the text for the chosen type and then
 * shows the dialog. Later, onViewClicked reads the stored type to decide whether the sure button
 * just closes, saves the poster bitmap, or closes and notifies the DialogClickCallback. For the
 * poster type, a Glide load fills both the image view and the resource field that the save button
 * reads.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.fenxiao.ImgUtils;

public class NormalDialog extends Dialog {
    @BindView(R.id.dialog_normal_title)
    TextView dialogNormalTitle;
    @BindView(R.id.dialog_normal_content)
    TextView dialogNormalContent;
    @BindView(R.id.dialog_normal_cancel)
    TextView dialogNormalCancel;
    @BindView(R.id.dialog_normal_sure)
    TextView dialogNormalSure;
    /**
     * The type last passed to showDialog. onViewClicked reads it when the sure button is tapped.
     */
    private int dialogType;
    private DialogClickCallback dialogClickCallback;
    @BindView(R.id.poster_code)
    ImageView posterCode;
    @BindView(R.id.ib_close)
    ImageView ibClose;
    /**
     * Path segment for the poster image URL. Set it with setCourseId before calling
     * showDialog(39); otherwise it is 0.
     */
    private int courseId;

    public void setDialogClickCallback(DialogClickCallback dialogClickCallback) {
        this.dialogClickCallback = dialogClickCallback;
    }

    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Views are looked up and wired here, so every bound field can be used as soon as the
        // constructor returns.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_normal, null);
        // Binds against the freshly inflated view rather than the window, so the lookups work
        // before setContentView has run.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
        setContentView(view);
        // Taps outside the dialog no longer close it. The back key still does, and that path calls
        // no callback.
        setCanceledOnTouchOutside(false);
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void showDialog(int dialogType) {
        this.dialogType = dialogType;
        // The same instance is reused for different types, so these lines undo whatever a previous
        // type hid or showed. Each case then hides only what it does not need. For example,
        // showDialog(37) leaves the title, cancel and sure views visible and hides just the
        // content text.
        dialogNormalTitle.setVisibility(View.VISIBLE);
        dialogNormalContent.setVisibility(View.VISIBLE);
        dialogNormalCancel.setVisibility(View.VISIBLE);
        posterCode.setVisibility(View.GONE);
        ibClose.setVisibility(View.GONE);
        dialogNormalSure.setTypeface(Typeface.DEFAULT_BOLD);
        dialogNormalCancel.setTypeface(Typeface.DEFAULT_BOLD);
        // An unlisted type falls through to default and shows the dialog with whatever text the
        // views held before.
        switch (dialogType) {
            case 35:
                dialogNormalCancel.setVisibility(View.GONE);
                dialogNormalTitle.setText(getContext().getString(R.string.title_dialog_warning));
                dialogNormalContent.setText(getContext().getString(R.string.deduction_hint));
                dialogNormalSure.setText(getContext().getString(R.string.dialog_ok));
                break;
            case 36:
                dialogNormalTitle.setText(getContext().getString(R.string.order_sure_cancel_title));
                dialogNormalContent.setText(getContext().getString(R.string.order_sure_cancel_hint));
                dialogNormalSure.setText(getContext().getString(R.string.action_dialog_ok));
                break;
            case 37:
                dialogNormalContent.setVisibility(View.GONE);
                dialogNormalTitle.setText(getContext().getString(R.string.order_sure_cancel_title));
                dialogNormalSure.setText(getContext().getString(R.string.action_dialog_ok));
                break;
            case 38:
                dialogNormalTitle.setText(getContext().getString(R.string.dialog_small_practise_title));
                dialogNormalContent.setText(getContext().getString(R.string.dialog_small_practise_content));
                dialogNormalSure.setText(getContext().getString(R.string.dialog_practise_sure));
                break;
            case 39:
                dialogNormalTitle.setVisibility(View.GONE);
                dialogNormalContent.setVisibility(View.GONE);
                dialogNormalCancel.setVisibility(View.GONE);
                posterCode.setVisibility(View.VISIBLE);
                ibClose.setVisibility(View.VISIBLE);
                dialogNormalSure.setText(getContext().getString(R.string.dialog_poster_save));
                // The old image and bitmap are cleared first. A tap on save before the new load
                // finishes then does nothing, instead of saving an earlier poster.
                posterCode.setImageBitmap(null);
                resource = null;
                // The URL joins the server address, courseId and the logged-in user's uid,
                // separated by slashes.
                String imgUrl = RetrofitUtils.server("https://api.service.example/dist/get_distcode_pic/") + courseId + "/" + MyTokenKeeper.getUserInfoBean().getData().getUid();
                Glide.with(getContext())
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resources, @Nullable Transition<? super Bitmap> transition) {
                                posterCode.setImageBitmap(resources);
                                resource = resources;
                            }
                        });
                break;
            default:
                break;
        }
        show();
    }

    /**
     * The latest poster bitmap. The Glide callback writes it and the save branch reads it; it is
     * null while a load is pending.
     */
    Bitmap resource;

    @OnClick({R.id.ib_close, R.id.dialog_normal_cancel, R.id.dialog_normal_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.dialog_normal_cancel:
                dismiss();
                break;
            case R.id.dialog_normal_sure:
                // Type 35 only closes, with no callback. Type 39 keeps the dialog open and saves
                // the poster, showing a toast only on success. Every other type closes first and
                // then calls onNormalSure if a callback is set.
                if (dialogType == 35) {
                    dismiss();
                } else if (dialogType == 39) {
                    if (resource != null && ImgUtils.saveImageToGallery(getContext(), resource)) {
                        ToastUtils.showShort("~二维码图片保存成功, 请到相册查看~");
                    }
                } else {
                    dismiss();
                    if (dialogClickCallback != null) {
                        dialogClickCallback.onNormalSure();
                    }
                }
                break;
        }
    }

    /**
     * 点击弹框确定后的回调
     */
    public interface DialogClickCallback {
        void onNormalSure();
    }

}
