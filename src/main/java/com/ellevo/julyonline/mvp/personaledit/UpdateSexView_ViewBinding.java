/*
 * Connects an UpdateSexView to its inflated layout. It looks up the required divider and sex text
 * views under the given root, stores them in the target's fields, and routes clicks on the text
 * view to the target's onClick through a debouncing listener. unbind reverses all of this and may
 * run only once.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class UpdateSexView_ViewBinding implements Unbinder {
  private UpdateSexView target;

  private View tvSexView;

  @UiThread
  public UpdateSexView_ViewBinding(UpdateSexView target) {
    // Uses the target view itself as the root searched for the child views.
    this(target, target);
  }

  @UiThread
  public UpdateSexView_ViewBinding(final UpdateSexView target, View source) {
    this.target = target;

    View view;
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSexView target = this.target;
    // A second unbind finds the target already null and throws, so the bindings are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvSex = null;

    tvSexView.setOnClickListener(null);
    tvSexView = null;
  }
}
