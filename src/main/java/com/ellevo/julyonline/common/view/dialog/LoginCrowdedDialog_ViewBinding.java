/*
 * Binds LoginCrowdedDialog's cancel and confirm text views and sends debounced clicks on both to
 * onViewClicked, which branches on the view's id. References to the two views are kept here so
 * unbind can detach their listeners after clearing the dialog's fields. unbind may run only once.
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

public class LoginCrowdedDialog_ViewBinding implements Unbinder {
  private LoginCrowdedDialog target;

  private View tvCancelView;
  private View tvSureView;

  @UiThread
  public LoginCrowdedDialog_ViewBinding(LoginCrowdedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor is used when the dialog binds itself against its inflated layout, so source
   * is that layout rather than the decor view.
   */
  @UiThread
  public LoginCrowdedDialog_ViewBinding(final LoginCrowdedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    LoginCrowdedDialog target = this.target;
    // Throws if unbind already ran, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
