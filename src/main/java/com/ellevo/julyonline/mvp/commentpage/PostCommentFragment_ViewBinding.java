/*
 * Connects the four view fields of PostCommentFragment to views found by id in a given root view,
 * and clears them again on unbind.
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

public class PostCommentFragment_ViewBinding implements Unbinder {
  private PostCommentFragment target;

  @UiThread
  public PostCommentFragment_ViewBinding(PostCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view is missing or of
    // another type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentFragment target = this.target;
    // Unbinding twice throws, since the target is dropped on the first call; nulling the fields
    // lets the views be collected while the fragment lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.listView = null;
    target.ll_empty = null;
    target.loadingLayout = null;
  }
}
