/*
 * Connects LoginActivity's annotated fields to the views of its layout and sends clicks on seven
 * of them to onViewClicked. The constructor looks up each view by ID and casts it into the
 * matching field. Except for the phone field, it also attaches a debouncing click listener, and
 * keeps each view that got a listener in a field of its own. unbind reverses this: it nulls the
 * activity's fields, detaches those listeners and drops its own references, and it can run only
 * once.
 */
package com.ellevo.julyonline.mvp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The views that received click listeners, kept so unbind can detach exactly those listeners.
   */
  private View loginCloseView;
  private View loginRegisterView;
  private View ivDelView;
  private View loginQuickView;
  private View llLoginWeixinView;
  private View llLoginQqView;
  private View llLoginSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing, the lookup fails; if the view is not the field's type, the
    // cast fails. In either case the description string names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, R.id.login_close, "field 'loginClose'", TextView.class);
    loginCloseView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone field is only bound here; the activity adds its own text watcher to it.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quick, "field 'loginQuick' and method 'onViewClicked'");
    target.loginQuick = Utils.castView(view, R.id.login_quick, "field 'loginQuick'", TextView.class);
    loginQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "field 'llLoginWeixin' and method 'onViewClicked'");
    target.llLoginWeixin = Utils.castView(view, R.id.ll_login_weixin, "field 'llLoginWeixin'", LinearLayout.class);
    llLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq' and method 'onViewClicked'");
    target.llLoginQq = Utils.castView(view, R.id.ll_login_qq, "field 'llLoginQq'", LinearLayout.class);
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_sina, "field 'llLoginSina' and method 'onViewClicked'");
    target.llLoginSina = Utils.castView(view, R.id.ll_login_sina, "field 'llLoginSina'", LinearLayout.class);
    llLoginSinaView = view;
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
    LoginActivity target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginClose = null;
    target.loginRegister = null;
    target.etPhone = null;
    target.ivDel = null;
    target.loginQuick = null;
    target.llLoginWeixin = null;
    target.llLoginQq = null;
    target.llLoginSina = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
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
  }
}
