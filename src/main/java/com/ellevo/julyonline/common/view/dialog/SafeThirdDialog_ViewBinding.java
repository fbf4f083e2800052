/*
 * Links a SafeThirdDialog to its title and two buttons. Both buttons get listeners that forward
 * taps to onViewClicked, where the view id decides between left and right. The button views are
 * kept here so unbind can remove their listeners after nulling the dialog's fields. unbind works
 * once and throws if called again.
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

public class SafeThirdDialog_ViewBinding implements Unbinder {
  private SafeThirdDialog target;

  private View view2131296613;

  private View view2131296618;

  @UiThread
  public SafeThirdDialog_ViewBinding(SafeThirdDialog target) {
    // Searches the window's decor view; the dialog's constructor instead binds against its
    // inflated root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeThirdDialog_ViewBinding(final SafeThirdDialog target, View source) {
    this.target = target;

    View view;
    target.tvSafeTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_title, "field 'tvSafeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_left, "field 'dialogLeft' and method 'onViewClicked'");
    target.dialogLeft = Utils.castView(view, R.id.dialog_left, "field 'dialogLeft'", TextView.class);
    view2131296613 = view;
    // Debounced, so a quick second tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_right, "field 'dialogRight' and method 'onViewClicked'");
    target.dialogRight = Utils.castView(view, R.id.dialog_right, "field 'dialogRight'", TextView.class);
    view2131296618 = view;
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
    SafeThirdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSafeTitle = null;
    target.dialogLeft = null;
    target.dialogRight = null;

    // Without this, the buttons would still forward taps to a dialog whose fields are now null.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
