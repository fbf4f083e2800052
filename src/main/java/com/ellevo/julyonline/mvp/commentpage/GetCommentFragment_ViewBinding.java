/*
 * Binds GetCommentFragment's four view fields to views found by id in source, failing if any view
 * is missing or of the wrong type. unbind nulls the same fields and clears target, so a second
 * call to unbind throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.commentpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class GetCommentFragment_ViewBinding implements Unbinder {
  private GetCommentFragment target;

  @UiThread
  public GetCommentFragment_ViewBinding(GetCommentFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCommentFragment target = this.target;
    // The target field doubles as the bound flag, since it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.listView = null;
    target.ll_empty = null;
    target.loadingLayout = null;
  }
}
