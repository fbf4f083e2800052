/*
 * Wires an OpenNotifyDialog to its layout. The constructor finds the open-settings text and the
 * close icon, stores them in the dialog's fields and routes both clicks to its onViewClicked.
 * unbind may run once; it nulls the fields and removes both listeners.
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

public class OpenNotifyDialog_ViewBinding implements Unbinder {
  private OpenNotifyDialog target;

  /**
   * This field and the next keep the open-settings and close views only so unbind can detach their
   * listeners.
   */
  private View view2131296769;

  private View view2131296809;

  @UiThread
  public OpenNotifyDialog_ViewBinding(OpenNotifyDialog target) {
    // Uses the window decor view as the root, which holds these views only after the dialog's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNotifyDialog_ViewBinding(final OpenNotifyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.go_open_notify, "field 'goOpenNotify' and method 'onViewClicked'");
    target.goOpenNotify = Utils.castView(view, R.id.go_open_notify, "field 'goOpenNotify'", TextView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageView.class);
    view2131296809 = view;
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
    OpenNotifyDialog target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goOpenNotify = null;
    target.ibClose = null;

    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
