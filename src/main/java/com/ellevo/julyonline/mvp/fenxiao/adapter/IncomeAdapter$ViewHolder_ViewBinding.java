/*
 * Fills the three TextView fields of an IncomeAdapter.ViewHolder from its item view and nulls them
 * again on unbind. It sets no listeners. ButterKnife.bind in the holder's constructor creates it.
 */
package com.ellevo.julyonline.mvp.fenxiao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class IncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeAdapter.ViewHolder target;

  @UiThread
  public IncomeAdapter$ViewHolder_ViewBinding(IncomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view found is not a
    // TextView.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_time = null;
    target.type_name = null;
  }
}
