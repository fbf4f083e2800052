/*
 * Looks up the group-fill screen's views by id inside a root view, stores them in the activity's
 * fields, and later clears those fields. The one-argument constructor uses the window's decor view
 * as that root and hands off to the two-argument constructor, which does every lookup. unbind
 * nulls each field, and it works only once.
 */
package com.ellevo.julyonline.mvp.groupfill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.PayOptionView;

public class GroupFillActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null here means the bindings are already
   * cleared.
   */
  private GroupFillActivity target;

  @UiThread
  public GroupFillActivity_ViewBinding(GroupFillActivity target) {
    // The decor view is the top of the window, so every lookup below searches the whole layout.
    // The views must already be inflated when this runs, because each lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFillActivity_ViewBinding(GroupFillActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted field name only labels that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payOptionView = Utils.findRequiredViewAsType(source, R.id.payOptionView, "field 'payOptionView'", PayOptionView.class);
    target.joinGroup = Utils.findRequiredViewAsType(source, R.id.joinGroup, "field 'joinGroup'", Button.class);
    target.paythebalance = Utils.findRequiredViewAsType(source, R.id.paythebalance, "field 'paythebalance'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the null check above.
    this.target = null;

    target.toolbar = null;
    target.name = null;
    target.phone = null;
    target.qq = null;
    target.price = null;
    target.payOptionView = null;
    target.joinGroup = null;
    target.paythebalance = null;
  }
}
