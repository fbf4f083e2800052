/*
 * Connects SetPwdActivity's annotated fields to views in its layout and sends clicks on the
 * see-password, confirm and delete views to onViewClicked. The constructor looks each view up by
 * id and casts it to the field type, and unbind later clears those fields and click listeners.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

/**
 * Holds the target activity and the three clickable views so unbind can detach their listeners.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View ivSeePasswordView;
  private View loginSetSureView;
  private View ivDelView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Convenience form that binds against the activity's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    View view;
    // Looked up once as a plain View, kept for unbind, and also cast into the typed field; a
    // missing id makes the required lookup fail at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword' and method 'onViewClicked'");
    target.ivSeePassword = Utils.castView(view, R.id.iv_see_password, "field 'ivSeePassword'", ImageView.class);
    ivSeePasswordView = view;
    // DebouncingOnClickListener drops a rapid second tap, so a double tap on confirm does not send
    // setPwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_set_sure, "field 'loginSetSure' and method 'onViewClicked'");
    target.loginSetSure = Utils.castView(view, R.id.login_set_sure, "field 'loginSetSure'", TextView.class);
    loginSetSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdRule = Utils.findRequiredViewAsType(source, R.id.pwd_rule, "field 'pwdRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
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
    SetPwdActivity target = this.target;
    // target doubles as the "still bound" flag: it is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSetPwd = null;
    target.ivSeePassword = null;
    target.loginSetSure = null;
    target.pwdRule = null;
    target.ivDel = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    ivSeePasswordView.setOnClickListener(null);
    ivSeePasswordView = null;
    loginSetSureView.setOnClickListener(null);
    loginSetSureView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
