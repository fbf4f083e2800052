/*
 * Connects CopyCommandDialog's annotated fields to the views in its layout and routes clicks on
 * the copy and close views to onViewClicked. unbind reverses both, so the dialog no longer holds
 * the views or receives clicks.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CopyCommandDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. It is cleared by unbind, which is how a second unbind call is detected.
   */
  private CopyCommandDialog target;

  private View view2131297661;

  private View view2131296809;

  @UiThread
  public CopyCommandDialog_ViewBinding(CopyCommandDialog target) {
    // With no explicit root, views are looked up in the dialog window's decor view, so the
    // window's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyCommandDialog_ViewBinding(final CopyCommandDialog target, View source) {
    this.target = target;

    View view;
    target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tv_command, "field 'tvCommand'", TextView.class);
    // A required lookup fails with a message naming the field when the id is absent, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_copy_command, "field 'tvCopyCommand' and method 'onViewClicked'");
    target.tvCopyCommand = Utils.castView(view, R.id.tv_copy_command, "field 'tvCopyCommand'", TextView.class);
    // Kept only so unbind can remove this view's click listener.
    view2131297661 = view;
    // The debouncing listener drops a click that arrives before an earlier click on a bound view
    // has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    view2131296809 = view;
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
    CopyCommandDialog target = this.target;
    // Unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommand = null;
    target.tvCopyCommand = null;
    target.ibClose = null;

    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
