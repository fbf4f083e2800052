/*
 * Connects ScanCodeDiaglog's views to its fields and wires the close button, and unbind undoes
 * both. The constructor must run before the dialog uses iv_code or ib_close, and unbind can
 * succeed only once.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

/**
 * Butter Knife binding for ScanCodeDiaglog: the code image, and the close button that calls
 * close().
 */
public class ScanCodeDiaglog_ViewBinding implements Unbinder {
  private ScanCodeDiaglog target;

  private View viewClose;

  @UiThread
  public ScanCodeDiaglog_ViewBinding(final ScanCodeDiaglog target, View source) {
    this.target = target;

    View view;
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ib_close' and method 'close'");
    target.ib_close = Utils.castView(view, R.id.ib_close, "field 'ib_close'", ImageView.class);
    // The clicked view is kept so unbind can still remove its listener after the target's field is
    // cleared.
    viewClose = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive together, so a double
    // tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeDiaglog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.ib_close = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
