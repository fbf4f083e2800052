/*
 * Binds WebActivity's views by resource id. The constructor looks up the web view, the back and
 * close icons and the title. It stores them in the activity's fields and sends clicks on both
 * icons to target.onViewClicked. unbind undoes all of this once; calling it again throws
 * IllegalStateException.
 */
package com.ellevo.julyonline.mvp.webvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so that unbind can detach the back icon's click listener.
   */
  private View view2131297883;

  private View view2131297884;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.webView_back, "field 'webViewBack' and method 'onViewClicked'");
    target.webViewBack = Utils.castView(view, R.id.webView_back, "field 'webViewBack'", ImageView.class);
    view2131297883 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks; both icons call the same
    // onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webView_close, "field 'webViewClose' and method 'onViewClicked'");
    target.webViewClose = Utils.castView(view, R.id.webView_close, "field 'webViewClose'", ImageView.class);
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the null check above.
    this.target = null;

    target.webView = null;
    target.webViewBack = null;
    target.webViewClose = null;
    target.toolbarTitle = null;

    view2131297883.setOnClickListener(null);
    view2131297883 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
  }
}
