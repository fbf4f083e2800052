/*
 * Fills the five bound view fields of SmallErrorActivity from its view tree and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, so the content view
 * must be set before binding. The two-argument form takes any root view. Each lookup throws if the
 * id is missing or the view has another type, and the exception message names the field.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SmallErrorActivity_ViewBinding implements Unbinder {
  private SmallErrorActivity target;

  @UiThread
  public SmallErrorActivity_ViewBinding(SmallErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallErrorActivity_ViewBinding(SmallErrorActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallErrorActivity target = this.target;
    // Binding can be undone only once: target is cleared before the fields, so a second call
    // throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.ib_back = null;
    target.loadingLayout = null;
    target.ll_empty = null;
  }
}
