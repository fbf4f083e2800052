/*
 * Finds the seven views a live row uses by id in the row's view, casts each to its field type and
 * stores it on LiveViewHolder; unbind nulls them again.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveViewHolder_ViewBinding implements Unbinder {

    private LiveViewHolder target;

    @UiThread
    public LiveViewHolder_ViewBinding(LiveViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the quoted field, when the id is absent or the view
        // has another type; the cover must be a CircleImageView.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", CircleImageView.class);
        target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
        target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
        // The header is kept as a plain View since the adapter only changes its visibility.
        target.liveHeader = Utils.findRequiredView(source, R.id.live_header, "field 'liveHeader'");
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveViewHolder target = this.target;
        // Unbinding twice throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.lessonName = null;
        target.duration = null;
        target.teacher_name = null;
        target.iv_flag = null;
        target.liveHeader = null;
        target.flContent = null;
    }
}
