/*
 * Assigns LoaderBigImgDialog's four view fields by id from a source view and routes root-layout
 * clicks to onViewClicked() through a debouncing listener. unbind() nulls them again. Every lookup
 * is required, so a layout missing any of these ids fails during binding with the field name in
 * the message.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ellevo.julyonline.R;

public class LoaderBigImgDialog_ViewBinding implements Unbinder {
  private LoaderBigImgDialog target;

  private View llBigImgView;

  @UiThread
  public LoaderBigImgDialog_ViewBinding(LoaderBigImgDialog target) {
    // Uses the window's decor view as the source, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoaderBigImgDialog_ViewBinding(final LoaderBigImgDialog target, View source) {
    this.target = target;

    View view;
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.ll_big_img, "field 'll_big_img' and method 'onViewClicked'");
    target.ll_big_img = Utils.castView(view, R.id.ll_big_img, "field 'll_big_img'", LinearLayout.class);
    // Kept so unbind() can remove the click listener it set.
    llBigImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sub_scale_img = Utils.findRequiredViewAsType(source, R.id.sub_scale_img, "field 'sub_scale_img'", SubsamplingScaleImageView.class);
    target.localImgPreview = Utils.findRequiredViewAsType(source, R.id.local_img_preview, "field 'localImgPreview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoaderBigImgDialog target = this.target;
    // A second unbind() throws. target is cleared first, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.ll_big_img = null;
    target.sub_scale_img = null;
    target.localImgPreview = null;

    llBigImgView.setOnClickListener(null);
    llBigImgView = null;
  }
}
