/*
 * Connects ShareClockQuesActivity's view fields to its layout and routes the back and share clicks
 * to onViewClicked. unbind removes them again. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor looks up each id, casts it to the field type,
 * and keeps the two clickable views so unbind can detach their listeners. unbind clears the target
 * first, so it can run only once.
 */
package com.ellevo.julyonline.mvp.main.fragment.erercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class ShareClockQuesActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private ShareClockQuesActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view instance.
     */
    private View ibBackView;
    private View btnShareClockView;

    @UiThread
    public ShareClockQuesActivity_ViewBinding(ShareClockQuesActivity target) {
        // Uses the whole window as the root, so every id is searched in the activity's full view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareClockQuesActivity_ViewBinding(final ShareClockQuesActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched first because it is needed both for the cast field and for the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so finish() or the share sheet runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each required lookup throws if the id is missing or the view has a different type, so
        // layout mismatches fail at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPracticeFirst = Utils.findRequiredViewAsType(source, R.id.tv_practice_first, "field 'tvPracticeFirst'", TextView.class);
        target.tvStudyFirst = Utils.findRequiredViewAsType(source, R.id.tv_study_first, "field 'tvStudyFirst'", TextView.class);
        target.overstepNum = Utils.findRequiredViewAsType(source, R.id.overstep_num, "field 'overstepNum'", TextView.class);
        target.clockCode = Utils.findRequiredViewAsType(source, R.id.clock_code, "field 'clockCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_clock, "field 'btnShareClock' and method 'onViewClicked'");
        target.btnShareClock = Utils.castView(view, R.id.btn_share_clock, "field 'btnShareClock'", TextView.class);
        btnShareClockView = view;
        // Routes share taps to onViewClicked, which opens the share sheet through shareViewShow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.firstDivider = Utils.findRequiredViewAsType(source, R.id.first_divider, "field 'firstDivider'", ImageView.class);
        target.llExceedRate = Utils.findRequiredViewAsType(source, R.id.ll_exceed_rate, "field 'llExceedRate'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", RelativeLayout.class);
        target.tvQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_ques_num, "field 'tvQuesNum'", TextView.class);
        target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
        target.studyDay = Utils.findRequiredViewAsType(source, R.id.study_day, "field 'studyDay'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareClockQuesActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvTitle = null;
        target.tvPracticeFirst = null;
        target.tvStudyFirst = null;
        target.overstepNum = null;
        target.clockCode = null;
        target.btnShareClock = null;
        target.firstDivider = null;
        target.llExceedRate = null;
        target.scrollView = null;
        target.tvQuesNum = null;
        target.tvWrongNum = null;
        target.studyDay = null;
        target.loadingLayout = null;

        // Listeners are removed after the fields are cleared. The views still hold these
        // listeners, and the listeners reference the activity.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        btnShareClockView.setOnClickListener(null);
        btnShareClockView = null;
    }
}
