/*
 * Fills the three TextView fields of a CostAdapter.ViewHolder from its item view and nulls them
 * again on unbind. It has no click listeners. ButterKnife.bind in the holder's constructor creates
 * it.
 */
package com.ellevo.julyonline.mvp.fenxiao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CostAdapter.ViewHolder target;

  @UiThread
  public CostAdapter$ViewHolder_ViewBinding(CostAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view found is not a
    // TextView.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.cost_type_name = Utils.findRequiredViewAsType(source, R.id.cost_type_name, "field 'cost_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_money = null;
    target.cost_type_name = null;
  }
}
