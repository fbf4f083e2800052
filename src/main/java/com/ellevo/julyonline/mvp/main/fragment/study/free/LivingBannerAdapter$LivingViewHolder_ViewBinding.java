/*
 * Wires each view field of a live-session card holder to the view with the matching id under the
 * given root, and clears those fields again on unbind. The constructor looks up all eight ids with
 * findRequiredViewAsType, which fails at bind time if a view is missing or has the wrong type.
 * unbind nulls the same eight fields and may succeed only once per binding.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LivingBannerAdapter$LivingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind to mark the binding as cleared.
   */
  private LivingBannerAdapter.LivingViewHolder target;

  @UiThread
  public LivingBannerAdapter$LivingViewHolder_ViewBinding(
      LivingBannerAdapter.LivingViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used to name the field in the error raised when the lookup fails.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.teachName = Utils.findRequiredViewAsType(source, R.id.teach_name, "field 'teachName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingBannerAdapter.LivingViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even though the
    // holder is reached through the local copy.
    this.target = null;

    target.cover = null;
    target.ivFlag = null;
    target.tvTitle = null;
    target.teachName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.btnStatus = null;
    target.llBanner = null;
  }
}
