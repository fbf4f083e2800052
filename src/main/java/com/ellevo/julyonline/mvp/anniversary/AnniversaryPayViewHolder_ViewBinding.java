/*
 * Finds each view that AnniversaryPayViewHolder declares with @BindView under the given row root
 * and assigns it to the holder's field, then clears those fields again in unbind. Utils throws if
 * an id is missing or the view has the wrong type, so the item layout must contain all thirteen
 * ids. No click listeners are attached here, since the adapter sets them on every bind. unbind may
 * be called only once, after which the holder's fields are null.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AnniversaryPayViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private AnniversaryPayViewHolder target;

  @UiThread
  public AnniversaryPayViewHolder_ViewBinding(AnniversaryPayViewHolder target, View source) {
    this.target = target;

    target.ivSelectPay = Utils.findRequiredViewAsType(source, R.id.iv_select_pay, "field 'ivSelectPay'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.depositCourseTitle = Utils.findRequiredViewAsType(source, R.id.deposit_course_title, "field 'depositCourseTitle'", TextView.class);
    target.depositDeductionPrice = Utils.findRequiredViewAsType(source, R.id.deposit_deduction_price, "field 'depositDeductionPrice'", TextView.class);
    target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
    target.normalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'normalPrice'", TextView.class);
    target.finalOrderCoupon = Utils.findRequiredViewAsType(source, R.id.final_order_coupon, "field 'finalOrderCoupon'", TextView.class);
    target.llSelectCoupon = Utils.findRequiredViewAsType(source, R.id.ll_select_coupon, "field 'llSelectCoupon'", LinearLayout.class);
    target.llDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'llDeduction'", LinearLayout.class);
    // Bound as a plain View with no type check, like viewMargain below.
    target.viewCoupon = Utils.findRequiredView(source, R.id.view_coupon, "field 'viewCoupon'");
    target.rlFinalTitle = Utils.findRequiredViewAsType(source, R.id.rl_final_title, "field 'rlFinalTitle'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The activity binding also uses this id, but here the search is limited to one row's root, so
    // each row gets its own view.
    target.viewMargain = Utils.findRequiredView(source, R.id.view_deduction_margin, "field 'viewMargain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnniversaryPayViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to its row views.
    target.ivSelectPay = null;
    target.ivCover = null;
    target.depositCourseTitle = null;
    target.depositDeductionPrice = null;
    target.depositPrice = null;
    target.normalPrice = null;
    target.finalOrderCoupon = null;
    target.llSelectCoupon = null;
    target.llDeduction = null;
    target.viewCoupon = null;
    target.rlFinalTitle = null;
    target.ivArrow = null;
    target.viewMargain = null;
  }
}
