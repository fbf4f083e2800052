/*
 * Wires UpdateEducationView's tvEducation and dividerLine fields to its inflated layout. Taps on
 * the education text go to the view's onClick through a debouncing listener, and unbind reverses
 * all of this.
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

public class UpdateEducationView_ViewBinding implements Unbinder {
  private UpdateEducationView target;

  private View tvEducationView;

  @UiThread
  public UpdateEducationView_ViewBinding(UpdateEducationView target) {
    // Uses the view as its own lookup root, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public UpdateEducationView_ViewBinding(final UpdateEducationView target, View source) {
    this.target = target;

    View view;
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    // Required lookups fail at once if the layout lacks the id, and castView also fails if
    // tvEducation is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'tvEducation' and method 'onClick'");
    target.tvEducation = Utils.castView(view, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    tvEducationView = view;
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
    UpdateEducationView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvEducation = null;

    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
  }
}
