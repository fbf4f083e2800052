/*
 * Looks up the close image in the compose-chip dialog, stores it on the dialog's field and
 * forwards its taps to onViewClicked, which takes no view argument. unbind clears the field and
 * the listener, and throws if called a second time.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ComposeChipDialog_ViewBinding implements Unbinder {
  private ComposeChipDialog target;

  private View dialogCloseView;

  @UiThread
  public ComposeChipDialog_ViewBinding(ComposeChipDialog target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposeChipDialog_ViewBinding(final ComposeChipDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    // Retained so unbind can remove the listener after the field is nulled.
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeChipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
