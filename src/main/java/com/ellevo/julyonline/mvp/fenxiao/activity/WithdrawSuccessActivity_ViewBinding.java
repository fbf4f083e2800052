/*
 * Wires WithdrawSuccessActivity to its views: the constructor looks up tv_comp and ib_back under a
 * root view, stores tv_comp in the activity, and attaches debounced click listeners that call
 * commit and back. unbind undoes all of this exactly once. The one-argument form uses the window's
 * decor view as the root, so the layout must already be set before it runs.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  /**
   * Kept only so unbind can detach the listener from the tv_comp view.
   */
  private View view2131297655;

  /**
   * Kept only so unbind can detach the listener from the ib_back view.
   */
  private View view2131296807;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_comp, "field 'tv_comp' and method 'commit'");
    target.tv_comp = Utils.castView(view, R.id.tv_comp, "field 'tv_comp'", TextView.class);
    view2131297655 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call commit, and so post the event, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comp = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the views.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
