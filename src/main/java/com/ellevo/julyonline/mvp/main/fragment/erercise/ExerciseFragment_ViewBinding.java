/*
 * Connects ExerciseFragment's four view fields to the views in an inflated layout, and disconnects
 * them on unbind. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind works once per binding.
 */
package com.ellevo.julyonline.mvp.main.fragment.erercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
    private ExerciseFragment target;

    @UiThread
    public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or has the wrong type, so a
        // layout change fails here at bind time and not later.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.ll_tab_exercise = Utils.findRequiredViewAsType(source, R.id.ll_tab_exercise, "field 'll_tab_exercise'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.tab = null;
        target.ll_tab_exercise = null;
        target.toolBar = null;
    }
}
