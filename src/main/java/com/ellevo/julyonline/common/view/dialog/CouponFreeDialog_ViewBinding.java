/*
 * Connects CouponFreeDialog's four annotated fields to its layout and routes clicks on the study
 * and close views to onViewClicked. unbind clears the fields and removes both listeners.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CouponFreeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. Set to null by unbind so that a repeated unbind is detected.
   */
  private CouponFreeDialog target;

  private View view2131296771;

  private View view2131296610;

  @UiThread
  public CouponFreeDialog_ViewBinding(CouponFreeDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so its content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponFreeDialog_ViewBinding(final CouponFreeDialog target, View source) {
    this.target = target;

    View view;
    // The cover and validity text are bound as fields only. Just go_study and dialog_close get
    // click listeners.
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", RoundedImageView.class);
    target.courseTermValidity = Utils.findRequiredViewAsType(source, R.id.course_term_validity, "field 'courseTermValidity'", TextView.class);
    // A required lookup fails with a message naming the field if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.go_study, "field 'goStudy' and method 'onViewClicked'");
    target.goStudy = Utils.castView(view, R.id.go_study, "field 'goStudy'", TextView.class);
    // Kept only so unbind can detach this view's listener.
    view2131296771 = view;
    // The debouncing listener drops a click that arrives while an earlier click on a bound view is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    view2131296610 = view;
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
    CouponFreeDialog target = this.target;
    // A second unbind call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCover = null;
    target.courseTermValidity = null;
    target.goStudy = null;
    target.dialogClose = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
