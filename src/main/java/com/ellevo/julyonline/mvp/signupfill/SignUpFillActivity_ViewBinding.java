/*
 * Connects the views of the sign-up fill screen to fields of SignUpFillActivity and sends taps on
 * the submit button to its onSubmitClick method. Each lookup searches the given root view, so the
 * constructor must run after the activity's layout is in place. unbind undoes this once: it nulls
 * the fields and detaches the click listener.
 */
package com.ellevo.julyonline.mvp.signupfill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SignUpFillActivity_ViewBinding implements Unbinder {
  private SignUpFillActivity target;

  /**
   * Holds the submit button only so that unbind can remove its listener.
   */
  private View view2131297531;

  @UiThread
  public SignUpFillActivity_ViewBinding(SignUpFillActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpFillActivity_ViewBinding(final SignUpFillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time instead of later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131297531 = view;
    // The debouncing listener drops further taps until the main thread posts back after the first
    // tap, so a quick double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.activitySignUpFill = Utils.findRequiredViewAsType(source, R.id.activity_sign_up_fill, "field 'activitySignUpFill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFillActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.name = null;
    target.phone = null;
    target.qq = null;
    target.submit = null;
    target.activitySignUpFill = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
  }
}
