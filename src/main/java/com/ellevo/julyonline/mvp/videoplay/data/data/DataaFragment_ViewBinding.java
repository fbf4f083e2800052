/*
 * Finds DataaFragment's ExpandableListView and empty-state layout by id in the inflated view and
 * stores them in its fields. unbind clears both and throws IllegalStateException on a second call.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DataaFragment_ViewBinding implements Unbinder {
  private DataaFragment target;

  @UiThread
  public DataaFragment_ViewBinding(DataaFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id fails the constructor with a message naming the field.
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'expandView'", ExpandableListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes every later unbind hit the check above.
    this.target = null;

    target.expandView = null;
    target.ll_empty = null;
  }
}
