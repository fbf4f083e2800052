/*
 * Links a QesExecFragment's scroll list and loading layout fields to views found by id in a given
 * root, and unbind sets them back to null. findRequiredViewAsType checks both that the view exists
 * and that it has the expected type.
 */
package com.ellevo.julyonline.mvp.quesexec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.queslookfor.ScrollListView;

public class QesExecFragment_ViewBinding implements Unbinder {
  private QesExecFragment target;

  @UiThread
  public QesExecFragment_ViewBinding(QesExecFragment target, View source) {
    this.target = target;

    target.scrollListView = Utils.findRequiredViewAsType(source, R.id.scrollListView, "field 'scrollListView'", ScrollListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QesExecFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollListView = null;
    target.loadingLayout = null;
  }
}
