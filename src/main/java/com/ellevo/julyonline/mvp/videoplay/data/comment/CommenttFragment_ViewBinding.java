/*
 * Looks up the list under the fragment's root view, checks that it is a BaseRecyclerView and
 * stores it in recyclerView; unbind nulls it again.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

/**
 * Binds CommenttFragment's comment list, in the form of the other _ViewBinding classes.
 */
public class CommenttFragment_ViewBinding implements Unbinder {
  private CommenttFragment target;

  /**
   * Takes the root explicitly, since a fragment has no window to search; pass the view it
   * inflated.
   */
  @UiThread
  public CommenttFragment_ViewBinding(CommenttFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommenttFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
