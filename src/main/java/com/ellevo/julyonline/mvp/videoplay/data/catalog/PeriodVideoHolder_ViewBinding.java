/*
 * Connects PeriodVideoHolder's view fields to the views of a row layout and later disconnects
 * them. The constructor looks up each id in the source view and assigns the view, cast to the
 * field's type, into the holder. unbind sets every field back to null and drops the holder, so the
 * holder's views may not be used afterwards and a second unbind fails.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PeriodVideoHolder_ViewBinding implements Unbinder {
    private PeriodVideoHolder target;

    @UiThread
    public PeriodVideoHolder_ViewBinding(PeriodVideoHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time rather than at first use.
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.videoAfterPractice = Utils.findRequiredViewAsType(source, R.id.video_after_practice, "field 'videoAfterPractice'", TextView.class);
        target.meansDownload = Utils.findRequiredViewAsType(source, R.id.means_download, "field 'meansDownload'", TextView.class);
        target.lessonStatus = Utils.findRequiredViewAsType(source, R.id.lesson_status, "field 'lessonStatus'", TextView.class);
        target.ivVideoStatus = Utils.findRequiredViewAsType(source, R.id.iv_video_status, "field 'ivVideoStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodVideoHolder target = this.target;
        // The target reference serves as a once-only guard: it is cleared here, so a repeat call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoName = null;
        target.ivLock = null;
        target.videoAfterPractice = null;
        target.meansDownload = null;
        target.lessonStatus = null;
        target.ivVideoStatus = null;
    }
}
