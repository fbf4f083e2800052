/*
 * Connects each view field of a lesson-row holder to its widget in the row layout, and clears
 * those references again. bind creates an InnerUnbinder whose constructor looks up eleven views by
 * resource id in the source and assigns them to the holder's fields. Its unbind sets the same
 * eleven fields to null and drops its own holder reference, so each unbinder can be used only
 * once.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellevo.julyonline.R;

public class DirAdapter$ViewHolder$$ViewBinder<T extends DirAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DirAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: findRequiredViewAsType fails when the id is missing or the view
      // has another type, and the quoted field name goes into that failure message.
      target.id = finder.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.playFinish = finder.findRequiredViewAsType(source, R.id.play_finish, "field 'playFinish'", TextView.class);
      target.playRate = finder.findRequiredViewAsType(source, R.id.play_rate, "field 'playRate'", TextView.class);
      target.duration = finder.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
      target.fileSize = finder.findRequiredViewAsType(source, R.id.filesize, "field 'fileSize'", TextView.class);
      target.startDownload = finder.findRequiredViewAsType(source, R.id.iv_download_start, "field 'startDownload'", ImageView.class);
      target.delete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'delete'", ImageView.class);
      target.downloading = finder.findRequiredViewAsType(source, R.id.tv_downloading, "field 'downloading'", TextView.class);
      target.waiting = finder.findRequiredViewAsType(source, R.id.iv_download_wait, "field 'waiting'", ImageView.class);
      target.pause = finder.findRequiredViewAsType(source, R.id.iv_download_pause, "field 'pause'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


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

      // Dropping the holder reference is what marks this unbinder as spent.
      this.target = null;
    }
  }
}
