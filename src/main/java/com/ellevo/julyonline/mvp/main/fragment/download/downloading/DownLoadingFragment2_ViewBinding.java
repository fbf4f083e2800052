/*
 * Fills the fragment's list, empty-state and not-logged-in views by id from a given root view, and
 * nulls all three on unbind so the fragment holds no views afterwards. Unbind throws if the
 * binding was already cleared.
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

public class DownLoadingFragment2_ViewBinding implements Unbinder {
  private DownLoadingFragment2 target;

  @UiThread
  public DownLoadingFragment2_ViewBinding(DownLoadingFragment2 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'unlogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadingFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.empty = null;
    target.unlogin = null;
  }
}
