/*
 * Connects ChangePhoneActivity's annotated fields to views found under a source view and routes
 * clicks on tv_one_check to onViewClicked; unbind detaches the listener and clears those fields.
 */
package com.ellevo.julyonline.mvp.account.safe.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvOneCheckView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With only the activity given, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.hasSentPhone = Utils.findRequiredViewAsType(source, R.id.has_sent_phone, "field 'hasSentPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_one_check, "field 'tvOneCheck' and method 'onViewClicked'");
    target.tvOneCheck = Utils.castView(view, R.id.tv_one_check, "field 'tvOneCheck'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    tvOneCheckView = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a quick double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.hasSentPhone = null;
    target.tvOneCheck = null;

    tvOneCheckView.setOnClickListener(null);
    tvOneCheckView = null;
  }
}
