/*
 * Finds the eight views a free-course row uses by id in the row's view, stores them on
 * FreeCourseViewHolder, and nulls them again on unbind. A missing id or a view of another type
 * makes the lookup fail at once, naming the quoted field.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FreeCourseViewHolder_ViewBinding implements Unbinder {

    private FreeCourseViewHolder target;

    @UiThread
    public FreeCourseViewHolder_ViewBinding(FreeCourseViewHolder target, View source) {
        this.target = target;

        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.courseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
        target.watchCount = Utils.findRequiredViewAsType(source, R.id.watch_count, "field 'watchCount'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.rlCourseContent = Utils.findRequiredViewAsType(source, R.id.rl_course_content, "field 'rlCourseContent'", RelativeLayout.class);
        // The two spacers are kept as plain Views because the adapter only toggles their
        // visibility, so no cast is needed.
        target.freeCourseTop = Utils.findRequiredView(source, R.id.free_course_top, "field 'freeCourseTop'");
        target.freeCourseBottom = Utils.findRequiredView(source, R.id.free_course_bottom, "field 'freeCourseBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeCourseViewHolder target = this.target;
        // A second unbind throws because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row views.
        target.cover = null;
        target.name = null;
        target.courseCount = null;
        target.watchCount = null;
        target.category = null;
        target.rlCourseContent = null;
        target.freeCourseTop = null;
        target.freeCourseBottom = null;
    }
}
