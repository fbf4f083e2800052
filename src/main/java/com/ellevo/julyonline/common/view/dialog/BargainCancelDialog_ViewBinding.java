/*
 * ButterKnife binding for BargainCancelDialog. It finds the two required TextViews under the given
 * root, assigns them to the dialog, and sends clicks on both to onViewClicked, which picks the
 * action by view id.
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

public class BargainCancelDialog_ViewBinding implements Unbinder {
  private BargainCancelDialog target;

  private View bargainAgainThinkView;
  private View bargainCancelSureView;

  @UiThread
  public BargainCancelDialog_ViewBinding(BargainCancelDialog target) {
    // Uses the window's decor view as the root; BargainCancelDialog itself binds against its
    // inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainCancelDialog_ViewBinding(final BargainCancelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bargain_again_think, "field 'bargainAgainThink' and method 'onViewClicked'");
    target.bargainAgainThink = Utils.castView(view, R.id.bargain_again_think, "field 'bargainAgainThink'", TextView.class);
    bargainAgainThinkView = view;
    // Debouncing turns rapid repeated taps into one, so a double tap on confirm calls sureCancel
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bargain_cancel_sure, "field 'bargainCancelSure' and method 'onViewClicked'");
    target.bargainCancelSure = Utils.castView(view, R.id.bargain_cancel_sure, "field 'bargainCancelSure'", TextView.class);
    bargainCancelSureView = view;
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
    BargainCancelDialog target = this.target;
    // Calling unbind twice throws. Otherwise both fields and both click listeners are cleared,
    // which drops the references between the views and the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bargainAgainThink = null;
    target.bargainCancelSure = null;

    bargainAgainThinkView.setOnClickListener(null);
    bargainAgainThinkView = null;
    bargainCancelSureView.setOnClickListener(null);
    bargainCancelSureView = null;
  }
}
