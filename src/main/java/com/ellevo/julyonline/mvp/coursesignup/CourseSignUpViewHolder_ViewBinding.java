/*
 * Binds a course sign-up list row. Its views are found by id in the row's root view and assigned
 * to the holder's fields, and unbind() nulls them again so the holder stops referencing the row's
 * views.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CourseSignUpViewHolder_ViewBinding implements Unbinder {
  private CourseSignUpViewHolder target;

  @UiThread
  public CourseSignUpViewHolder_ViewBinding(CourseSignUpViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has a different view type, so a layout that does
    // not match the holder fails at bind time.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    // The field name differs from its layout id (box_coupon); the adapter attaches the coupon
    // click handler to this view.
    target.couponBox = Utils.findRequiredViewAsType(source, R.id.box_coupon, "field 'couponBox'", LinearLayout.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.couponArrow = Utils.findRequiredViewAsType(source, R.id.coupon_arrow, "field 'couponArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSignUpViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.price0 = null;
    target.price1 = null;
    target.couponBox = null;
    target.couponPrice = null;
    target.couponArrow = null;
  }
}
