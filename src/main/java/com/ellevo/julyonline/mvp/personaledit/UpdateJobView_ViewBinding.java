/*
 * Links UpdateJobView's tvJob and dividerLine fields to the inflated layout and forwards taps on
 * tvJob to the view's onClick through a debouncing listener. unbind clears both fields and the
 * listener.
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

public class UpdateJobView_ViewBinding implements Unbinder {
  private UpdateJobView target;

  private View tvJobView;

  @UiThread
  public UpdateJobView_ViewBinding(UpdateJobView target) {
    // The view serves as its own source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public UpdateJobView_ViewBinding(final UpdateJobView target, View source) {
    this.target = target;

    View view;
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // Both lookups are required, so a missing id throws during binding.
    view = Utils.findRequiredView(source, R.id.tvJob, "field 'tvJob' and method 'onClick'");
    target.tvJob = Utils.castView(view, R.id.tvJob, "field 'tvJob'", TextView.class);
    tvJobView = view;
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
    UpdateJobView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvJob = null;

    // Removing the listener stops further taps from reaching the view.
    tvJobView.setOnClickListener(null);
    tvJobView = null;
  }
}
