/*
 * Butter Knife binding for FreeCourseFragment. The constructor finds the list view by id under the
 * given root and stores it in the fragment. unbind drops that field and its own target, so it can
 * run only once.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

/**
 * Fills FreeCourseFragment's list field from its layout, and clears it on unbind.
 */
public class FreeCourseFragment_ViewBinding implements Unbinder {
  private FreeCourseFragment target;

  @UiThread
  public FreeCourseFragment_ViewBinding(FreeCourseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a BaseRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCourseFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
