/*
 * Looks up the live-course fragment's list and loading layout by id inside the given root view,
 * stores them in the fragment, and nulls them on unbind. A second unbind throws.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class LiveRVItemFragment_ViewBinding implements Unbinder {
  private LiveRVItemFragment target;

  @UiThread
  public LiveRVItemFragment_ViewBinding(LiveRVItemFragment target, View source) {
    this.target = target;

    // The layout id is recyclerview in lowercase and must be a BaseRecyclerView, or the required
    // lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", BaseRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRVItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the null check above catches a repeated call.
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
