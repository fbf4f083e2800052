/*
 * Connects a UserNewView's button, image button, two linear layouts and recycler view to views
 * found by id in a source view, and sends clicks on both buttons to the target's onClick. The
 * constructor does every lookup at once and keeps the two clickable views. unbind later uses them
 * to detach their listeners, clears every target reference, and can run only once.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class UserNewView_ViewBinding implements Unbinder {
  private UserNewView target;

  /**
   * Kept only so unbind can remove this view's click listener after the target field has been
   * nulled.
   */
  private View btnGetView;
  private View ibCloseView;

  @UiThread
  public UserNewView_ViewBinding(UserNewView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when source has no view with this id, so
    // a layout without btn_get fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'onClick'");
    target.btn_get = Utils.castView(view, R.id.btn_get, "field 'btn_get'", Button.class);
    btnGetView = view;
    // The debouncing listener ignores a click that follows too closely on one already handled.
    // Both buttons call the same onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ib_close' and method 'onClick'");
    target.ib_close = Utils.castView(view, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewView target = this.target;
    // The target is nulled right after this check, so a second unbind throws here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_get = null;
    target.ib_close = null;
    target.ll_root = null;
    target.llCoupon = null;
    target.recyclerview = null;

    // Listeners are removed through the stored views because the target fields were nulled just
    // above.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
