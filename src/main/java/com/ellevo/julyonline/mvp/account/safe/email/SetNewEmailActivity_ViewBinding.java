/*
 * Connects SetNewEmailActivity's bound view fields and its onViewClicked handler to the inflated
 * layout, and undoes both in unbind. The constructor looks up each view by id and assigns the
 * matching field. For the three clickable views it also installs a listener that forwards to
 * onViewClicked, and keeps the view so unbind can remove that listener.
 */
package com.ellevo.julyonline.mvp.account.safe.email;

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

public class SetNewEmailActivity_ViewBinding implements Unbinder {
  private SetNewEmailActivity target;

  private View ivDelEmailView;
  private View sendEmailCodeView;
  private View completeBindView;

  @UiThread
  public SetNewEmailActivity_ViewBinding(SetNewEmailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewEmailActivity_ViewBinding(final SetNewEmailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the quoted field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.etForgetEmail = Utils.findRequiredViewAsType(source, R.id.et_forget_email, "field 'etForgetEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_email, "field 'ivDelEmail' and method 'onViewClicked'");
    target.ivDelEmail = Utils.castView(view, R.id.iv_del_email, "field 'ivDelEmail'", ImageView.class);
    ivDelEmailView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click from
    // such a listener is still being handled, so one tap can't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_email_code, "field 'sendEmailCode' and method 'onViewClicked'");
    target.sendEmailCode = Utils.castView(view, R.id.send_email_code, "field 'sendEmailCode'", TextView.class);
    sendEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_bind, "field 'completeBind' and method 'onViewClicked'");
    target.completeBind = Utils.castView(view, R.id.complete_bind, "field 'completeBind'", TextView.class);
    completeBindView = view;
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
    SetNewEmailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etForgetEmail = null;
    target.ivDelEmail = null;
    target.etEmailCode = null;
    target.sendEmailCode = null;
    target.completeBind = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    ivDelEmailView.setOnClickListener(null);
    ivDelEmailView = null;
    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    completeBindView.setOnClickListener(null);
    completeBindView = null;
  }
}
