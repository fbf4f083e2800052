/*
 * Connects UpdateCityView's annotated fields and click handler to views in its inflated layout,
 * and undoes this on unbind. The lookups use required-view helpers, so a layout missing either id
 * fails at bind time rather than later.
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

public class UpdateCityView_ViewBinding implements Unbinder {
  private UpdateCityView target;

  private View tvCityView;

  @UiThread
  public UpdateCityView_ViewBinding(UpdateCityView target) {
    // The view itself is the source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public UpdateCityView_ViewBinding(final UpdateCityView target, View source) {
    this.target = target;

    View view;
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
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
    UpdateCityView target = this.target;
    // Unbind may run only once, and a second call throws. The fields and the click listener are
    // cleared so the view no longer receives taps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvCity = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
