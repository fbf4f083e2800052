/*
 * Binds the pay-cancel dialog's two buttons into its fields and sends their taps to its
 * onViewClicked through debounced listeners. Both views are kept here, so that unbind can clear
 * the dialog's fields and then detach each listener exactly once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PayCancelDialog_ViewBinding implements Unbinder {
  private PayCancelDialog target;

  private View view2131297250;

  private View view2131297252;

  @UiThread
  public PayCancelDialog_ViewBinding(PayCancelDialog target) {
    // The decor view root means the dialog's content must already be set; PayCancelDialog sets it
    // in its constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCancelDialog_ViewBinding(final PayCancelDialog target, View source) {
    this.target = target;

    View view;
    // Throws if pay_cancel is not in the layout; the view is then cast, stored on the dialog and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.pay_cancel, "field 'payCancel' and method 'onViewClicked'");
    target.payCancel = Utils.castView(view, R.id.pay_cancel, "field 'payCancel'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_sure, "field 'paySure' and method 'onViewClicked'");
    target.paySure = Utils.castView(view, R.id.pay_sure, "field 'paySure'", TextView.class);
    view2131297252 = view;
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
    PayCancelDialog target = this.target;
    // Fails on a repeated call, because the first call sets target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCancel = null;
    target.paySure = null;

    // The listeners capture the dialog, so they are removed here to drop that reference.
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
  }
}
