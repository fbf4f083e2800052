/*
 * Fills a cart row holder with its checkbox, delete icon, cover, title and two price views, found
 * by id inside the row view, and clears them again on unbind. Each id must exist in the row layout
 * with the stated type, or the lookup throws.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class MyCartViewHolder_ViewBinding implements Unbinder {
  private MyCartViewHolder target;

  @UiThread
  public MyCartViewHolder_ViewBinding(MyCartViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price0 = Utils.findRequiredViewAsType(source, R.id.price0, "field 'price0'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields on a holder that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.delete = null;
    target.cover = null;
    target.title = null;
    target.price0 = null;
    target.price1 = null;
  }
}
