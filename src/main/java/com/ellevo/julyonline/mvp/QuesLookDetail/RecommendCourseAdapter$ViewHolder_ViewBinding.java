/*
 * Binds the recommend cell's cover image to its ViewHolder field and clears it on unbind.
 * ButterKnife.bind in the holder constructor runs this binding against the inflated item view. A
 * second unbind throws.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class RecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendCourseAdapter.ViewHolder target;

  @UiThread
  public RecommendCourseAdapter$ViewHolder_ViewBinding(RecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the cell layout lacks iv_cover or if that view is not an ImageView.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
  }
}
