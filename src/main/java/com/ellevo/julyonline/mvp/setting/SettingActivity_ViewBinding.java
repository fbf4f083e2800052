/*
 * Binds the settings screen's toolbar, logout text and three clickable views to fields of the
 * activity, and routes their clicks. The checkout text calls checkout, while the user-info and
 * account-safety rows both call onViewClicked, which must tell them apart by the clicked view.
 * Each handler is a DebouncingOnClickListener, so quick repeat clicks are dropped. The clickable
 * views are kept here so unbind can remove their listeners, and unbind throws if called a second
 * time.
 */
package com.ellevo.julyonline.mvp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can detach the listener after the activity's own field has been nulled.
   */
  private View tvCkeckoutView;

  private View llUserInfoView;

  private View llAccountSafeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    // The view is found once and then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_ckeckout, "field 'tv_ckeckout' and method 'checkout'");
    target.tv_ckeckout = Utils.castView(view, R.id.tv_ckeckout, "field 'tv_ckeckout'", TextView.class);
    tvCkeckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkout(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onViewClicked'");
    target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    llAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first turns any later unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.logout = null;
    target.tv_ckeckout = null;
    target.llUserInfo = null;
    target.llAccountSafe = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity as target.
    tvCkeckoutView.setOnClickListener(null);
    tvCkeckoutView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llAccountSafeView.setOnClickListener(null);
    llAccountSafeView = null;
  }
}
