/*
 * Binds a dialog's banner container, banner, indicator frame and close button from its window, and
 * wires the close button to the dialog's no-argument onViewClicked. The dialog uses these fields
 * as soon as its own bind call returns. unbind clears them all and detaches the click listener. A
 * second unbind throws.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.BannerLayout;
import com.ellevo.julyonline.common.view.LivingCartFrame;

public class SubscribeCourseDialog_ViewBinding implements Unbinder {
  private SubscribeCourseDialog target;

  private View ibCloseView;

  @UiThread
  public SubscribeCourseDialog_ViewBinding(SubscribeCourseDialog target) {
    // Lookups start from the decor view, so they need content already set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeCourseDialog_ViewBinding(final SubscribeCourseDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails right away if the layout lacks the id or the view has a different
    // type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'linearLayout'", LinearLayout.class);
    target.livingBanner = Utils.findRequiredViewAsType(source, R.id.living_banner, "field 'livingBanner'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    // Only the close button keeps its raw view, because it is the one view with a listener to
    // remove later.
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.livingCartFrame = Utils.findRequiredViewAsType(source, R.id.indicator_frame, "field 'livingCartFrame'", LivingCartFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeCourseDialog target = this.target;
    // Clearing target on the first call makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.livingBanner = null;
    target.ibClose = null;
    target.livingCartFrame = null;

    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
