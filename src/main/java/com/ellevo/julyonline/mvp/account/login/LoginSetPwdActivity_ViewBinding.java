/*
 * Connects the views of a LoginSetPwdActivity to its fields and routes four of them to
 * onViewClicked, then undoes both steps in unbind. Each clickable view is kept in its own field so
 * its listener can be cleared later.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class LoginSetPwdActivity_ViewBinding implements Unbinder {
  private LoginSetPwdActivity target;

  /**
   * Each of these four fields keeps one clickable view: password visibility, confirm, rule link
   * and skip. unbind removes their listeners.
   */
  private View view2131296947;

  private View view2131297170;

  private View view2131297406;

  private View view2131297466;

  @UiThread
  public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    // A missing id makes findRequiredView throw, and the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'onViewClicked'");
    target.ivSeePassword = Utils.castView(view, R.id.iv_see_password, "field 'ivSeePassword'", ImageView.class);
    view2131296947 = view;
    // Each listener passes the tapped view to onViewClicked, which switches on its id.
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_set_sure, "field 'loginSetSure' and method 'onViewClicked'");
    target.loginSetSure = Utils.castView(view, R.id.login_set_sure, "field 'loginSetSure'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only looked up here. Its change listener is attached by the activity's
    // initListener.
    target.ruleCheck = Utils.findRequiredViewAsType(source, R.id.rule_check, "field 'ruleCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", TextView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.set_pwd_jump, "field 'setPwdJump' and method 'onViewClicked'");
    target.setPwdJump = Utils.castView(view, R.id.set_pwd_jump, "field 'setPwdJump'", TextView.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdRule = Utils.findRequiredViewAsType(source, R.id.pwd_rule, "field 'pwdRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSetPwdActivity target = this.target;
    // Clearing target before nulling fields makes a repeated unbind throw instead of clearing the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etSetPwd = null;
    target.ivSeePassword = null;
    target.loginSetSure = null;
    target.ruleCheck = null;
    target.rule = null;
    target.llRule = null;
    target.setPwdJump = null;
    target.pwdRule = null;

    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    // Listener removal happens after the fields are nulled and uses only the views stored here,
    // not the activity's fields.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
  }
}
