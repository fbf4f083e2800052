/*
 * Binds VideoMoreDialog's fields to views of its layout and routes taps on the recommend, delete
 * and cancel views to onViewClicked. The constructor looks up each view under the given root and
 * fails if a required one is missing. unbind later clears the fields and detaches the three click
 * listeners, and it may run only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class VideoMoreDialog_ViewBinding implements Unbinder {
    private VideoMoreDialog target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * dialog's own fields are nulled.
     */
    private View view2131297848;
    private View view2131297844;
    private View view2131297642;

    /**
     * Uses the dialog window's decor view as the search root, so the dialog's content must already
     * be set when this runs, or the required lookups fail.
     */
    @UiThread
    public VideoMoreDialog_ViewBinding(VideoMoreDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoMoreDialog_ViewBinding(final VideoMoreDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.video_recommend_answer, "field 'videoRecommendAnswer' and method 'onViewClicked'");
        target.videoRecommendAnswer = Utils.castView(view, R.id.video_recommend_answer, "field 'videoRecommendAnswer'", TextView.class);
        view2131297848 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not fire two
        // actions before dismiss runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_delete, "field 'videoDelete' and method 'onViewClicked'");
        target.videoDelete = Utils.castView(view, R.id.video_delete, "field 'videoDelete'", TextView.class);
        view2131297844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // llOptions, viewTwo and clQuesMore take no clicks, so they are only looked up and cast.
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.clQuesMore = Utils.findRequiredViewAsType(source, R.id.cl_ques_more, "field 'clQuesMore'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMoreDialog target = this.target;
        // A second call throws here, before reaching the listener fields that the first call set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoRecommendAnswer = null;
        target.videoDelete = null;
        target.llOptions = null;
        target.tvCancel = null;
        target.viewTwo = null;
        target.clQuesMore = null;

        // Detaching the listeners drops their references to the dialog, so a view that outlives
        // the binding does not keep the dialog reachable.
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
        view2131297844.setOnClickListener(null);
        view2131297844 = null;
        view2131297642.setOnClickListener(null);
        view2131297642 = null;
    }
}
