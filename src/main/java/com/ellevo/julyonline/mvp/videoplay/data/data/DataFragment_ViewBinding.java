/*
 * Looks up DataFragment's teacher RecyclerView and video description TextView by id in the
 * inflated view and assigns them to its fields. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without that id makes construction fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.video_desc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'video_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.video_desc = null;
  }
}
