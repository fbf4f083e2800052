/*
 * Binds the seven views of one downloading row into an ItemViewHolder: title, status text,
 * downloaded size, remaining time, delete icon, the arc progress button and the row box. The
 * constructor must run before the holder's fields are read. Unbind nulls every field and throws on
 * a second call, because the target reference is dropped first.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.progress.ArcProgressView;

public class DownloadingAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadingAdapter.ItemViewHolder target;

  @UiThread
  public DownloadingAdapter$ItemViewHolder_ViewBinding(DownloadingAdapter.ItemViewHolder target,
      View source) {
    // The target is kept only so that unbind can clear the same holder later.
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'textViewStatus'", TextView.class);
    target.textViewDownloadedSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'textViewDownloadedSize'", TextView.class);
    target.textViewRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'textViewRemainTime'", TextView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.iv_downloading_delete, "field 'imageViewDelete'", ImageView.class);
    // The btn_progress view lands in the field that the adapter uses both as the clickable
    // progress button and as the holder of the start/stop icon.
    target.progressPieView = Utils.findRequiredViewAsType(source, R.id.btn_progress, "field 'progressPieView'", ArcProgressView.class);
    target.downloadBox = Utils.findRequiredViewAsType(source, R.id.box_download, "field 'downloadBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes any later unbind fail fast.
    this.target = null;

    target.textViewTitle = null;
    target.textViewStatus = null;
    target.textViewDownloadedSize = null;
    target.textViewRemainTime = null;
    target.imageViewDelete = null;
    target.progressPieView = null;
    target.downloadBox = null;
  }
}
