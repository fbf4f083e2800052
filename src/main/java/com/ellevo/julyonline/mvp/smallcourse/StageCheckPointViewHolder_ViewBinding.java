/*
 * Binds a lesson row's four views to StageCheckPointViewHolder's fields when the holder is built,
 * and clears them in unbind. Each id must exist under the given source view or construction fails;
 * viewBottom needs no cast because its field is a plain View.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class StageCheckPointViewHolder_ViewBinding implements Unbinder {
  private StageCheckPointViewHolder target;

  @UiThread
  public StageCheckPointViewHolder_ViewBinding(StageCheckPointViewHolder target, View source) {
    this.target = target;

    target.shutName = Utils.findRequiredViewAsType(source, R.id.shut_name, "field 'shutName'", TextView.class);
    target.completeClearance = Utils.findRequiredViewAsType(source, R.id.complete_clearance, "field 'completeClearance'", TextView.class);
    target.rvCourseQuestion = Utils.findRequiredViewAsType(source, R.id.rv_course_question, "field 'rvCourseQuestion'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StageCheckPointViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shutName = null;
    target.completeClearance = null;
    target.rvCourseQuestion = null;
    target.viewBottom = null;
  }
}
