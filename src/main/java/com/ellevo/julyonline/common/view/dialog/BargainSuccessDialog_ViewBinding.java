/*
 * Binds the success dialog's image, two text lines and two action texts to its fields, and routes
 * taps on the go button and the cancel text to onViewClicked(View). The dialog's ButterKnife.bind
 * call uses the two-argument constructor with the inflated layout as the root. unbind nulls each
 * field, detaches both listeners and may run only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class BargainSuccessDialog_ViewBinding implements Unbinder {
  private BargainSuccessDialog target;

  private View btnGoClickView;

  private View dialogCancelClickView;

  @UiThread
  public BargainSuccessDialog_ViewBinding(BargainSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainSuccessDialog_ViewBinding(final BargainSuccessDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the requested class.
    target.ivBargain = Utils.findRequiredViewAsType(source, R.id.iv_bargain, "field 'ivBargain'", ImageView.class);
    target.bargainAgain = Utils.findRequiredViewAsType(source, R.id.bargain_again, "field 'bargainAgain'", TextView.class);
    target.bargainAlreadyHint = Utils.findRequiredViewAsType(source, R.id.bargain_already_hint, "field 'bargainAlreadyHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", TextView.class);
    // Saved separately from target.btnGo so unbind can still reach the view after clearing the
    // field.
    btnGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelClickView = view;
    // Both listeners call the same method, and the dialog tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of touching the views twice.
    this.target = null;

    target.ivBargain = null;
    target.bargainAgain = null;
    target.bargainAlreadyHint = null;
    target.btnGo = null;
    target.dialogCancel = null;

    btnGoClickView.setOnClickListener(null);
    btnGoClickView = null;
    dialogCancelClickView.setOnClickListener(null);
    dialogCancelClickView = null;
  }
}
