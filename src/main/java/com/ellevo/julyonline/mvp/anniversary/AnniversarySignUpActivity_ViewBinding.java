/*
 * Fills the sign-up activity's toolbar, list and pay-button fields from a view tree and routes
 * pay-button clicks to onViewClicked. unbind clears these fields and the click listener, and it
 * may be called only once.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class AnniversarySignUpActivity_ViewBinding implements Unbinder {
  private AnniversarySignUpActivity target;

  private View payAnniversaryView;

  @UiThread
  public AnniversarySignUpActivity_ViewBinding(AnniversarySignUpActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnniversarySignUpActivity_ViewBinding(final AnniversarySignUpActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the message
    // names the field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_anniversary, "field 'payAnniversary' and method 'onViewClicked'");
    target.payAnniversary = Utils.castView(view, R.id.pay_anniversary, "field 'payAnniversary'", TextView.class);
    payAnniversaryView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap starts the pay screen only once.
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
    AnniversarySignUpActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerview = null;
    target.payAnniversary = null;

    // Removing the listener drops the listener's reference to the activity.
    payAnniversaryView.setOnClickListener(null);
    payAnniversaryView = null;
  }
}
