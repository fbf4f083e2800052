/*
 * Attaches the two views of the submit page to PagerCommitFragment's fields and detaches them
 * again on unbind.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PagerCommitFragment_ViewBinding implements Unbinder {
  private PagerCommitFragment target;

  @UiThread
  public PagerCommitFragment_ViewBinding(PagerCommitFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain R.id.gv as a GridView and
    // R.id.btn_commit as a TextView, or binding fails.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerCommitFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.btn_commit = null;
  }
}
