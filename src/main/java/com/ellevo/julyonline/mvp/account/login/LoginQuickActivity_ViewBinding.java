/*
 * Attaches the views of a LoginQuickActivity layout to that activity and routes their clicks back
 * to it. The constructor finds each required view by id under the source view and casts it into
 * the matching activity field. For ten of these views it also installs a debouncing click listener
 * that calls the activity's single onViewClicked(View). etPhone and llThirdLogin are stored
 * without a listener. unbind() reverses all of this and may be called only once.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.CutEditText;

public class LoginQuickActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() detects this and throws.
   */
  private LoginQuickActivity target;

  /**
   * Each xxxView field keeps the exact view that received a click listener, so unbind() can detach
   * it after the activity's fields have been cleared.
   */
  private View loginCloseView;

  private View loginRegisterView;

  private View ivDelView;

  private View loginQuickView;

  private View llLoginWeixinView;

  private View llLoginQqView;

  private View llLoginSinaView;

  private View llLoginMoreView;

  private View llLoginAccountView;

  private View tvCountryCodeView;

  @UiThread
  public LoginQuickActivity_ViewBinding(LoginQuickActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginQuickActivity_ViewBinding(final LoginQuickActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing from the layout,
    // so a renamed id fails here at bind time and not later.
    view = Utils.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    // castView checks the view's class, so a layout element of another type fails immediately
    // instead of at first use.
    target.loginClose = Utils.castView(view, R.id.login_close, "field 'loginClose'", ImageView.class);
    loginCloseView = view;
    // The debouncing listener ignores repeat clicks until the main thread has re-enabled clicks,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, so the activity must tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for field access only; no click listener is attached, and unbind() has none to clear.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CutEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quick, "field 'loginQuick' and method 'onViewClicked'");
    target.loginQuick = Utils.castView(view, R.id.login_quick, "field 'loginQuick'", TextView.class);
    loginQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "field 'llLoginWeixin' and method 'onViewClicked'");
    target.llLoginWeixin = Utils.castView(view, R.id.ll_login_weixin, "field 'llLoginWeixin'", LinearLayout.class);
    llLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq' and method 'onViewClicked'");
    target.llLoginQq = Utils.castView(view, R.id.ll_login_qq, "field 'llLoginQq'", LinearLayout.class);
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_sina, "field 'llLoginSina' and method 'onViewClicked'");
    target.llLoginSina = Utils.castView(view, R.id.ll_login_sina, "field 'llLoginSina'", LinearLayout.class);
    llLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_more, "field 'llLoginMore' and method 'onViewClicked'");
    target.llLoginMore = Utils.castView(view, R.id.ll_login_more, "field 'llLoginMore'", LinearLayout.class);
    llLoginMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_account, "field 'llLoginAccount' and method 'onViewClicked'");
    target.llLoginAccount = Utils.castView(view, R.id.ll_login_account, "field 'llLoginAccount'", LinearLayout.class);
    llLoginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like etPhone, this view gets no listener and is only nulled in unbind().
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginQuickActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled, so
    // any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views; the activity must not touch these fields after
    // unbind().
    target.loginClose = null;
    target.loginRegister = null;
    target.etPhone = null;
    target.ivDel = null;
    target.loginQuick = null;
    target.llLoginWeixin = null;
    target.llLoginQq = null;
    target.llLoginSina = null;
    target.llLoginMore = null;
    target.llLoginAccount = null;
    target.tvCountryCode = null;
    target.llThirdLogin = null;

    // The listeners capture target, so clearing them cuts the link from the views back to the
    // activity.
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    loginQuickView.setOnClickListener(null);
    loginQuickView = null;
    llLoginWeixinView.setOnClickListener(null);
    llLoginWeixinView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    llLoginSinaView.setOnClickListener(null);
    llLoginSinaView = null;
    llLoginMoreView.setOnClickListener(null);
    llLoginMoreView = null;
    llLoginAccountView.setOnClickListener(null);
    llLoginAccountView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
  }
}
