/*
 * Wires DownloadAdapter.ViewHolder's fields to views of the row layout by id, and releases them
 * again on unbind. Each lookup goes through ButterKnife's required-view helper, so a missing id or
 * a view of another type fails at bind time rather than on first use.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DownloadAdapter.ViewHolder target;

    /**
     * The quoted field names only appear in the failure message when a view is missing or of the
     * wrong type.
     */
    @UiThread
    public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.tv_lessonName = Utils.findRequiredViewAsType(source, R.id.tv_lessonName, "field 'tv_lessonName'", TextView.class);
        target.tv_lessonSize = Utils.findRequiredViewAsType(source, R.id.tv_lessonSize, "field 'tv_lessonSize'", TextView.class);
        target.startDownload = Utils.findRequiredViewAsType(source, R.id.download_start, "field 'startDownload'", ImageView.class);
        target.waiting = Utils.findRequiredViewAsType(source, R.id.download_wait, "field 'waiting'", ProgressBar.class);
        target.downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'downloading'", TextView.class);
        target.pause = Utils.findRequiredViewAsType(source, R.id.download_pause, "field 'pause'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.download_comp, "field 'delete'", ImageView.class);
        target.fl_downStatus = Utils.findRequiredViewAsType(source, R.id.fl_downStatus, "field 'fl_downStatus'", FrameLayout.class);
    }

    /**
     * Can run once. The target is cleared before the fields, so a second call throws
     * IllegalStateException. Nulling the fields drops the holder's references to the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        DownloadAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root = null;
        target.tv_lessonName = null;
        target.tv_lessonSize = null;
        target.startDownload = null;
        target.waiting = null;
        target.downloading = null;
        target.pause = null;
        target.delete = null;
        target.fl_downStatus = null;
    }
}
