/*
 * Looks up three required views in the given layout and assigns them to InterviewFragment's
 * fields, and unbind sets them back to null. Each lookup throws if its id is missing or the view
 * has another type, so a layout mismatch fails at bind time.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.view.LoadingLayout;

/**
 * Fills InterviewFragment's view fields from its layout, and clears them on unbind.
 */
public class InterviewFragment_ViewBinding implements Unbinder {
  private InterviewFragment target;

  @UiThread
  public InterviewFragment_ViewBinding(InterviewFragment target, View source) {
    this.target = target;

    target.searchInterview = Utils.findRequiredViewAsType(source, R.id.search_interview, "field 'searchInterview'", BaseRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.interview_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail before it touches the fields.
    this.target = null;

    target.searchInterview = null;
    target.loadingLayout = null;
    target.llNoData = null;
  }
}
