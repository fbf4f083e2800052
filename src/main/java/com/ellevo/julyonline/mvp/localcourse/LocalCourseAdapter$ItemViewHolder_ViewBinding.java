/*
 * Injects a lesson row's four text views and one image view into an ItemViewHolder when the
 * binding is built, and nulls those same fields again in unbind.
 */
package com.ellevo.julyonline.mvp.localcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LocalCourseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private LocalCourseAdapter.ItemViewHolder target;

    @UiThread
    public LocalCourseAdapter$ItemViewHolder_ViewBinding(LocalCourseAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only the given row view and throws if the id is missing or the view
        // has another type; the quoted field name only appears in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_local_course_title, "field 'title'", TextView.class);
        target.totaltime = Utils.findRequiredViewAsType(source, R.id.tv_item_local_course_totaltime, "field 'totaltime'", TextView.class);
        target.totalsize = Utils.findRequiredViewAsType(source, R.id.tv_item_local_course_totalsize, "field 'totalsize'", TextView.class);
        target.reddot = Utils.findRequiredViewAsType(source, R.id.iv_item_local_course_reddot, "field 'reddot'", ImageView.class);
        target.overdue_status = Utils.findRequiredViewAsType(source, R.id.overdue_status, "field 'overdue_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalCourseAdapter.ItemViewHolder target = this.target;
        // A second unbind throws, because the first call has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.totaltime = null;
        target.totalsize = null;
        target.reddot = null;
        target.overdue_status = null;
    }
}
