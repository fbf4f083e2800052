/*
 * Binds a hint TextView and three clickable views of a dialog layout onto a SingleDialog's fields.
 * Clicks on the left button, the confirm button and the close button go to its onViewClicked.
 * Private copies of the three clicked views let unbind detach their listeners after the dialog's
 * fields are cleared.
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

public class SingleDialog_ViewBinding implements Unbinder {
  private SingleDialog target;

  private View dialogLeftViewRef;
  private View dialogSureViewRef;
  private View ibCloseViewRef;

  @UiThread
  public SingleDialog_ViewBinding(SingleDialog target) {
    // Binding from the dialog itself needs the window's decor view to contain the layout already.
    // SingleDialog instead binds against its inflated content view before calling setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleDialog_ViewBinding(final SingleDialog target, View source) {
    this.target = target;

    View view;
    // Throws if sing_break_hint is absent or not a TextView, so the layout and these lookups must
    // stay in step.
    target.singBreakHint = Utils.findRequiredViewAsType(source, R.id.sing_break_hint, "field 'singBreakHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_left, "field 'dialogLeft' and method 'onViewClicked'");
    target.dialogLeft = Utils.castView(view, R.id.dialog_left, "field 'dialogLeft'", TextView.class);
    dialogLeftViewRef = view;
    // All three views get the same debounced listener type; each passes the tapped view, so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
    target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
    dialogSureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseViewRef = view;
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
    SingleDialog target = this.target;
    // unbind can run only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singBreakHint = null;
    target.dialogLeft = null;
    target.dialogSure = null;
    target.ibClose = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // dialog after unbind.
    dialogLeftViewRef.setOnClickListener(null);
    dialogLeftViewRef = null;
    dialogSureViewRef.setOnClickListener(null);
    dialogSureViewRef = null;
    ibCloseViewRef.setOnClickListener(null);
    ibCloseViewRef = null;
  }
}
