/*
 * Connects BindEmailActivity's annotated fields to the views in its layout and sends clicks on the
 * delete, send and bind views to its onViewClicked. The constructor looks up each view by id under
 * the given root, and unbind reverses all of it exactly once. Each click goes through a
 * DebouncingOnClickListener, which drops very fast repeat clicks.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * Kept here so that unbind can remove their click listeners after the activity's fields are
   * cleared.
   */
  private View ivDelEmailView;
  private View sendEmailCodeView;
  private View completeBindView;

  @UiThread
  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.etForgetEmail = Utils.findRequiredViewAsType(source, R.id.et_forget_email, "field 'etForgetEmail'", EditText.class);
    // The description text is used only in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_del_email, "field 'ivDelEmail' and method 'onViewClicked'");
    target.ivDelEmail = Utils.castView(view, R.id.iv_del_email, "field 'ivDelEmail'", ImageView.class);
    ivDelEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindEmailToast = Utils.findRequiredViewAsType(source, R.id.bind_email_toast, "field 'bindEmailToast'", TextView.class);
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
    BindEmailActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the activity's request callbacks check sendEmailCode for null
    // before using it.
    target.toolBar = null;
    target.etForgetEmail = null;
    target.ivDelEmail = null;
    target.bindEmailToast = null;
    target.etEmailCode = null;
    target.sendEmailCode = null;
    target.completeBind = null;

    ivDelEmailView.setOnClickListener(null);
    ivDelEmailView = null;
    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    completeBindView.setOnClickListener(null);
    completeBindView = null;
  }
}
