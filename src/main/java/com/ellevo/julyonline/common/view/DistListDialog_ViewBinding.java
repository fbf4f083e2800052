/*
 * Binds a DistListDialog's list, price label and close button to views looked up by id, and sends
 * close-button clicks to the dialog's onViewClicked through a debouncing listener. The fields are
 * set in the constructor. unbind clears them and the click listener, and a second unbind throws.
 */
package com.ellevo.julyonline.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DistListDialog_ViewBinding implements Unbinder {
  private DistListDialog target;

  private View view7f090229;

  @UiThread
  public DistListDialog_ViewBinding(DistListDialog target) {
    // The window's decor view is the lookup root, so the dialog's content view must already be set
    // or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistListDialog_ViewBinding(final DistListDialog target, View source) {
    this.target = target;

    View view;
    target.rvDistList = Utils.findRequiredViewAsType(source, R.id.rv_dist_list, "field 'rvDistList'", RecyclerView.class);
    target.tvDistPrice = Utils.findRequiredViewAsType(source, R.id.tv_dist_price, "field 'tvDistPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    // The close button is kept here so unbind can detach the click listener from that same view.
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistListDialog target = this.target;
    // The target is nulled just below, so calling unbind again fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDistList = null;
    target.tvDistPrice = null;
    target.ibClose = null;

    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}
