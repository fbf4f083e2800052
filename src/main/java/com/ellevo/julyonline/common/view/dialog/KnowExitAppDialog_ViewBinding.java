/*
 * Binds KnowExitAppDialog's one button field and wires its debounced click to onViewClicked. A
 * separate reference to the button is kept so unbind can remove the listener after nulling the
 * dialog's field.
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

public class KnowExitAppDialog_ViewBinding implements Unbinder {
  private KnowExitAppDialog target;

  private View tvKnowExitView;

  @UiThread
  public KnowExitAppDialog_ViewBinding(KnowExitAppDialog target) {
    // Searches the window's decor view, so the dialog's layout must be set before binding or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowExitAppDialog_ViewBinding(final KnowExitAppDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_know_exit, "field 'tvKnowExit' and method 'onViewClicked'");
    target.tvKnowExit = Utils.castView(view, R.id.tv_know_exit, "field 'tvKnowExit'", TextView.class);
    tvKnowExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowExitAppDialog target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowExit = null;

    tvKnowExitView.setOnClickListener(null);
    tvKnowExitView = null;
  }
}
