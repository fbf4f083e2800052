/*
 * Wires RegisterLocalActivity to its layout. The constructor finds each required view under the
 * source root and casts it into the matching activity field. It also gives the clear icon,
 * register button and country-code label debouncing click listeners that all forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.ellevo.julyonline.mvp.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.CutEditText;

public class RegisterLocalActivity_ViewBinding implements Unbinder {
  private RegisterLocalActivity target;

  private View ivDelView;
  private View loginLocalRegisterView;
  private View tvCountryCodeView;

  @UiThread
  public RegisterLocalActivity_ViewBinding(RegisterLocalActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLocalActivity_ViewBinding(final RegisterLocalActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CutEditText.class);
    // The view is kept in its own field as well as cast into the activity, so unbind can still
    // remove its listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_local_register, "field 'loginLocalRegister' and method 'onViewClicked'");
    target.loginLocalRegister = Utils.castView(view, R.id.login_local_register, "field 'loginLocalRegister'", TextView.class);
    loginLocalRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterLocalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etPhone = null;
    target.ivDel = null;
    target.loginLocalRegister = null;
    target.tvCountryCode = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    loginLocalRegisterView.setOnClickListener(null);
    loginLocalRegisterView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
  }
}
