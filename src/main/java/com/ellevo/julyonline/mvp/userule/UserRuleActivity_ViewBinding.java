/*
 * Connects the rule screen's activity to its layout. The constructor finds the toolbar, the rule
 * text view and the refresh layout by id under a root view, checks each view's type, and stores it
 * in the activity's fields. unbind clears those fields again and works only once, because it nulls
 * the stored target and throws on a second call.
 */
package com.ellevo.julyonline.mvp.userule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseSwipeRefreshLayout;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class UserRuleActivity_ViewBinding implements Unbinder {
  private UserRuleActivity target;

  @UiThread
  public UserRuleActivity_ViewBinding(UserRuleActivity target) {
    // Uses the window's decor view as the root, so every view the activity shows can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.textViewRule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'textViewRule'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BaseSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRuleActivity target = this.target;
    // A second unbind finds the target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textViewRule = null;
    target.refresh = null;
  }
}
