/*
 * Sets the activity's view fields to views found by id in a source view and sends clicks on the
 * submit button to onSubmitClick through a DebouncingOnClickListener. The one-argument constructor
 * uses the window's decor view as that source. unbind clears every field and the click listener
 * and may run only once; a second call throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.PayOptionView;

public class PayMultiOnlineActivity_ViewBinding implements Unbinder {
  private PayMultiOnlineActivity target;

  private View submitView;

  @UiThread
  public PayMultiOnlineActivity_ViewBinding(PayMultiOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMultiOnlineActivity_ViewBinding(final PayMultiOnlineActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has a
    // different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.orderno = Utils.findRequiredViewAsType(source, R.id.orderno, "field 'orderno'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payOptionView = Utils.findRequiredViewAsType(source, R.id.payOptionView, "field 'payOptionView'", PayOptionView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // The submit view is kept so that unbind can remove its listener.
    submitView = view;
    // DebouncingOnClickListener filters repeated clicks, so a quick double tap calls onSubmitClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
    target.activityPayOnline = Utils.findRequiredViewAsType(source, R.id.activity_pay_online, "field 'activityPayOnline'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMultiOnlineActivity target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.orderno = null;
    target.recyclerview = null;
    target.price = null;
    target.payOptionView = null;
    target.submit = null;
    target.activityPayOnline = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
