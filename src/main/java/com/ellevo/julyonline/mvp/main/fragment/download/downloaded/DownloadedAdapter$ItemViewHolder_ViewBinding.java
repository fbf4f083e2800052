/*
 * Fills the download-status row holder's cover image, title, number text and red-dot image from
 * views found by id in the item view, and clears them again in unbind. There are no click
 * bindings, so nothing but the target is retained, and a second unbind throws.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloaded;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DownloadedAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadedAdapter.ItemViewHolder target;

  @UiThread
  public DownloadedAdapter$ItemViewHolder_ViewBinding(DownloadedAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the item layout lacks that id, so a
    // mismatched row layout fails as the holder is created.
    target.header = Utils.findRequiredViewAsType(source, R.id.iv_item_download_status_header, "field 'header'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_download_status_title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_item_download_status_number, "field 'number'", TextView.class);
    target.reddots = Utils.findRequiredViewAsType(source, R.id.iv_item_download_status_reddots, "field 'reddots'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.number = null;
    target.reddots = null;
  }
}
