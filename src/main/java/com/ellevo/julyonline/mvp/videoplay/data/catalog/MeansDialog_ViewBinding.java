/*
 * Connects MeansDialog's three view fields to its layout and routes taps on the cancel view to
 * onViewClicked. The one-argument constructor uses the dialog window's decor view as the root, so
 * the dialog's content must already be set when it runs. unbind clears the fields and the click
 * listener, and can succeed only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class MeansDialog_ViewBinding implements Unbinder {
  private MeansDialog target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvCancelView;

  @UiThread
  public MeansDialog_ViewBinding(MeansDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeansDialog_ViewBinding(final MeansDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one burst of taps does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerMeans = Utils.findRequiredViewAsType(source, R.id.recycler_means, "field 'recyclerMeans'", RecyclerView.class);
    target.clMeans = Utils.findRequiredViewAsType(source, R.id.cl_means, "field 'clMeans'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeansDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.recyclerMeans = null;
    target.clMeans = null;

    // Removing the listener stops the view from calling back into a dialog whose bindings are
    // gone.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
