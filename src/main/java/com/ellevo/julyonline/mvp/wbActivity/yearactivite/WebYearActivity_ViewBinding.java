/*
 * Binds the activity's four view fields by looking up required views by id in a source view.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.ellevo.julyonline.mvp.wbActivity.yearactivite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class WebYearActivity_ViewBinding implements Unbinder {
  private WebYearActivity target;

  @UiThread
  public WebYearActivity_ViewBinding(WebYearActivity target) {
    // With only the activity given, lookups run against the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebYearActivity_ViewBinding(WebYearActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has a different type; the
    // quoted field name is used to identify the field in that error.
    target.ivYearBack = Utils.findRequiredViewAsType(source, R.id.iv_year_back, "field 'ivYearBack'", ImageView.class);
    target.tvYearTitle = Utils.findRequiredViewAsType(source, R.id.tv_year_title, "field 'tvYearTitle'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.testWeb = Utils.findRequiredViewAsType(source, R.id.test_web, "field 'testWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.ivYearBack = null;
    target.tvYearTitle = null;
    target.pb = null;
    target.testWeb = null;
  }
}
