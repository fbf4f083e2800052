/*
 * ButterKnife binding for CourseStageViewHolder. The constructor assigns the stage title, status
 * icon, header layout and lesson list from the row view to the holder's fields, and unbind sets
 * them back to null so the row views are released. A binding can be cleared only once.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CourseStageViewHolder_ViewBinding implements Unbinder {
  private CourseStageViewHolder target;

  @UiThread
  public CourseStageViewHolder_ViewBinding(CourseStageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. A row layout missing
    // any of these ids therefore fails as soon as the holder is built.
    target.stageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'stageName'", TextView.class);
    target.stageStatus = Utils.findRequiredViewAsType(source, R.id.stage_status, "field 'stageStatus'", ImageView.class);
    target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
    target.checkPointList = Utils.findRequiredViewAsType(source, R.id.check_point_list, "field 'checkPointList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStageViewHolder target = this.target;
    // Unbinding twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stageName = null;
    target.stageStatus = null;
    target.llStage = null;
    target.checkPointList = null;
  }
}
