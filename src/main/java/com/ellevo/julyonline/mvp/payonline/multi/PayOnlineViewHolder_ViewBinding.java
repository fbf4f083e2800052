/*
 * Binds the title, cover and two price views of a course row to the holder's fields by id, and
 * unbind sets them back to null. Each lookup throws if its view is missing or has the wrong type,
 * and a second unbind throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PayOnlineViewHolder_ViewBinding implements Unbinder {
  private PayOnlineViewHolder target;

  @UiThread
  public PayOnlineViewHolder_ViewBinding(PayOnlineViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOnlineViewHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cover = null;
    target.price0 = null;
    target.price1 = null;
  }
}
