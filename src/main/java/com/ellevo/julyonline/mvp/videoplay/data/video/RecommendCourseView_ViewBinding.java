/*
 * Stores the ScrollRecycleView with id recycleView, found in a source view, into the recycleView
 * field of a RecommendCourseView, and nulls that field again on unbind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.ScrollRecycleView;

public class RecommendCourseView_ViewBinding implements Unbinder {
  private RecommendCourseView target;

  @UiThread
  public RecommendCourseView_ViewBinding(RecommendCourseView target) {
    // With one argument the view is its own source, so the lookup searches its own children.
    this(target, target);
  }

  @UiThread
  public RecommendCourseView_ViewBinding(RecommendCourseView target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", ScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseView target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
