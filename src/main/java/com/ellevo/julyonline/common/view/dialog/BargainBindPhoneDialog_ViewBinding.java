/*
 * ButterKnife binding for BargainBindPhoneDialog. It finds the two EditTexts and three clickable
 * views under a root view, stores them in the dialog's fields, and sends clicks on all three
 * clickable views to onViewClicked. It keeps its own references to those views so that unbind can
 * remove their listeners and clear every field it set.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class BargainBindPhoneDialog_ViewBinding implements Unbinder {
  private BargainBindPhoneDialog target;

  private View tvSendCodeView;
  private View ibCloseView;
  private View tvBargainBeforeView;

  @UiThread
  public BargainBindPhoneDialog_ViewBinding(BargainBindPhoneDialog target) {
    // With no explicit root it searches the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainBindPhoneDialog_ViewBinding(final BargainBindPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.tvBargainPhone = Utils.findRequiredViewAsType(source, R.id.tv_bargain_phone, "field 'tvBargainPhone'", EditText.class);
    target.tvBargainCode = Utils.findRequiredViewAsType(source, R.id.tv_bargain_code, "field 'tvBargainCode'", EditText.class);
    // Required lookups fail if the layout lacks the id. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debouncing turns rapid repeated taps into one, so a double tap cannot start two requests
    // from one label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bargain_before, "field 'tvBargainBefore' and method 'onViewClicked'");
    target.tvBargainBefore = Utils.castView(view, R.id.tv_bargain_before, "field 'tvBargainBefore'", TextView.class);
    tvBargainBeforeView = view;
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
    BargainBindPhoneDialog target = this.target;
    // A second unbind throws. target is cleared first, so the dialog can no longer be reached from
    // this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBargainPhone = null;
    target.tvBargainCode = null;
    target.tvSendCode = null;
    target.ibClose = null;
    target.tvBargainBefore = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    tvBargainBeforeView.setOnClickListener(null);
    tvBargainBeforeView = null;
  }
}
