/*
 * Binds the activity's view fields to views found by id under a root view, by default the window's
 * decor view, and sets them back to null on unbind. Every lookup is required, so a missing id or a
 * wrong view type fails at bind time instead of later.
 */
package com.ellevo.julyonline.mvp.localcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LocalCourseActivity_ViewBinding implements Unbinder {
    private LocalCourseActivity target;

    @UiThread
    public LocalCourseActivity_ViewBinding(LocalCourseActivity target) {
        // Uses the decor view as the root, so every view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalCourseActivity_ViewBinding(LocalCourseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'textViewTitle'", TextView.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.course_header, "field 'imageViewHeader'", ImageView.class);
        target.textViewCourseName = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textViewCourseName'", TextView.class);
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.course_number, "field 'textViewNumber'", TextView.class);
        target.textView2Download = Utils.findRequiredViewAsType(source, R.id.download_more, "field 'textView2Download'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.downloadMoreBox = Utils.findRequiredViewAsType(source, R.id.box_download_more, "field 'downloadMoreBox'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalCourseActivity target = this.target;
        // Unbinding works only once; after the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so this binding no longer holds the activity even
        // while the fields below are being reset.
        this.target = null;

        target.toolbar = null;
        target.textViewTitle = null;
        target.imageViewHeader = null;
        target.textViewCourseName = null;
        target.textViewNumber = null;
        target.textView2Download = null;
        target.recyclerView = null;
        target.downloadMoreBox = null;
    }
}
