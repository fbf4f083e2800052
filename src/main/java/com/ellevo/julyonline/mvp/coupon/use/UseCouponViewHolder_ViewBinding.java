/*
 * Connects UseCouponViewHolder's annotated fields to views in an item layout and later releases
 * them. The constructor looks up each id in source, checks its class and writes it into the
 * holder's field; Utils.findRequiredViewAsType throws if a view is missing or of another class,
 * naming the field in the message. unbind clears the same fields and can succeed only once.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class UseCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UseCouponViewHolder target;

  @UiThread
  public UseCouponViewHolder_ViewBinding(UseCouponViewHolder target, View source) {
    this.target = target;

    target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ArcWaveView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.boxBottom = Utils.findRequiredViewAsType(source, R.id.box_bottom, "field 'boxBottom'", LinearLayout.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.expandStartAmount = Utils.findRequiredViewAsType(source, R.id.expand_start_amount, "field 'expandStartAmount'", TextView.class);
    target.expandLimitAmount = Utils.findRequiredViewAsType(source, R.id.expand_limit_amount, "field 'expandLimitAmount'", TextView.class);
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    target.expandPrice = Utils.findRequiredViewAsType(source, R.id.expand_price, "field 'expandPrice'", TextView.class);
    target.expandProgress = Utils.findRequiredViewAsType(source, R.id.expand_progress, "field 'expandProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before nulling the views means a repeated call
    // finds null and throws instead of running twice.
    UseCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the holder is null, so setData on it would fail until a new
    // binding is made.
    target.couponType = null;
    target.expireTime = null;
    target.amount = null;
    target.check = null;
    target.wave = null;
    target.description = null;
    target.status = null;
    target.boxBottom = null;
    target.box = null;
    target.llCoupon = null;
    target.expandStartAmount = null;
    target.expandLimitAmount = null;
    target.llExpand = null;
    target.expandPrice = null;
    target.expandProgress = null;
  }
}
