/*
 * Binds WebLinkActivity's five view fields to views looked up by id in the source view, and unbind
 * sets them back to null. The one-argument constructor uses the decor view as the source. No click
 * listeners are attached here, because WebLinkActivity wires its own close button in code.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class WebLinkActivity_ViewBinding implements Unbinder {
  private WebLinkActivity target;

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type.
    target.wb_view = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wb_view'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkActivity target = this.target;
    // The first call sets target to null, so any later call trips this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_view = null;
    target.pb = null;
    target.loadingLayout = null;
    target.tv_title = null;
    target.ib_close = null;
  }
}
