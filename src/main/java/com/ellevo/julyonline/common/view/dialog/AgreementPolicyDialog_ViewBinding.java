/*
 * Connects AgreementPolicyDialog's four view fields to the layout and sends clicks on the cancel
 * and agree texts to its onViewClicked. unbind reverses both steps and can run only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class AgreementPolicyDialog_ViewBinding implements Unbinder {
  private AgreementPolicyDialog target;

  /**
   * Kept so unbind can detach the listeners after the dialog's fields are nulled.
   */
  private View cancelView;

  private View agreeView;

  @UiThread
  public AgreementPolicyDialog_ViewBinding(AgreementPolicyDialog target) {
    // The decor view must already hold the dialog's layout, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementPolicyDialog_ViewBinding(final AgreementPolicyDialog target, View source) {
    this.target = target;

    View view;
    target.tvPolicyHint = Utils.findRequiredViewAsType(source, R.id.tv_policy_hint, "field 'tvPolicyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // Debounced: further clicks are ignored until a re-enable posted to the main thread runs, so a
    // fast double tap on agree writes the preference once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPolicy = Utils.findRequiredViewAsType(source, R.id.cl_policy, "field 'clPolicy'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementPolicyDialog target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyHint = null;
    target.tvCancel = null;
    target.tvAgree = null;
    target.clPolicy = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
