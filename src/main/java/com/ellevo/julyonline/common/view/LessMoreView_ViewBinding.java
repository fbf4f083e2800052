/*
 * Binds a LessMoreView's RecyclerView and LinearLayout fields to child views found by id. unbind
 * nulls both fields, and a second unbind throws IllegalStateException.
 */
package com.ellevo.julyonline.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LessMoreView_ViewBinding implements Unbinder {
  private LessMoreView target;

  @UiThread
  public LessMoreView_ViewBinding(LessMoreView target) {
    // The view is both the target and the source, so the lookups search its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LessMoreView_ViewBinding(LessMoreView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llLessmore = Utils.findRequiredViewAsType(source, R.id.ll_lessmore, "field 'llLessmore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessMoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.llLessmore = null;
  }
}
