/*
 * Connects ThirdLoginBindActivity's annotated fields to views in a layout and sends clicks on the
 * delete icon, complete button and country code label to its onViewClicked. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so a missing id throws.
 * unbind reverses all of it.
 */
package com.ellevo.julyonline.mvp.account.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.CutEditText;

public class ThirdLoginBindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private ThirdLoginBindActivity target;

  /**
   * Kept so that unbind can detach the click listeners it set.
   */
  private View ivDelClickView;
  private View thirdBindCompleteClickView;
  private View tvCountryCodeClickView;

  @UiThread
  public ThirdLoginBindActivity_ViewBinding(ThirdLoginBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginBindActivity_ViewBinding(final ThirdLoginBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", CutEditText.class);
    // The same view object fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_bind_complete, "field 'thirdBindComplete' and method 'onViewClicked'");
    target.thirdBindComplete = Utils.castView(view, R.id.third_bind_complete, "field 'thirdBindComplete'", TextView.class);
    thirdBindCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginBindActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so they no longer reference the views.
    target.toolbar = null;
    target.etPhone = null;
    target.ivDel = null;
    target.thirdBindComplete = null;
    target.tvCountryCode = null;

    // Detaches each listener before dropping the view reference, so later clicks no longer reach
    // the activity.
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    thirdBindCompleteClickView.setOnClickListener(null);
    thirdBindCompleteClickView = null;
    tvCountryCodeClickView.setOnClickListener(null);
    tvCountryCodeClickView = null;
  }
}
