/*
 * Connects the PersonalEditActivity layout to the activity's view fields and its click handler.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The edit, save, avatar and back views also get a debouncing click listener that
 * forwards to target.onClick. Those four views are kept in fields so that unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalEditActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, and cleared first so that a second unbind throws.
     */
    private PersonalEditActivity target;

    private View tvEditView;
    private View tvSaveView;
    private View avatorView;
    private View ibBackView;

    @UiThread
    public PersonalEditActivity_ViewBinding(PersonalEditActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description in its message if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.updateNickView = Utils.findRequiredViewAsType(source, R.id.updateNickView, "field 'updateNickView'", UpdateNickNemaView.class);
        target.updateSexView = Utils.findRequiredViewAsType(source, R.id.updateSexView, "field 'updateSexView'", UpdateSexView.class);
        target.updateCityView = Utils.findRequiredViewAsType(source, R.id.updateCityView, "field 'updateCityView'", UpdateCityView.class);
        target.updateJobView = Utils.findRequiredViewAsType(source, R.id.updateJobView, "field 'updateJobView'", UpdateJobView.class);
        target.updateEducationView = Utils.findRequiredViewAsType(source, R.id.updateEducationView, "field 'updateEducationView'", UpdateEducationView.class);
        target.updateProgressView = Utils.findRequiredViewAsType(source, R.id.updateProgressView, "field 'updateProgressView'", UpdateProgressView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.ll_avator = Utils.findRequiredViewAsType(source, R.id.ll_avator, "field 'll_avator'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.avator, "field 'avator' and method 'onClick'");
        target.avator = Utils.castView(view, R.id.avator, "field 'avator'", CircleImageView.class);
        avatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.avator_name = Utils.findRequiredViewAsType(source, R.id.avator_name, "field 'avator_name'", TextView.class);
        // The back button gets only a click binding, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalEditActivity target = this.target;
        // Unbinding twice is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_edit = null;
        target.tv_save = null;
        target.loadingLayout = null;
        target.updateNickView = null;
        target.updateSexView = null;
        target.updateCityView = null;
        target.updateJobView = null;
        target.updateEducationView = null;
        target.updateProgressView = null;
        target.empty = null;
        target.ll_avator = null;
        target.avator = null;
        target.avator_name = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        avatorView.setOnClickListener(null);
        avatorView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
