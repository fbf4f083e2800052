/*
 * Connects DownloadOverdueDialog's three annotated fields to its layout and sends clicks on the
 * delete, buy and close views to onViewClicked. unbind clears the fields and removes all three
 * listeners.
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

public class DownloadOverdueDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which is how a repeated call is caught.
   */
  private DownloadOverdueDialog target;

  /**
   * Holds the delete view only so unbind can detach its listener. The two fields below do the same
   * for buy and close.
   */
  private View view2131296592;

  private View view2131296443;

  private View view2131296610;

  @UiThread
  public DownloadOverdueDialog_ViewBinding(DownloadOverdueDialog target) {
    // With no explicit root, lookups search the dialog window's decor view, so its content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadOverdueDialog_ViewBinding(final DownloadOverdueDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field and method when the id is absent,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.delete_file, "field 'deleteFile' and method 'onViewClicked'");
    target.deleteFile = Utils.castView(view, R.id.delete_file, "field 'deleteFile'", TextView.class);
    view2131296592 = view;
    // The debouncing listener drops a click that arrives before an earlier click on a bound view
    // has been handled, so one tap cannot fire two callbacks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_to_study, "field 'buyToStudy' and method 'onViewClicked'");
    target.buyToStudy = Utils.castView(view, R.id.buy_to_study, "field 'buyToStudy'", TextView.class);
    view2131296443 = view;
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
    DownloadOverdueDialog target = this.target;
    // Calling unbind a second time throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteFile = null;
    target.buyToStudy = null;
    target.dialogClose = null;

    // Removing the listeners stops these views from reaching the dialog after unbinding.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
