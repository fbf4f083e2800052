/*
 * Connects LearningFragment's recycler view, empty-state layout and add-learning text to the views
 * with ids recyclerview, ll_empty and tv_add_learning in the given root view, and sets those
 * fields back to null on unbind.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class LearningFragment_ViewBinding implements Unbinder {
  private LearningFragment target;

  @UiThread
  public LearningFragment_ViewBinding(LearningFragment target, View source) {
    this.target = target;

    // Each lookup throws when the root lacks the id or the view has another type, so the
    // fragment's layout must hold all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvAddLearning = Utils.findRequiredViewAsType(source, R.id.tv_add_learning, "field 'tvAddLearning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.tvAddLearning = null;
  }
}
