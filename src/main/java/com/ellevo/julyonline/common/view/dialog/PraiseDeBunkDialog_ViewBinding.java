/*
 * Binds the rating dialog's debunk, praise and close views into its fields and sends their taps to
 * its onViewClicked, which switches on the view id. The three views are kept here, so that unbind
 * can clear the dialog's fields and remove the debounced listeners that capture the dialog.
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

public class PraiseDeBunkDialog_ViewBinding implements Unbinder {
  private PraiseDeBunkDialog target;

  /**
   * These three fields mirror the bound clickable views and exist only so that unbind can detach
   * their listeners.
   */
  private View view2131296768;

  private View view2131296770;

  private View view2131296809;

  @UiThread
  public PraiseDeBunkDialog_ViewBinding(PraiseDeBunkDialog target) {
    // Looks up views under the window's decor view, which needs the dialog's content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseDeBunkDialog_ViewBinding(final PraiseDeBunkDialog target, View source) {
    this.target = target;

    View view;
    // Each required view is found, type-checked into its field, remembered, and given a debounced
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.go_debunk, "field 'goDebunk' and method 'onViewClicked'");
    target.goDebunk = Utils.castView(view, R.id.go_debunk, "field 'goDebunk'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_praise, "field 'goPraise' and method 'onViewClicked'");
    target.goPraise = Utils.castView(view, R.id.go_praise, "field 'goPraise'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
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
    PraiseDeBunkDialog target = this.target;
    // Guards against a double unbind: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goDebunk = null;
    target.goPraise = null;
    target.ibClose = null;

    // Listener removal comes after the field clearing and drops each listener's reference to the
    // dialog.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
