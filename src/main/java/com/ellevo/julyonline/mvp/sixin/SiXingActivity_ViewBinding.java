/*
 * Binds SiXingActivity's annotated view fields to views found by id in a source view and wires the
 * back button to goToBack; unbind reverses both. The one-argument constructor uses the activity
 * window's decor view as the source. Every lookup is required, so a layout missing any of these
 * ids fails at bind time, not later.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SiXingActivity_ViewBinding implements Unbinder {
  private SiXingActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131296807;

  @UiThread
  public SiXingActivity_ViewBinding(SiXingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiXingActivity_ViewBinding(final SiXingActivity target, View source) {
    this.target = target;

    View view;
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'goToBack'");
    view2131296807 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call goToBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiXingActivity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.recyclerview = null;
    target.refresh = null;
    target.loadingLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the back
    // button no longer holds it.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
