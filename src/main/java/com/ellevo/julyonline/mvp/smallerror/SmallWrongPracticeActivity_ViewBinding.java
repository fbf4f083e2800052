/*
 * Connects the activity's annotated fields to views looked up by id, and routes clicks on seven of
 * those views to onViewClicked through debouncing listeners. Each clickable view is also kept in a
 * field so that unbind can detach its listener later. The pager field vp is not touched here,
 * since the activity creates it in code. unbind clears every bound field and listener, and it may
 * be called only once.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SmallWrongPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private SmallWrongPracticeActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296807;
    private View view2131296811;
    private View view2131296810;
    private View view2131296815;
    private View view2131296664;
    private View view2131296419;
    private View view2131297145;

    @UiThread
    public SmallWrongPracticeActivity_ViewBinding(SmallWrongPracticeActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmallWrongPracticeActivity_ViewBinding(final SmallWrongPracticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view has the id, and castView throws when the view is
        // not of the expected class; the string names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        view2131296807 = view;
        // DebouncingOnClickListener ignores clicks that come before the main thread has re-enabled
        // it, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is only looked up; it gets no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_correction, "field 'ibCorrection' and method 'onViewClicked'");
        target.ibCorrection = Utils.castView(view, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
        view2131296811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same pattern repeats for each clickable view: look up, cast, keep, then attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_coll, "field 'ibColl' and method 'onViewClicked'");
        target.ibColl = Utils.castView(view, R.id.ib_coll, "field 'ibColl'", ImageButton.class);
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
        target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentCountView = Utils.findRequiredViewAsType(source, R.id.commentCountView, "field 'commentCountView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_to_comment, "field 'llToComment' and method 'onViewClicked'");
        target.llToComment = Utils.castView(view, R.id.ll_to_comment, "field 'llToComment'", LinearLayout.class);
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom bar and the pager container get no listener; initViewPager adds the pager
        // into flVpContain.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.flVpContain = Utils.findRequiredViewAsType(source, R.id.fl_vp_contain, "field 'flVpContain'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallWrongPracticeActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard trips on any later call.
        this.target = null;

        // Nulling the fields lets the activity drop its view references.
        target.ibBack = null;
        target.tvTitle = null;
        target.ibCorrection = null;
        target.ibColl = null;
        target.ibShare = null;
        target.etComment = null;
        target.btnCommit = null;
        target.commentCountView = null;
        target.llToComment = null;
        target.llBottom = null;
        target.flVpContain = null;

        // Listeners are removed from the kept views so that those views no longer hold this
        // binding or the activity.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
    }
}
