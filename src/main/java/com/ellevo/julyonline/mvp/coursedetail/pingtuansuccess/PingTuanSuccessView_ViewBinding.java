/*
 * Connects PingTuanSuccessView's fields to views found by ID in a source view and routes taps on
 * the study button to the view's onClick. unbind reverses all of it.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PingTuanSuccessView_ViewBinding implements Unbinder {
  private PingTuanSuccessView target;

  private View tv_gotoStudyView;

  @UiThread
  public PingTuanSuccessView_ViewBinding(PingTuanSuccessView target) {
    // A View can serve as its own source, so lookups search the target's own hierarchy.
    this(target, target);
  }

  @UiThread
  public PingTuanSuccessView_ViewBinding(final PingTuanSuccessView target, View source) {
    this.target = target;

    View view;
    target.group_memberView = Utils.findRequiredViewAsType(source, R.id.group_memberView, "field 'group_memberView'", GroupMemberView.class);
    view = Utils.findRequiredView(source, R.id.tv_gotoStudy, "field 'tv_gotoStudy' and method 'onClick'");
    target.tv_gotoStudy = Utils.castView(view, R.id.tv_gotoStudy, "field 'tv_gotoStudy'", TextView.class);
    // Kept here so unbind can still detach the click listener after the field on the target has
    // been cleared.
    tv_gotoStudyView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so finish is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingTuanSuccessView target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_memberView = null;
    target.tv_gotoStudy = null;

    tv_gotoStudyView.setOnClickListener(null);
    tv_gotoStudyView = null;
  }
}
