/*
 * Binds the fragment's RecyclerView and its two LinearLayout placeholders, one for an empty list
 * and one for a logged-out user, from the given root view. It nulls them again on unbind. The
 * constructor must run before the fragment touches these fields.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  @UiThread
  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'unlogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.empty = null;
    target.unlogin = null;
  }
}
