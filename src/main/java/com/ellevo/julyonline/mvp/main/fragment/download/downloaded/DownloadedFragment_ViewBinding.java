/*
 * Wires the four layout views, found by ID, into the fragment's bound fields and clears them again
 * on unbind. Each lookup is required, so a layout missing one of these IDs or holding the wrong
 * view type fails at bind time, with the field name in the message.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloaded;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  @UiThread
  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.container_unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'container_unlogin'", LinearLayout.class);
    target.container_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'container_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second call fails instead of silently succeeding, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which its null checks on refreshLayout rely
    // on.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.container_unlogin = null;
    target.container_empty = null;
  }
}
