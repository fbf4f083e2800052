/*
 * Binds the coupon row holder's four text views from its row view and clears them on unbind. Each
 * lookup throws if an id is missing or is not a TextView, so the coupon layout must contain all
 * four ids.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class UserGiftAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private UserGiftAdapter.CouponViewHolder target;

  @UiThread
  public UserGiftAdapter$CouponViewHolder_ViewBinding(UserGiftAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so calling unbind twice throws above instead of repeating the
    // clearing.
    this.target = null;

    target.tv_money = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_flag = null;
  }
}
