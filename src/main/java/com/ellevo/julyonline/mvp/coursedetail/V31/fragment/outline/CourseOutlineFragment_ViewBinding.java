/*
 * Attaches the outline fragment's recycler view to its field when the layout is bound, and
 * detaches it on unbind; a second unbind finds the target already cleared and throws.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class CourseOutlineFragment_ViewBinding implements Unbinder {
  private CourseOutlineFragment target;

  @UiThread
  public CourseOutlineFragment_ViewBinding(CourseOutlineFragment target, View source) {
    this.target = target;

    // The lookup requires the view to exist and to be a BaseRecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOutlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
