/*
 * Connects the dialog's i_know view to its onViewClicked and holds the view only so the listener
 * can be removed. No dialog field is assigned. unbind clears the target and the listener, and a
 * second call throws.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class VideoOverdueDialog_ViewBinding implements Unbinder {
  private VideoOverdueDialog target;

  private View iKnowView;

  @UiThread
  public VideoOverdueDialog_ViewBinding(VideoOverdueDialog target) {
    // Lookup starts from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOverdueDialog_ViewBinding(final VideoOverdueDialog target, View source) {
    this.target = target;

    View view;
    // The view is only a click target, so it is found but never cast or stored on the dialog.
    view = Utils.findRequiredView(source, R.id.i_know, "method 'onViewClicked'");
    iKnowView = view;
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
    // Target is nulled below, so calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
