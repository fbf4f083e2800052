/*
 * Fills the eighteen view fields of a DirAdapter.ViewHolder from its item view and clears them
 * again. The constructor finds each field by resource id with a required, type-checked lookup, so
 * the item layout must contain every id with a matching widget class. unbind nulls exactly the
 * same fields. No click handling is set up here, because the holder adds its own listeners after
 * it is bound.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DirAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private DirAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and throws an exception whose message includes the
   * quoted field description if the view is missing or of another class. A layout change therefore
   * shows up on the first bind and not later as a null field.
   */
  @UiThread
  public DirAdapter$ViewHolder_ViewBinding(DirAdapter.ViewHolder target, View source) {
    this.target = target;

    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.playFinish = Utils.findRequiredViewAsType(source, R.id.play_finish, "field 'playFinish'", TextView.class);
    target.playRate = Utils.findRequiredViewAsType(source, R.id.play_rate, "field 'playRate'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.filesize, "field 'fileSize'", TextView.class);
    target.startDownload = Utils.findRequiredViewAsType(source, R.id.iv_download_start, "field 'startDownload'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delete'", ImageView.class);
    target.downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'downloading'", TextView.class);
    target.waiting = Utils.findRequiredViewAsType(source, R.id.iv_download_wait, "field 'waiting'", ImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.iv_download_pause, "field 'pause'", ImageView.class);
    // live_right is looked up as an ImageButton, unlike the other icon fields, so its layout
    // element must be an ImageButton or a subclass of it.
    target.live_right = Utils.findRequiredViewAsType(source, R.id.live_right, "field 'live_right'", ImageButton.class);
    target.fl_downStatus = Utils.findRequiredViewAsType(source, R.id.fl_downStatus, "field 'fl_downStatus'", FrameLayout.class);
    target.ll_playstatus = Utils.findRequiredViewAsType(source, R.id.ll_playstatus, "field 'll_playstatus'", LinearLayout.class);
    target.iv_livegif = Utils.findRequiredViewAsType(source, R.id.iv_livegif, "field 'iv_livegif'", ImageView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call throws at the check above.
    this.target = null;

    target.id = null;
    target.title = null;
    target.playFinish = null;
    target.playRate = null;
    target.duration = null;
    target.fileSize = null;
    target.startDownload = null;
    target.delete = null;
    target.downloading = null;
    target.waiting = null;
    target.pause = null;
    target.live_right = null;
    target.fl_downStatus = null;
    target.ll_playstatus = null;
    target.iv_livegif = null;
    target.ll_live = null;
    target.tv_status = null;
    target.tv_startTime = null;
  }
}
