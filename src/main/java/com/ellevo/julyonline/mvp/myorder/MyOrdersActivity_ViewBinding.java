/*
 * Butter Knife binding for MyOrdersActivity: it finds seven views by id, assigns them to the
 * activity's fields, and unbind sets each back to null. The one-argument constructor uses the
 * window's decor view as the root, so it needs the content view already set. Every lookup is
 * required: a layout missing one of these ids, or holding a view of another type, makes
 * construction throw. unbind works once, and a second call throws because the target is already
 * cleared.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

/**
 * Butter Knife binding that fills MyOrdersActivity's list, empty state, toolbar, recommendation
 * scroller, loading layout and refresh layout.
 */
public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // The decor view is the window's root, so every id in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    // Each string names the field in the error thrown if that lookup fails.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LoadMoreScrollView.class);
    target.scrollRecy = Utils.findRequiredViewAsType(source, R.id.scrollRecy, "field 'scrollRecy'", ScrollRecycleView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // The target field doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object lives on.
    target.recyclerview = null;
    target.ll_empty = null;
    target.toolbar = null;
    target.scrollView = null;
    target.scrollRecy = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
