/*
 * Connects ChangeEmailActivity's annotated fields to the views in its layout and sends clicks on
 * the send and next views to onViewClicked. Views are looked up by id under the given root, with
 * the decor view as the default root. unbind clears the fields and listeners and may be called
 * only once.
 */
package com.ellevo.julyonline.mvp.account.safe.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  /**
   * Held so that unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View sendEmailCodeView;
  private View changeEmailNextView;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.hasSentPhone = Utils.findRequiredViewAsType(source, R.id.has_sent_phone, "field 'hasSentPhone'", TextView.class);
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
    // A missing view or one of the wrong type throws during lookup, and the description text names
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.change_email_next, "field 'changeEmailNext' and method 'onViewClicked'");
    target.changeEmailNext = Utils.castView(view, R.id.change_email_next, "field 'changeEmailNext'", TextView.class);
    changeEmailNextView = view;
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
    ChangeEmailActivity target = this.target;
    // target is cleared before any other step, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, late request callbacks skip the button through their sendEmailCode
    // null checks.
    target.toolBar = null;
    target.hasSentPhone = null;
    target.etEmailCode = null;
    target.sendEmailCode = null;
    target.changeEmailNext = null;

    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    changeEmailNextView.setOnClickListener(null);
    changeEmailNextView = null;
  }
}
