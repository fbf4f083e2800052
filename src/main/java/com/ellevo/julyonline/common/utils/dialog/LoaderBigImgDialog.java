/*
 * Full-screen dialog for previewing a single image. It uses a PhotoView for network images loaded
 * with Glide, a subsampling view for tall images downloaded to a file, and a plain ImageView for a
 * local file. The constructor makes the window full-screen, inflates dialog_big_img, binds its
 * views with ButterKnife and sizes the root to the screen. showLongImg() and showLocal() switch
 * which view is visible, while showImage() only loads into the PhotoView. A tap on the shown image
 * or on the root layout dismisses the dialog.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.view.ZoomImageView;

import java.io.File;

public class LoaderBigImgDialog extends Dialog implements ZoomImageView.ClickDimissImage {
    @BindView(R.id.iv_big)
    PhotoView ivBig;//大图预览
    @BindView(R.id.ll_big_img)
    LinearLayout ll_big_img;//根布局
    @BindView(R.id.sub_scale_img)
    SubsamplingScaleImageView sub_scale_img;
    @BindView(R.id.local_img_preview)
    ImageView localImgPreview;

    private Context activity;

    /**
     * hideTitle() runs before initView(), so the window flags are set before the content view is
     * attached. Because the constructor finishes initView(), the show methods can use the bound
     * fields right away.
     */
    public LoaderBigImgDialog(@NonNull Context activity, int themeResId) {
        super(activity, themeResId);
        hideTitle();
        this.activity = activity;
        initView();
    }

    //全屏显示
    private void hideTitle() {
        // Below API 19 the window keeps its default, non-fullscreen flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 19表示4.4,根据情况进行判断
            return;
        }
        Window window = getWindow();
        //设置当前窗体为全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//1024
    }

    /**
     * Inflates the layout with no parent and binds the fields from it. Binding must come before
     * ll_big_img and ivBig are touched. It then forces the root's size to the screen width and
     * height reported by MobileInfo.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_big_img, null);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(MobileInfo.getScreenWidth(), MobileInfo.getScreenHeight());
        ll_big_img.setLayoutParams(lp);
        ivBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The check is case-sensitive and covers only ".gif" and ".GIF": "a.gif" goes through asGif(),
     * but "a.Gif" loads as a still image. Both paths use loading_img as the placeholder and error
     * image. bigUrl must be non-null because contains() is called on it.
     */
    public void showImage(String bigUrl) {
        if (!bigUrl.contains(".gif") && !bigUrl.contains(".GIF")) {
            Glide.with(getContext()).load(bigUrl).placeholder(R.mipmap.loading_img).error(R.mipmap.loading_img).into(ivBig);
        } else {
            Glide.with(getContext()).asGif().load(bigUrl).placeholder(R.mipmap.loading_img).error(R.mipmap.loading_img).into(ivBig);
        }
    }

    /**
     * Downloads the image to a file with Glide's downloadOnly(), showing loading_img while the
     * load starts. It then gives the file's URI to the subsampling view, which decodes regions on
     * demand rather than one full bitmap.
     */
    private void showLongImg(String bigUrl) {
        ivBig.setVisibility(View.GONE);
        sub_scale_img.setVisibility(View.VISIBLE);

        Glide.with(getContext()).load(bigUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                sub_scale_img.setImage(ImageSource.resource(R.mipmap.loading_img));
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                sub_scale_img.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });

        sub_scale_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Decodes the whole file at full size with BitmapFactory. decodeFile() returns null for a path
     * it cannot read, and setting a null bitmap leaves the preview empty.
     */
    public void showLocal(String path) {
        localImgPreview.setVisibility(View.VISIBLE);
        ivBig.setVisibility(View.GONE);
        sub_scale_img.setVisibility(View.GONE);

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        localImgPreview.setImageBitmap(bitmap);
        localImgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Linked to the root layout by the binding class through a debouncing click listener.
     */
    @OnClick(R.id.ll_big_img)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Callback from ZoomImageView; it closes the dialog like any other tap.
     */
    @Override
    public void dismissImg() {
        dismiss();
    }
}
