/*
 * Binds two hint TextViews and three clickable views of a two-line dialog layout onto a
 * SingleFirstDialog's fields. Clicks on the left, confirm and close views go to its onViewClicked.
 * unbind clears those fields and detaches the listeners through view references kept here.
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

public class SingleFirstDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as already cleared.
   */
  private SingleFirstDialog target;

  private View dialogLeftViewRef;
  private View dialogSureViewRef;
  private View ibCloseViewRef;

  @UiThread
  public SingleFirstDialog_ViewBinding(SingleFirstDialog target) {
    // Looks views up under the window's decor view, which needs the content to be set already.
    // SingleFirstDialog instead binds against its inflated content view, before setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleFirstDialog_ViewBinding(final SingleFirstDialog target, View source) {
    this.target = target;

    View view;
    // Both hint lines are required: a layout without either ID, or with a non-TextView there,
    // makes binding throw.
    target.singBreakHintFirst = Utils.findRequiredViewAsType(source, R.id.sing_break_hint_first, "field 'singBreakHintFirst'", TextView.class);
    target.singBreakHintSecond = Utils.findRequiredViewAsType(source, R.id.sing_break_hint_second, "field 'singBreakHintSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_left, "field 'dialogLeft' and method 'onViewClicked'");
    target.dialogLeft = Utils.castView(view, R.id.dialog_left, "field 'dialogLeft'", TextView.class);
    dialogLeftViewRef = view;
    // The debounced listener drops a rapid second tap and passes the tapped view on, so
    // onViewClicked switches on its ID rather than on which listener fired.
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
    SingleFirstDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view references
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singBreakHintFirst = null;
    target.singBreakHintSecond = null;
    target.dialogLeft = null;
    target.dialogSure = null;
    target.ibClose = null;

    // Detaching the listeners releases the target they capture from these views.
    dialogLeftViewRef.setOnClickListener(null);
    dialogLeftViewRef = null;
    dialogSureViewRef.setOnClickListener(null);
    dialogSureViewRef = null;
    ibCloseViewRef.setOnClickListener(null);
    ibCloseViewRef = null;
  }
}
