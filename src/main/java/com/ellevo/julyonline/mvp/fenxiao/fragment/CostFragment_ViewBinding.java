/*
 * Binds CostFragment's list, scroll container and empty-state text to views found by id in the
 * given root, and clears them again on unbind.
 */
package com.ellevo.julyonline.mvp.fenxiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class CostFragment_ViewBinding implements Unbinder {
  private CostFragment target;

  @UiThread
  public CostFragment_ViewBinding(CostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is of another type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LoadMoreScrollView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.scrollView = null;
    target.tv_empty = null;
  }
}
