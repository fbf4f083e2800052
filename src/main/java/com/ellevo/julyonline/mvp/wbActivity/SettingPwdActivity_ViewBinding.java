/*
 * Binds SettingPwdActivity's four view fields by resource id from a root view, and nulls them
 * again on unbind. Each lookup fails immediately if its view is missing or has the wrong type.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
    this.target = target;

    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating on a released activity.
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_close = null;
    target.pb = null;
    target.loadingLayout = null;
    target.wb = null;
  }
}
