/*
 * ButterKnife binding that fills the toolbar, title and divider fields of a BaseToolBar from its
 * view tree, and clears them again on unbind.
 */
package com.ellevo.julyonline.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class BaseToolBar_ViewBinding implements Unbinder {
  private BaseToolBar target;

  @UiThread
  public BaseToolBar_ViewBinding(BaseToolBar target) {
    this(target, target);
  }

  @UiThread
  public BaseToolBar_ViewBinding(BaseToolBar target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.bar_bstlb, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bstlb, "field 'tvTitle'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider_bstlb, "field 'divider'", BaseDivider.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBar target = this.target;
    // A second unbind fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.divider = null;
  }
}
