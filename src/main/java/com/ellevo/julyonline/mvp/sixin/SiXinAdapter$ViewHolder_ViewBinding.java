/*
 * Fills the three view fields of a SiXinAdapter row holder from its item view, and unbind sets
 * them back to null. Each required lookup throws if the layout lacks the id or, for the two typed
 * fields, holds a view of another class. A second unbind throws because target is already cleared.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SiXinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiXinAdapter.ViewHolder target;

  @UiThread
  public SiXinAdapter$ViewHolder_ViewBinding(SiXinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.notifySiXinView = Utils.findRequiredViewAsType(source, R.id.notifySiXinView, "field 'notifySiXinView'", NotifySiXinView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.firstSpace = Utils.findRequiredView(source, R.id.firstSpace, "field 'firstSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SiXinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifySiXinView = null;
    target.tv_date = null;
    target.firstSpace = null;
  }
}
