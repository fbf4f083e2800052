/*
 * Connects DownloadDialog's annotated fields and click handler to an inflated view in the
 * ButterKnife style. The constructor looks up each id in source, stores the views in the target's
 * fields, and gives the three clickable views a debouncing listener that calls target.onClick.
 * unbind clears those fields, detaches the listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  /**
   * These references outlive the nulled target fields, so unbind can still detach their listeners.
   */
  private View viewTvClose;

  private View viewDownloadAll;

  private View viewTvCache;

  @UiThread
  public DownloadDialog_ViewBinding(DownloadDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field name in the message.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", CustomVerticalView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    viewTvClose = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a fast double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_all, "field 'download_all' and method 'onClick'");
    target.download_all = Utils.castView(view, R.id.download_all, "field 'download_all'", TextView.class);
    viewDownloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tv_cache' and method 'onClick'");
    target.tv_cache = Utils.castView(view, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    viewTvCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.extra_memory = Utils.findRequiredViewAsType(source, R.id.extra_memory, "field 'extra_memory'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialog target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_view = null;
    target.tv_close = null;
    target.download_all = null;
    target.tv_cache = null;
    target.extra_memory = null;
    target.ll_root = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewDownloadAll.setOnClickListener(null);
    viewDownloadAll = null;
    viewTvCache.setOnClickListener(null);
    viewTvCache = null;
  }
}
