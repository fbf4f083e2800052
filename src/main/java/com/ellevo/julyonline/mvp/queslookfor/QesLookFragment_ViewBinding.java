/*
 * Binds the fragment's scroll list view and loading layout from its inflated root view when
 * constructed, and clears both fields and its own target reference on unbind.
 */
package com.ellevo.julyonline.mvp.queslookfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class QesLookFragment_ViewBinding implements Unbinder {
  private QesLookFragment target;

  @UiThread
  public QesLookFragment_ViewBinding(QesLookFragment target, View source) {
    this.target = target;

    target.scrollListView = Utils.findRequiredViewAsType(source, R.id.scrollListView, "field 'scrollListView'", ScrollListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QesLookFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollListView = null;
    target.loadingLayout = null;
  }
}
