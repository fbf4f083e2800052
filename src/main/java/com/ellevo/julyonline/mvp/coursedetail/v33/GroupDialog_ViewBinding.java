/*
 * Connects GroupDialog's ib_close and listView fields to views in the inflated layout when
 * ButterKnife.bind runs in GroupDialog.build. unbind nulls both fields, and calling it a second
 * time throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class GroupDialog_ViewBinding implements Unbinder {
  private GroupDialog target;

  @UiThread
  public GroupDialog_ViewBinding(GroupDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than on first use.
    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LinearListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_close = null;
    target.listView = null;
  }
}
