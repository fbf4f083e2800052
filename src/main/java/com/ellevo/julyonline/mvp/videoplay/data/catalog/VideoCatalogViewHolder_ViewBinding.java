/*
 * Fills the holder's four annotated view fields from the inflated row view and clears them again
 * on unbind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class VideoCatalogViewHolder_ViewBinding implements Unbinder {
  private VideoCatalogViewHolder target;

  @UiThread
  public VideoCatalogViewHolder_ViewBinding(VideoCatalogViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.stageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'stageName'", TextView.class);
    target.stageStatus = Utils.findRequiredViewAsType(source, R.id.stage_status, "field 'stageStatus'", ImageView.class);
    target.recyclerPeriod = Utils.findRequiredViewAsType(source, R.id.recycler_period, "field 'recyclerPeriod'", RecyclerView.class);
    target.clStage = Utils.findRequiredViewAsType(source, R.id.cl_stage, "field 'clStage'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCatalogViewHolder target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binder stops holding the holder even though
    // the fields are cleared afterwards.
    this.target = null;

    target.stageName = null;
    target.stageStatus = null;
    target.recyclerPeriod = null;
    target.clStage = null;
  }
}
