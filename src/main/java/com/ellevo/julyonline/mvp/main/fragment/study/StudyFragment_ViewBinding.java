/*
 * Finds each of StudyFragment's five bound views by id in the inflated root, casts it to its field
 * type and stores it on the fragment. unbind nulls the same fields so the fragment stops
 * referencing the view tree.
 */
package com.ellevo.julyonline.mvp.main.fragment.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.TipView;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;

public class StudyFragment_ViewBinding implements Unbinder {

    private StudyFragment target;

    @UiThread
    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        // Each lookup fails immediately, naming the quoted field, if the id is missing or the view
        // has another type.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab_study, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        target.livingIcon = Utils.findRequiredViewAsType(source, R.id.livingIcon, "field 'livingIcon'", TipView.class);
        target.studyDownload = Utils.findRequiredViewAsType(source, R.id.study_download, "field 'studyDownload'", ImageView.class);
        target.tvHasLive = Utils.findRequiredViewAsType(source, R.id.tv_has_live, "field 'tvHasLive'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyFragment target = this.target;
        // Unbinding is one-shot: a second call throws because the target reference was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewpager = null;
        target.livingIcon = null;
        target.studyDownload = null;
        target.tvHasLive = null;
    }
}
