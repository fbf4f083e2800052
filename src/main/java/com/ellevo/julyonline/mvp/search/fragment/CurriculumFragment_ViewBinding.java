/*
 * Connects CurriculumFragment to its layout. The constructor looks up two RecyclerViews, the
 * no-course LinearLayout and the LoadingLayout by id in source and stores them in the fragment's
 * fields, and unbind sets them back to null.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  @UiThread
  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or names a view of another type, so these fields are
    // non-null once the constructor returns.
    target.rvCurriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rvCurriculum'", RecyclerView.class);
    target.llNoCourse = Utils.findRequiredViewAsType(source, R.id.ll_no_course, "field 'llNoCourse'", LinearLayout.class);
    target.searchGroomCourse = Utils.findRequiredViewAsType(source, R.id.search_groom_course, "field 'searchGroomCourse'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.course_loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCurriculum = null;
    target.llNoCourse = null;
    target.searchGroomCourse = null;
    target.loadingLayout = null;
  }
}
